/*
 * Fills the view fields of a DetailsMoreRecyclerAdapter.MViewHolder from its row layout, and
 * clears them, under ButterKnife's Unbinder contract. The constructor finds each required view by
 * id and assigns it to the holder. unbind nulls the same fields and drops the holder, and calling
 * it again throws.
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

public class DetailsMoreRecyclerAdapter$MViewHolder_ViewBinding<T extends DetailsMoreRecyclerAdapter.MViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DetailsMoreRecyclerAdapter$MViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivGridCover = Utils.findRequiredViewAsType(source, R.id.ivGridCover, "field 'ivGridCover'", ImageView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The title shown while the card is unfocused must have id tv_title_unfouce in this row's
        // layout, or construction fails.
        target.tvTitleUnfouce = Utils.findRequiredViewAsType(source, R.id.tv_title_unfouce, "field 'tvTitleUnfouce'", TextView.class);
        target.tvActor = Utils.findRequiredViewAsType(source, R.id.tv_actor, "field 'tvActor'", TextView.class);
        // zoomView is not bound here, because the holder casts its root view itself.
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivGridCover = null;
        target.tvScore = null;
        target.tvState = null;
        target.tvTitle = null;
        target.tvTitleUnfouce = null;
        target.tvActor = null;
        target.layoutContent = null;

        this.target = null;
    }
}
