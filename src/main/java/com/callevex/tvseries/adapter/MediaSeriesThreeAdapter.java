/*
 * Renders a fixed list of media entries as one section of a DelegateAdapter page, three to a row,
 * drawing AD_SHOW entries as ad cards with price, coupon and a QR code. The list and the
 * LayoutHelper come in through the constructor and are never replaced. onCreateLayoutHelper hands
 * that helper to the parent adapter, which places this section's items. getItemViewType picks the
 * layout that onCreateViewHolder inflates and onBindViewHolder casts back to. Each holder toggles
 * its focus-only views and locks or unlocks its SimpleZoomView's right edge.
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.callevex.tvseries.R;
import com.callevex.tvseries.config.ViewTypes;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.view.SimpleZoomView;

import java.net.URLEncoder;
import java.util.List;

public class MediaSeriesThreeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    Context context;
    LayoutHelper layoutHelper;
    /**
     * Held by reference from the caller, with no setter or notify call here; a null list reads as
     * zero items.
     */
    List<MediaItemEntity> items;

    public MediaSeriesThreeAdapter(Context context, LayoutHelper layoutHelper, List<MediaItemEntity> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = items;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper on each call rather than building a new one.
        return layoutHelper;
    }

    public MediaItemEntity getItem(int pos) {
        return items == null ? null : items.get(pos);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        MediaItemEntity item = getItem(position);
        // A null func falls to THREE_ITEM, because equals is called on the constant.
        if ("AD_SHOW".equals(item.getFunc())) {
            return ViewTypes.AD_THREE_ITEM;
        } else {
            return ViewTypes.THREE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the item so the cast meets the holder class created
        // for that type.
        if (ViewTypes.AD_THREE_ITEM == getItemViewType(position)) {
            ((AdViewHolder) holder).bindAdItem(position, items.get(position));
        } else {
            ((ViewHolder) holder).bindItem(position, items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewTypes.AD_THREE_ITEM) {
            // Both holder constructors cast the inflated root to SimpleZoomView, so each layout's
            // root must be one.
            return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_media_series_ad_three_item, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_media_series_three_item, parent, false));
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleZoomView zoomView;
        @BindView(R.id.ivGridCover)
        ImageView ivGridCover;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tv_title_unfouce)
        TextView tvTitleUnfouce;
        @BindView(R.id.actor)
        TextView tvActor;
        @BindView(R.id.bottomView)
        LinearLayout bottomView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.zoomView = (SimpleZoomView) itemView;
            ButterKnife.bind(this, itemView);
            // The listener is set once here rather than on each bind, since it only touches this
            // holder's own views: focus shows bottomView and hides the one-line title.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        bottomView.setVisibility(View.VISIBLE);
                        tvTitleUnfouce.setVisibility(View.GONE);
                    } else {
                        bottomView.setVisibility(View.GONE);
                        tvTitleUnfouce.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        public void bindItem(int position, MediaItemEntity item) {
            // Row width is fixed at 3. With 7 items, positions 2 and 5 end a row and 6 is last, so
            // those unlock, while 0, 1, 3 and 4 lock.
            if (position == items.size() - 1 || (position != 0 && (position + 1) % 3 == 0)) {
                zoomView.unlockRightEdge();
            } else {
                zoomView.lockRightEdge();
            }
            // A referer is sent as a Referer header on the image request; both branches use the
            // same placeholder and error images.
            if (!TextUtils.isEmpty(item.getReferer())) {
                GlideUrl glideUrl = new GlideUrl(item.getImage(), new LazyHeaders.Builder().
                        addHeader("Referer", item.getReferer()).build());
                Glide.with(context).load(glideUrl)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_no_movecover)
                        .into(ivGridCover);
            } else {
                Glide.with(context).load(item.getImage())
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_no_movecover)
                        .into(ivGridCover);
            }
            title.setText(item.getName());
            tvTitleUnfouce.setText(item.getName());
            // An empty or null actor hides the row.
            if (!TextUtils.isEmpty(item.getActor())) {
                tvActor.setVisibility(View.VISIBLE);
                tvActor.setText(item.getActor());
            } else {
                tvActor.setVisibility(View.GONE);
            }
        }
    }


    class AdViewHolder extends RecyclerView.ViewHolder {
        SimpleZoomView zoomView;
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

        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            zoomView = (SimpleZoomView) itemView;
        }

        public void bindAdItem(int position, MediaItemEntity item) {
            // Set on every bind; the QR block is visible only while this card has focus.
            zoomView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        llQrCode.setVisibility(View.VISIBLE);
                    } else {
                        llQrCode.setVisibility(View.GONE);
                    }
                }
            });
            // This uses getItemCount where bindItem reads items.size(); both give the list length,
            // so the edge positions match.
            if (position == getItemCount() - 1 || (position != 0 && (position + 1) % 3 == 0)) {
                zoomView.unlockRightEdge();
            } else {
                zoomView.lockRightEdge();
            }
            // Ad covers get only a placeholder, with no referer header and no error image.
            Glide.with(context).load(item.getImage())
                    .placeholder(R.drawable.ic_placeholder)
                    .into(ivGridCover);
            tvTitle.setText(item.getName());
            // getAdInfo is read without a null check and outside the try below, so an AD_SHOW item
            // needs its ad info to bind.
            tvPrice.setText(item.getAdInfo().getPrice());
            tvQuan.setText(item.getAdInfo().getCoupon());
            // A failure while encoding, such as a missing show text, clears the QR view, so it
            // never keeps an earlier item's code.
            try {
                String url = "http://qrcode-service.example/api/public/getQrCode?text=" + URLEncoder.encode(item.getAdInfo().getShow(), "utf-8");
                Glide.with(context).load(url)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(ivQrcode);
            } catch (Exception e) {
                Glide.with(context).clear(ivQrcode);
            }
        }
    }

}
