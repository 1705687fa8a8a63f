/*
 * Shows media items as cards from layout_detailsmore_item, each filled by MViewHolder.bind with
 * cover, title, state, score and actor. Each card's root is a SimpleZoomView whose left and right
 * edges bind locks or unlocks by position. Only the first card unlocks its left edge, and only the
 * last card unlocks its right edge. Focus changes swap a full details panel for a lone title.
 */
package com.callevex.tvseries.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.callevex.tvseries.R;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.view.SimpleZoomView;

import java.util.List;

public class DetailsMoreRecyclerAdapter extends RecyclerView.Adapter<DetailsMoreRecyclerAdapter.MViewHolder> {

    private Context context;
    private List<MediaItemEntity> items;
    private String referer;

    public DetailsMoreRecyclerAdapter(Context context, String referer) {
        this.context = context;
        this.referer = referer;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        MediaItemEntity item = getItem(position);
        if (item != null) holder.bind(position, item);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_detailsmore_item, parent, false));
    }

    /**
     * The list is kept by reference, not copied. A full refresh is needed because the edge locks
     * depend on the item count, so the old last card must be rebound when the list changes.
     */
    public void setItems(List<MediaItemEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns null before setItems. Otherwise an out-of-range position throws from List.get.
     */
    public MediaItemEntity getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivGridCover)
        ImageView ivGridCover;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_title_unfouce)
        TextView tvTitleUnfouce;
        @BindView(R.id.tv_actor)
        TextView tvActor;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;
        /**
         * Cast from the row's root in the constructor, so the layout's root must be a
         * SimpleZoomView.
         */
        SimpleZoomView zoomView;

        public MViewHolder(View itemView) {
            super(itemView);
            this.zoomView = (SimpleZoomView) itemView;
            ButterKnife.bind(this, itemView);
            // A focused card shows the details panel and hides the lone title, and an unfocused
            // card does the reverse. bind leaves these two visibilities alone.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        layoutContent.setVisibility(View.VISIBLE);
                        tvTitleUnfouce.setVisibility(View.GONE);
                    } else {
                        layoutContent.setVisibility(View.GONE);
                        tvTitleUnfouce.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        public void bind(int position, MediaItemEntity entity) {
            // Example with 3 items: row 0 has left unlocked and right locked, row 1 has both
            // locked, and row 2 has left locked and right unlocked. With one item, both edges of
            // that card are unlocked. Every branch sets a state, so a recycled card is always
            // reset.
            if (position == 0) {
                zoomView.unlockLeftEdge();
            } else {
                zoomView.lockLeftEdge();
            }
            if (position == getItemCount() - 1) {
                zoomView.unlockRightEdge();
            } else {
                zoomView.lockRightEdge();
            }

            // The entity's own referer, when present, is sent as a Referer header through
            // GlideUrl. Otherwise the plain URL is loaded, with the same placeholder and error
            // images either way.
            if (!TextUtils.isEmpty(entity.getReferer())) {
                GlideUrl glideUrl = new GlideUrl(entity.getImage(), new LazyHeaders.Builder().addHeader("Referer", entity.getReferer()).build());
                Glide.with(context)
                        .load(glideUrl)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_no_movecover)
                        .into(ivGridCover);
            } else {
                Glide.with(context)
                        .load(entity.getImage())
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_no_movecover)
                        .into(ivGridCover);
            }
            // The name goes into both titles, because focus decides which one is visible.
            tvTitle.setText(entity.getName());
            tvTitleUnfouce.setText(entity.getName());
            // State, score and actor lines are hidden for an item that lacks them, so a recycled
            // card never keeps an earlier item's text.
            if (!TextUtils.isEmpty(entity.getState())) {
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(entity.getState());
            } else {
                tvState.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(entity.getScore())) {
                tvScore.setVisibility(View.VISIBLE);
                tvScore.setText(entity.getScore());
            } else {
                tvScore.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(entity.getActor())) {
                tvActor.setVisibility(View.VISIBLE);
                tvActor.setText(entity.getActor());
            } else {
                tvActor.setVisibility(View.GONE);
            }

        }

    }
}
