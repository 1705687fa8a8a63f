/*
 * Butter Knife binder for BindDialog. The constructor stores the target and fills its required QR
 * ImageView from source, and unbind nulls that field and then the target.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class BindDialog_ViewBinding<T extends BindDialog> implements Unbinder {
  protected T target;

  @UiThread
  public BindDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source lacks this id or the view is not an ImageView.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second call throws IllegalStateException
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ivQrcode = null;

    this.target = null;
  }
}
