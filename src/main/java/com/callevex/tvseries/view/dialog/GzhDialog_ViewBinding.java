/*
 * Assigns GzhDialog's iv_qrcode from the layout, throwing if the id is missing or not an
 * ImageView. unbind nulls the field and the target, and throws IllegalStateException on a repeated
 * call.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class GzhDialog_ViewBinding<T extends GzhDialog> implements Unbinder {
  protected T target;

  @UiThread
  public GzhDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qrcode = null;
  }
}
