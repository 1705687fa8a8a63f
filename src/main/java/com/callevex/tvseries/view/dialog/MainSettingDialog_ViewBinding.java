/*
 * Fills MainSettingDialog's tvTiltle and scrollContaner from the inflated layout and sends taps on
 * dialogHoldView to doDismiss through a debouncing listener. unbind clears both fields, the
 * listener and target. A second call to unbind throws IllegalStateException.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class MainSettingDialog_ViewBinding<T extends MainSettingDialog> implements Unbinder {
  protected T target;

  private View dialogHoldView;

  @UiThread
  public MainSettingDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another class, so a
    // layout without these views fails here.
    target.tvTiltle = Utils.findRequiredViewAsType(source, R.id.tvTiltle, "field 'tvTiltle'", TextView.class);
    target.scrollContaner = Utils.findRequiredViewAsType(source, R.id.scrollContaner, "field 'scrollContaner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialogHoldView, "method 'doDismiss'");
    dialogHoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doDismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTiltle = null;
    target.scrollContaner = null;

    // Removing the listener drops the anonymous class that holds target.
    dialogHoldView.setOnClickListener(null);
    dialogHoldView = null;

    target = null;
  }
}
