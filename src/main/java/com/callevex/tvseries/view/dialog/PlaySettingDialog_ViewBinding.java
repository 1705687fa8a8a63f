/*
 * Binds PlaySettingDialog's title and scroll container fields, and routes clicks on dialogHoldView
 * to doDismiss. The clicked view is kept in a field so unbind can remove its listener. unbind
 * clears the fields, the listener and the target, so a second call throws.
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

public class PlaySettingDialog_ViewBinding<T extends PlaySettingDialog> implements Unbinder {
  protected T target;

  private View dialogHoldView;

  @UiThread
  public PlaySettingDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails if the layout lacks the id or holds a view of another type.
    target.tvTiltle = Utils.findRequiredViewAsType(source, R.id.tvTiltle, "field 'tvTiltle'", TextView.class);
    target.scrollContaner = Utils.findRequiredViewAsType(source, R.id.scrollContaner, "field 'scrollContaner'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialogHoldView, "method 'doDismiss'");
    dialogHoldView = view;
    // The debounced listener drops rapid repeat clicks before calling doDismiss.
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

    target.tvTiltle = null;
    target.scrollContaner = null;

    dialogHoldView.setOnClickListener(null);
    dialogHoldView = null;

    this.target = null;
  }
}
