/*
 * Binds DeviceInfoDialog's content text view and wires the tvClose and tvCopy views to doClose and
 * doCopy through ButterKnife debouncing click listeners. The two clickable views are kept in
 * fields so that unbind can remove their listeners.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class DeviceInfoDialog_ViewBinding<T extends DeviceInfoDialog> implements Unbinder {
  protected T target;

  private View closeView;

  private View copyView;

  @UiThread
  public DeviceInfoDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'doClose'");
    closeView = view;
    // The debouncing listener drops clicks that come in quick succession after the first, so a
    // double press runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'doCopy'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCopy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws; detaching the listeners stops the views from calling into the dialog
    // after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;

    closeView.setOnClickListener(null);
    closeView = null;
    copyView.setOnClickListener(null);
    copyView = null;

    this.target = null;
  }
}
