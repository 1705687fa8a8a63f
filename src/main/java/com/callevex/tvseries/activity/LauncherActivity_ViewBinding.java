/*
 * Binds a LauncherActivity's splash image into ivSplash and makes a click on it call doTest,
 * through ButterKnife's DebouncingOnClickListener, which ignores a click that comes right after
 * another.
 */
package com.callevex.tvseries.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class LauncherActivity_ViewBinding<T extends LauncherActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the splash view.
   */
  private View doTestView;

  @UiThread
  public LauncherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_splash, "field 'ivSplash' and method 'doTest'");
    target.ivSplash = Utils.castView(view, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    doTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doTest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind clears target at its end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSplash = null;

    doTestView.setOnClickListener(null);
    doTestView = null;

    this.target = null;
  }
}
