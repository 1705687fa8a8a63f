/*
 * Assigns OtherInputDialog's ivQrcode from the inflated layout. unbind clears the field and
 * target, so a second unbind throws.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class OtherInputDialog_ViewBinding<T extends OtherInputDialog> implements Unbinder {
  protected T target;

  @UiThread
  public OtherInputDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.iv_qrcode is missing or is not an ImageView.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivQrcode = null;

    target = null;
  }
}
