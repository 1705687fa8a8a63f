/*
 * Assigns GetAppDialog's ivQrcode from the layout, throwing if iv_qrcode is missing or not an
 * ImageView. unbind nulls the field and the target, and throws IllegalStateException if called a
 * second time.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class GetAppDialog_ViewBinding<T extends GetAppDialog> implements Unbinder {
  protected T target;

  @UiThread
  public GetAppDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
  }
}
