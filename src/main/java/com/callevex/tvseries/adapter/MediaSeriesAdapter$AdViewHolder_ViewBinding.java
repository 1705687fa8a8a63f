/*
 * Attaches the eight views of a MediaSeriesAdapter ad card holder and later detaches them. The
 * constructor looks up each required view by its ID in the source view, checks its type and stores
 * it in the matching holder field. A missing or wrongly typed view fails here rather than at bind
 * time. unbind nulls the same eight fields and the target, so a second call throws
 * IllegalStateException. tv_title and layout_content use the same IDs as the grid card's binding,
 * and ivGridCover has the same name there too.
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

public class MediaSeriesAdapter$AdViewHolder_ViewBinding<T extends MediaSeriesAdapter.AdViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MediaSeriesAdapter$AdViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each description string, such as "field 'ivGridCover'", names the field in the error
        // raised when the lookup fails.
        target.ivGridCover = Utils.findRequiredViewAsType(source, R.id.ivGridCover, "field 'ivGridCover'", ImageView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivGridCover = null;
        target.ivQrcode = null;
        target.tvTips = null;
        target.tvPrice = null;
        target.tvQuan = null;
        target.tvTitle = null;
        target.layoutContent = null;
        target.llQrCode = null;

        this.target = null;
    }
}
