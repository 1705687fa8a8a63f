/*
 * Attaches the eight views of a MediaSeriesAdapter grid card holder and later detaches them. The
 * constructor looks up each required view by ID in the source view, checks its type and assigns it
 * to the holder, so the grid layout must contain all eight IDs. unbind nulls every field and then
 * the target. A second unbind therefore throws IllegalStateException instead of clearing views
 * twice.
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

public class MediaSeriesAdapter$ViewHolder_ViewBinding<T extends MediaSeriesAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MediaSeriesAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails immediately with the quoted field name if its ID is absent or holds a
        // different view type.
        target.ivGridCover = Utils.findRequiredViewAsType(source, R.id.ivGridCover, "field 'ivGridCover'", ImageView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvActor = Utils.findRequiredViewAsType(source, R.id.tv_actor, "field 'tvActor'", TextView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
        target.tvTitleUnfouce = Utils.findRequiredViewAsType(source, R.id.tv_title_unfouce, "field 'tvTitleUnfouce'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivGridCover = null;
        target.tvScore = null;
        target.tvHot = null;
        target.tvState = null;
        target.tvTitle = null;
        target.tvActor = null;
        target.layoutContent = null;
        target.tvTitleUnfouce = null;

        this.target = null;
    }
}
