/*
 * Binds FilterMediaDialog's four row titles and four TvRecyclerView rows from the inflated source
 * view with ButterKnife, and nulls them on unbind. The dialog's constructor calls initFilterViews,
 * which sets adapters and listeners on the four rows, so this binding has to be done by then.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.callevex.tvseries.R;

public class FilterMediaDialog_ViewBinding<T extends FilterMediaDialog> implements Unbinder {
  protected T target;

  @UiThread
  public FilterMediaDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'tvClassify'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.filterTypeView = Utils.findRequiredViewAsType(source, R.id.filterTypeView, "field 'filterTypeView'", TvRecyclerView.class);
    target.filterClassifyView = Utils.findRequiredViewAsType(source, R.id.filterClassifyView, "field 'filterClassifyView'", TvRecyclerView.class);
    target.filterAreaView = Utils.findRequiredViewAsType(source, R.id.filterAreaView, "field 'filterAreaView'", TvRecyclerView.class);
    target.filterYearView = Utils.findRequiredViewAsType(source, R.id.filterYearView, "field 'filterYearView'", TvRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is single-use; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvClassify = null;
    target.tvArea = null;
    target.tvYear = null;
    // After unbind the rows are null, so setFilterData and selectItem, which use them, must not be
    // called again.
    target.filterTypeView = null;
    target.filterClassifyView = null;
    target.filterAreaView = null;
    target.filterYearView = null;

    this.target = null;
  }
}
