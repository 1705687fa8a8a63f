/*
 * Connects FilterPlayItemDialog's three recycler fields to their views in the given layout and
 * routes clicks on dialogHoldView to doDismiss; unbind undoes this. Each required lookup throws if
 * the id is missing or the view has another type, and the click listener is debounced.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.callevex.tvseries.R;

public class FilterPlayItemDialog_ViewBinding<T extends FilterPlayItemDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener installed here.
   */
  private View dialogHoldView;

  @UiThread
  public FilterPlayItemDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.filterWayRv = Utils.findRequiredViewAsType(source, R.id.filterWayRv, "field 'filterWayRv'", TvRecyclerView.class);
    target.filterRecyclerview = Utils.findRequiredViewAsType(source, R.id.filterSub, "field 'filterRecyclerview'", TvRecyclerView.class);
    target.playRecyclerview = Utils.findRequiredViewAsType(source, R.id.filterEpisode, "field 'playRecyclerview'", TvRecyclerView.class);
    // The description string names the bound method and appears only in the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.dialogHoldView, "method 'doDismiss'");
    dialogHoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterWayRv = null;
    target.filterRecyclerview = null;
    target.playRecyclerview = null;

    dialogHoldView.setOnClickListener(null);
    dialogHoldView = null;
  }
}
