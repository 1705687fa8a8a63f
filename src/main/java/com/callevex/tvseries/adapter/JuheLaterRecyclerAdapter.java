/*
 * Shows MediaItemEntity cards from a list given once to the constructor; with no setter, that same
 * list is read on every bind. Each card loads its cover with Glide, adding a Referer header when
 * the entity has one, and fills the title, state, score and actor text. A focused card shows its
 * full content panel, and an unfocused card shows only a title. bind also gives each card a
 * position-based id and unlocks the zoom view's left edge on the first card and its right edge on
 * the last.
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

public class JuheLaterRecyclerAdapter extends RecyclerView.Adapter<JuheLaterRecyclerAdapter.MViewHolder> {
    private Context context;
    private List<MediaItemEntity> items;

    /**
     * The caller's list is stored by reference, so changes to it reach the RecyclerView only if
     * the caller notifies the adapter.
     */
    public JuheLaterRecyclerAdapter(Context context, List<MediaItemEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        MediaItemEntity entity = (MediaItemEntity) getItem(position);
        if (entity != null) {
            holder.bind(position, entity);
        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_detailsmore_item, parent, false);
        return new MViewHolder(itemView);
    }

    /**
     * Returns Object, so onBindViewHolder casts the result back to MediaItemEntity. A null list
     * gives null and the row is left unbound, and a position outside the list throws from
     * List.get.
     */
    public Object getItem(int position) {
        if (items == null) {
            return null;
        }
        return items.get(position);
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
        
        SimpleZoomView zoomView;

        public MViewHolder(View itemView) {
            super(itemView);
            zoomView = (SimpleZoomView) itemView;
            ButterKnife.bind(this, zoomView);

            // A focused card shows layoutContent and hides tvTitleUnfouce, and losing focus
            // reverses this, so after any focus change exactly one of the two is visible.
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
            // id offset per item position
            zoomView.setId(2131165433 + position);
            // Example with 4 cards: position 0 unlocks its left edge, position 3 unlocks its right
            // edge, and positions 1 and 2 lock both. A single card is both first and last, so both
            // of its edges are unlocked.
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

            // With a referer, the cover URL is wrapped in a GlideUrl so the image request carries
            // a Referer header; without one, the plain URL string is loaded. Both paths use the
            // same placeholder and error images.
            if (!TextUtils.isEmpty(entity.getReferer())) {
                LazyHeaders.Builder headers = new LazyHeaders.Builder().addHeader("Referer", entity.getReferer());
                GlideUrl glideUrl = new GlideUrl(entity.getImage(), headers.build());
                Glide.with(context).load(glideUrl)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_no_movecover)
                        .into(ivGridCover);
            } else {
                Glide.with(context).load(entity.getImage())
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_no_movecover)
                        .into(ivGridCover);
            }
            // The name goes into both title views, because focus decides which of them is visible.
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
