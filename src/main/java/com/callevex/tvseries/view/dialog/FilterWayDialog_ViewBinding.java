/*
 * Binding for FilterWayDialog. The constructor looks up filterTypeView as a TVRecyclerView, which
 * throws if the id is missing or the view has another type. unbind checks target for null first.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;
import com.callevex.tvseries.view.TVRecyclerView;

public class FilterWayDialog_ViewBinding<T extends FilterWayDialog> implements Unbinder {
  protected T target;

  @UiThread
  public FilterWayDialog_ViewBinding(T target, View source) {
    TVRecyclerView filterTypeView = Utils.findRequiredViewAsType(source, R.id.filterTypeView, "field 'filterTypeView'", TVRecyclerView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
