/*
 * Binding for FilterPlayDialog that looks up the required filterXianlu view in the source view as
 * a TVRecyclerView. The lookup fails with a message naming the field if that id is missing or the
 * view is of another type.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;
import com.callevex.tvseries.view.TVRecyclerView;

public class FilterPlayDialog_ViewBinding<T extends FilterPlayDialog> implements Unbinder {
  protected T target;

  @UiThread
  public FilterPlayDialog_ViewBinding(T target, View source) {
    TVRecyclerView filterXianlu = Utils.findRequiredViewAsType(source, R.id.filterXianlu, "field 'filterXianlu'", TVRecyclerView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
