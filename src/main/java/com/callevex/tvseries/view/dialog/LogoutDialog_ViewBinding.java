/*
 * Created with a LogoutDialog and the root view of its inflated layout, on the UI thread. The
 * constructor looks up the two buttons and wraps each click in a debouncing listener. The found
 * views are kept in fields so that unbind can detach the listeners later. unbind throws if target
 * is already null.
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
 * Binds the two button views of a LogoutDialog to its doLeft and doRight.
 */
public class LogoutDialog_ViewBinding<T extends LogoutDialog> implements Unbinder {
  protected T target;

  private View tvLeftView;

  private View tvRightView;

  @UiThread
  public LogoutDialog_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.tvLeft is not under source. The description string names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.tvLeft, "method 'doLeft'");
    tvLeftView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls doLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'doRight'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each listener drops the anonymous class that holds target.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
