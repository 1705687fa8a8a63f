/*
 * Binds SourceSearchDialog's count label and result list, and sends clicks on both dialogHoldView
 * and shadowView to doDismiss. Both click views are kept in fields so unbind can detach their
 * listeners. unbind clears them along with the target's fields, and a repeated unbind throws
 * because target is already null.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.callevex.tvseries.R;

public class SourceSearchDialog_ViewBinding<T extends SourceSearchDialog> implements Unbinder {
  protected T target;

  private View dialogHoldView;

  private View shadowView;

  @UiThread
  public SourceSearchDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.sourceSearchRv = Utils.findRequiredViewAsType(source, R.id.sourceSearchRv, "field 'sourceSearchRv'", TvRecyclerView.class);
    // One local is reused for both click views. The field assignment after each lookup is what
    // unbind later relies on.
    View view;
    view = Utils.findRequiredView(source, R.id.dialogHoldView, "method 'doDismiss'");
    dialogHoldView = view;
    // Debounced, so a quick double press calls doDismiss once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.shadowView, "method 'doDismiss'");
    shadowView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_count = null;
    target.sourceSearchRv = null;

    dialogHoldView.setOnClickListener(null);
    dialogHoldView = null;
    shadowView.setOnClickListener(null);
    shadowView = null;

    this.target = null;
  }
}
