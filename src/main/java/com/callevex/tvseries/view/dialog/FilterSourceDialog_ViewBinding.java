/*
 * Assigns FilterSourceDialog's filterTypeView from the layout, throwing if the id is missing or
 * the view is not a TVRecyclerView. unbind clears both the field and the target. Because target is
 * nulled on the first unbind, a second call throws IllegalStateException.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;
import com.callevex.tvseries.view.TVRecyclerView;

public class FilterSourceDialog_ViewBinding<T extends FilterSourceDialog> implements Unbinder {
  protected T target;

  @UiThread
  public FilterSourceDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.filterTypeView = Utils.findRequiredViewAsType(source, R.id.filterTypeView, "field 'filterTypeView'", TVRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterTypeView = null;
  }
}
