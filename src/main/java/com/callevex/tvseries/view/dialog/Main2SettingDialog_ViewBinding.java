/*
 * Fills Main2SettingDialog's tvTiltle and scrollContaner from the inflated layout and sends taps
 * on dialogHoldView to doDismiss. unbind clears both fields, the listener and target. A second
 * call to unbind throws IllegalStateException.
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

public class Main2SettingDialog_ViewBinding<T extends Main2SettingDialog> implements Unbinder {
  protected T target;

  private View dialogHoldView;

  @UiThread
  public Main2SettingDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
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

    // Removing the listener releases its hold on target before target itself is cleared.
    dialogHoldView.setOnClickListener(null);
    dialogHoldView = null;

    target = null;
  }
}
