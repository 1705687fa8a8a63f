/*
 * Finds the view with id reloadContent under source, keeps it, and wraps its clicks in a
 * debouncing listener. unbind detaches that listener and drops the kept view.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

/**
 * Binds the reload button to the target's OnReload.
 */
public class NetErrorDialog_ViewBinding<T extends NetErrorDialog> implements Unbinder {
  protected T target;

  private View reloadContentView;

  @UiThread
  public NetErrorDialog_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Throws if reloadContent is not under source. The string names OnReload in that error.
    view = Utils.findRequiredView(source, R.id.reloadContent, "method 'OnReload'");
    reloadContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnReload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener releases the anonymous class holding target.
    reloadContentView.setOnClickListener(null);
    reloadContentView = null;
  }
}
