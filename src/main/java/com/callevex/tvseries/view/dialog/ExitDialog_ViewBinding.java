/*
 * Binds ExitDialog's ad text, price, coupon, QR, ad image, exit and tip views. It connects tv_exit
 * to exit and tv_stay to stay through debouncing click listeners. tv_exit is both a field and a
 * click target, so it is found once and then cast to SimpleZoomView. Unbind clears every field and
 * detaches both listeners.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;
import com.callevex.tvseries.view.SimpleZoomView;

public class ExitDialog_ViewBinding<T extends ExitDialog> implements Unbinder {
  protected T target;

  private View exitView;

  private View stayView;

  @UiThread
  public ExitDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tvAd, "field 'tvAd'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tvQuan, "field 'tvQuan'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.adImage = Utils.findRequiredViewAsType(source, R.id.adImage, "field 'adImage'", ImageView.class);
    View view;
    // Looked up as a plain View first so the same view can carry the click listener; castView then
    // checks that it is a SimpleZoomView and names the field in its failure message.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'exit'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", SimpleZoomView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    target.tvSaomaTips = Utils.findRequiredViewAsType(source, R.id.tv_saoma_tips, "field 'tvSaomaTips'", TextView.class);
    // tv_stay has no field in the dialog and is kept only as stayView so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_stay, "method 'stay'");
    stayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAd = null;
    target.tvPrice = null;
    target.tvQuan = null;
    target.ivQrcode = null;
    target.adImage = null;
    target.tvExit = null;
    target.tvSaomaTips = null;

    exitView.setOnClickListener(null);
    exitView = null;
    stayView.setOnClickListener(null);
    stayView = null;

    this.target = null;
  }
}
