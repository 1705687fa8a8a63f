/*
 * Feeds a RecyclerView grid of media entries, drawing each entry as a regular card or, when its
 * func is AD_SHOW, as an ad card with price, coupon and a QR code. Entries arrive through
 * setItems, which replaces the list, or addItems, which appends to it, and both land in
 * mediaItems. getItemViewType picks the type that onCreateViewHolder inflates and onBindViewHolder
 * casts back to. Both holders wrap a SimpleZoomView whose right edge is unlocked for the last item
 * or a row's last column, with spanCount as row width, and both swap views as the card gains or
 * loses focus.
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
import com.callevex.tvseries.config.ViewTypes;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.view.SimpleZoomView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MediaSeriesMAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row width for the right-edge checks in both holders, left at 5 when the one-argument
     * constructor is used.
     */
    int spanCount = 5;
    Context context;

    public MediaSeriesMAdapter( Context context) {
        this.context = context;
    }


    public MediaSeriesMAdapter(Context context,int spanCount) {
        this.context = context;
        this.spanCount = spanCount;
    }
    /**
     * Stays null until a non-empty list is set or added; getItemCount and getItem treat null as
     * empty.
     */
    List<MediaItemEntity> mediaItems;

    public void addItems(List<MediaItemEntity> items) {
        if (items == null || items.size() == 0)
            return;
        if (mediaItems == null)
            mediaItems = new ArrayList<>();
        // Captured before addAll, so pos is the old size. For example, 10 existing items plus 5
        // new ones gives pos 10: positions 10 to 14 are inserted and the old last, 9, is rebound
        // for its edge.
        int pos = getItemCount();
        mediaItems.addAll(items);
        notifyItemRangeInserted(pos, items.size());
        if (pos > 0) notifyItemChanged(pos - 1);
    }

    public void clearItems() {
        // Notifies even when no list was ever set, so the grid redraws with zero items either way.
        if (mediaItems != null) mediaItems.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<MediaItemEntity> items) {
        // A null or empty list is ignored, so setItems cannot empty the grid; clearItems does
        // that.
        if (items == null || items.size() == 0)
            return;
        // The caller's list is kept by reference, so a later addItems appends into that same list
        // object.
        mediaItems = items;
        notifyDataSetChanged();
    }

    public MediaItemEntity getItem(int pos) {
        // Returns null only when no list exists; a position outside the list throws from List.get.
        return mediaItems == null ? null : mediaItems.get(pos);
    }

    @Override
    public int getItemCount() {
        return mediaItems == null ? 0 : mediaItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        MediaItemEntity item = getItem(position);
        // Comparing from the constant side makes a null func fall to GRID_ITEM rather than throw.
        if ("AD_SHOW".equals(item.getFunc())){
            return ViewTypes.AD_GRID_ITEM;
        }else {
            return ViewTypes.GRID_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the item so the cast matches the holder class
        // onCreateViewHolder built for it.
        if(ViewTypes.AD_GRID_ITEM == getItemViewType(position)){
            ((AdViewHolder)holder).bindAdItem(position,mediaItems.get(position));
        }else{
            ((ViewHolder) holder).bindItem(position, mediaItems.get(position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==ViewTypes.AD_GRID_ITEM){
            // Both holder constructors cast the inflated root to SimpleZoomView, so each layout's
            // root must be that view.
            return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_media_series_ad_item, parent, false));
        }else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_media_series_grid_item, parent, false));
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGridCover)
        ImageView ivGridCover;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_hot)
        TextView tvHot;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_actor)
        TextView tvActor;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;
        @BindView(R.id.tv_title_unfouce)
        TextView tvTitleUnfouce;

        SimpleZoomView zoomView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            zoomView = (SimpleZoomView)itemView;
        }

        public void bindItem(int position, MediaItemEntity item) {
            // Focus shows layoutContent and hides the one-line title; losing focus does the
            // reverse. The listener is set again on each bind of a reused holder.
            zoomView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if(hasFocus){
                        layoutContent.setVisibility(View.VISIBLE);
                        tvTitleUnfouce.setVisibility(View.GONE);
                    } else {
                        layoutContent.setVisibility(View.GONE);
                        tvTitleUnfouce.setVisibility(View.VISIBLE);
                    }
                }
            });
            // With spanCount 5 and 12 items, positions 4 and 9 end a row, since (4+1)%5 and
            // (9+1)%5 are 0, and 11 is last, so those three unlock. Every other position,
            // including 0, locks. A spanCount of 0 skips the modulo and locks all but the last
            // item.
            if (position == getItemCount() - 1) {
                zoomView.unlockRightEdge();
            } else {
                if(spanCount==0||position==0||(position+1)%spanCount!=0){
                    zoomView.lockRightEdge();
                }else {
                    zoomView.unlockRightEdge();
                }
            }
            // With a referer, the image request sends it as a Referer header; otherwise the bare
            // URL loads. Both paths show ic_placeholder while loading and ic_no_movecover on
            // failure.
            if(!TextUtils.isEmpty(item.getReferer())){
                //需要验证的图片资源.
                GlideUrl glideUrl = new GlideUrl(item.getImage(),new LazyHeaders.Builder().
                        addHeader("Referer", item.getReferer()).build());
                Glide.with(context).load(glideUrl)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_no_movecover)
                        .into(ivGridCover);
            }else{
                Glide.with(context).load(item.getImage())
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_no_movecover)
                        .into(ivGridCover);
            }

            tvTitle.setText(item.getName());
            tvTitleUnfouce.setText(item.getName());
            // A state holding the literal text null is treated like an empty one and hides the
            // label.
            if (!TextUtils.isEmpty(item.getState())&&!"null".equals(item.getState())) {
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(item.getState());
            } else {
                tvState.setVisibility(View.GONE);
            }

            // A hot count of zero or below hides the label; adding it to an empty string turns the
            // number into text.
            if (item.getHot() > 0) {
                tvHot.setVisibility(View.VISIBLE);
                tvHot.setText("" + item.getHot());
            } else {
                tvHot.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getScore())) {
                tvScore.setVisibility(View.VISIBLE);
                tvScore.setText(item.getScore());
            } else {
                tvScore.setVisibility(View.GONE);
            }

            // An empty or null actor hides the row instead of leaving a blank line.
            if (!TextUtils.isEmpty(item.getActor())) {
                tvActor.setVisibility(View.VISIBLE);
                tvActor.setText(item.getActor());
            } else {
                tvActor.setVisibility(View.GONE);
            }

        }
    }


    class AdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGridCover)
        ImageView ivGridCover;
        @BindView(R.id.iv_qrcode)
        ImageView ivQrcode;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvQuan)
        TextView tvQuan;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;
        @BindView(R.id.llQrCode)
        LinearLayout llQrCode;

        SimpleZoomView zoomView;

        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            zoomView = (SimpleZoomView)itemView;
        }

        public void bindAdItem(int position, MediaItemEntity item) {
            zoomView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if(hasFocus){
                        // Only the focused ad card shows its QR block.
                        llQrCode.setVisibility(View.VISIBLE);
                    } else {
                        llQrCode.setVisibility(View.GONE);
                    }
                }
            });
            // For a non-zero spanCount this gives the same result as bindItem: with spanCount 5,
            // position 9 gives (9+1)%5 == 0 and unlocks, and position 0 always locks unless it is
            // the last item.
            if (position == getItemCount() - 1 || (position != 0 && (position+1)%spanCount==0)) {
                zoomView.unlockRightEdge();
            } else {
                zoomView.lockRightEdge();
            }
            // Ad covers are loaded without a referer header and with no error image, only the
            // placeholder.
            Glide.with(context).load(item.getImage())
                    .placeholder(R.drawable.ic_placeholder)
                    .into(ivGridCover);
            tvTitle.setText(item.getName());
            // getAdInfo is used without a null check, outside the try below, so an AD_SHOW item
            // needs its ad info to bind.
            tvPrice.setText(item.getAdInfo().getPrice());
            tvQuan.setText(item.getAdInfo().getCoupon());
            // The show text is URL-encoded as UTF-8 and passed as the text query parameter. Any
            // exception, including a null show value, clears the QR image, so it never keeps an
            // earlier item's code.
            try {
                String url ="http://qrcode-service.example/api/public/getQrCode?text="+ URLEncoder.encode(item.getAdInfo().getShow(),"utf-8");
                Glide.with(context).load(url)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(ivQrcode);
            }catch (Exception e){
                Glide.with(context).clear(ivQrcode);
            }
        }
    }


}
