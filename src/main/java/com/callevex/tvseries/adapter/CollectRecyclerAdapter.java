/*
 * Shows media items as cards, each inflated from layout_mycollect_item2 and filled by
 * MViewHolder.bind. setItems supplies the list and the adapter keeps it by reference, and
 * removeItem deletes from that same list. A shared deleteMode flag, flipped by toggleDeleteMode,
 * decides in every bind whether a card shows its delete overlay. Focus on a card swaps a full
 * content panel for a lone title.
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
import android.widget.RelativeLayout;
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

public class CollectRecyclerAdapter extends RecyclerView.Adapter<CollectRecyclerAdapter.MViewHolder> {

    private Context context;
    private List<MediaItemEntity> items;
    /**
     * Read by every bind. It stays false until the first toggleDeleteMode.
     */
    private boolean deleteMode = false;

    public CollectRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * A full notifyDataSetChanged is used because the flag changes every visible card, not just
     * one.
     */
    public void toggleDeleteMode() {
        deleteMode = !deleteMode;
        notifyDataSetChanged();
    }

    /**
     * Removes from the list passed to setItems, so the caller's list object changes too. items
     * must already be set and position must be in range, or this throws. notifyItemRemoved lets
     * later rows shift without rebinding them all.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        // getItem gives null only when no list is set, and then getItemCount is 0.
        MediaItemEntity item = getItem(position);
        if (item != null) holder.bind(position, item);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_mycollect_item2, parent, false));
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

    /**
     * The list is kept as given, not copied, so later changes to it appear only after a notify
     * call.
     */
    public void setItems(List<MediaItemEntity> items) {
        this.items = items;
        notifyDataSetChanged();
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
        @BindView(R.id.tv_title_coll_unfouce)
        TextView tvTitleUnfouce;
        @BindView(R.id.tv_actor)
        TextView tvActor;
        @BindView(R.id.rlDelete)
        RelativeLayout rlDelete;
        /**
         * Set in the constructor by casting the row's root, so the layout's root must be a
         * SimpleZoomView or construction fails with ClassCastException.
         */
        SimpleZoomView zoomView;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;

        public MViewHolder(View itemView) {
            super(itemView);
            this.zoomView = (SimpleZoomView) itemView;
            ButterKnife.bind(this, itemView);
            // A focused card shows the details panel and hides the short title, and an unfocused
            // card does the reverse. bind never touches these two visibilities, so a recycled card
            // keeps whatever its last focus change left.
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

            // With a referer, the image request sends it as a Referer header through GlideUrl.
            // Otherwise the plain URL string is loaded. Both paths show ic_placeholder while
            // loading and ic_no_movecover on failure.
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
            tvTitle.setText(entity.getName());
            // State text is set with no visibility check, unlike the actor line below.
            tvState.setText(entity.getState());
            tvTitleUnfouce.setText(entity.getName());
            // The actor line is hidden for an item without actors, so a recycled card never keeps
            // the previous item's.
            if (!TextUtils.isEmpty(entity.getActor())) {
                tvActor.setVisibility(View.VISIBLE);
                tvActor.setText(entity.getActor());
            } else {
                tvActor.setVisibility(View.GONE);
            }

            // Reads the adapter-wide flag, so every card agrees after toggleDeleteMode's full
            // refresh, and recycled cards are reset in both branches.
            if (deleteMode){
                rlDelete.setVisibility(View.VISIBLE);
            } else {
                rlDelete.setVisibility(View.GONE);
            }
        }

    }
}
