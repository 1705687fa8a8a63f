/*
 * Binds ProgressDialog's loadingProgress and spinKit fields from the source view in the
 * constructor, and nulls both in unbind. unbind also drops the target, so calling it twice throws
 * IllegalStateException.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.callevex.tvseries.R;

public class ProgressDialog_ViewBinding<T extends ProgressDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ProgressDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    // The lookup checks the type, so spin_kit must be a SpinKitView in the layout.
    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingProgress = null;
    target.spinKit = null;

    this.target = null;
  }
}
