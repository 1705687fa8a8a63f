/*
 * Fills and clears the seven view fields of the ad card holder used by MediaSeriesThreeAdapter.
 * ButterKnife.bind in that holder's constructor finds this class by name and builds it with the
 * holder and its item view. The constructor assigns each field from the three-per-row ad layout.
 * unbind sets them back to null and drops the holder, and it fails if called a second time.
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

public class MediaSeriesThreeAdapter$AdViewHolder_ViewBinding<T extends MediaSeriesThreeAdapter.AdViewHolder>
        implements Unbinder {
  protected T target;

  @UiThread
  public MediaSeriesThreeAdapter$AdViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if layout_media_series_ad_three_item lacks the
    // id or holds a view of a different type there.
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
    // After one unbind the holder reference is gone, so repeating the call throws here.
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
