/*
 * Fills and clears the seven view fields of the ad grid holder in MediaSeriesMAdapter.
 * ButterKnife.bind in that holder's constructor finds this class by adding _ViewBinding to the
 * holder's class name and builds it with the holder and its item view. The constructor writes each
 * bound field. unbind then sets each field back to null and drops the holder, so it can run only
 * once.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class MediaSeriesMAdapter$AdViewHolder_ViewBinding<T extends MediaSeriesMAdapter.AdViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MediaSeriesMAdapter$AdViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the ad layout lacks the id or the view
    // there has another type, so all seven ids must be present.
    target.ivGridCover = Utils.findRequiredViewAsType(source, R.id.ivGridCover, "field 'ivGridCover'", ImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tvQuan, "field 'tvQuan'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.llQrCode = Utils.findRequiredViewAsType(source, R.id.llQrCode, "field 'llQrCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGridCover = null;
    target.ivQrcode = null;
    target.tvPrice = null;
    target.tvQuan = null;
    target.tvTitle = null;
    target.layoutContent = null;
    target.llQrCode = null;

    this.target = null;
  }
}
