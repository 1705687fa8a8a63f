/*
 * Supplies one vlayout DelegateAdapter section of media cards of two kinds: ad cards for entries
 * whose func is "AD_SHOW" and grid cards for all others. getItemViewType picks the kind.
 * onCreateViewHolder inflates the matching layout into AdViewHolder or ViewHolder.
 * onBindViewHolder reads the type again to cast the holder and call its bind. The LayoutHelper
 * passed in is returned unchanged from onCreateLayoutHelper and decides how the section is laid
 * out. Both holders read the adapter's items list and spanCount to decide which cards unlock their
 * right edge.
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

public class MediaSeriesAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    Context context;
    LayoutHelper layoutHelper;
    List<MediaItemEntity> items;


    /**
     * Cards per row assumed by the right-edge checks in both holders. Nothing here changes it from
     * 5, so the checks fall on row ends only when the layout shows this many columns.
     */
    int spanCount = 5;


    public MediaSeriesAdapter(Context context, LayoutHelper layoutHelper, List<MediaItemEntity> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = items;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }




    public MediaItemEntity getItem(int position) {
        return items == null ? null : items.get(position);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // equals is called on the constant, so a null func maps to TYPE_GRID like any value other
        // than exactly "AD_SHOW".
        String func = getItem(position).getFunc();

        return "AD_SHOW".equals(func) ? ViewTypes.TYPE_AD : ViewTypes.TYPE_GRID;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the same item, so the cast matches the holder class that
        // onCreateViewHolder built for that type.
        if(ViewTypes.TYPE_AD == getItemViewType(position)) {
            ((AdViewHolder) holder).bind(position, items.get(position));
        }else {
            ((ViewHolder) holder).bind(position, items.get(position));
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //creat holder according to viewtype
        if (viewType == ViewTypes.TYPE_AD) {
            return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_media_series_ad_item,
                    parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_media_series_grid_item,
                    parent, false));
        }
    }

    /**
     * Grid card: cover image, a title shown in two views, and optional state, hot, score and actor
     * labels. The row root must be a SimpleZoomView for the constructor cast.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        SimpleZoomView zoomView;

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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            zoomView = (SimpleZoomView) itemView;
        }

        public void bind(int position, MediaItemEntity movie) {
            // Each bind installs a new listener, replacing the old one so it captures the current
            // movie. Gaining focus shows layoutContent and hides the unfocused title; losing focus
            // hides layoutContent and shows it again. For an empty name the unfocused title is
            // left untouched, and bind has already set it to GONE.
            zoomView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        layoutContent.setVisibility(View.VISIBLE);
                        if(TextUtils.isEmpty(movie.getName())){
                            return ;
                        }
                        tvTitleUnfouce.setVisibility(View.GONE);
                    }else {
                        layoutContent.setVisibility(View.GONE);

                        if(TextUtils.isEmpty(movie.getName())){
                            return ;
                        }
                        tvTitleUnfouce.setVisibility(View.VISIBLE);
                    }
                }
            });

            // the last item and the last column of each row unlock the right edge
            if (position == items.size() - 1 || (position != 0 && (position + 1) % spanCount == 0)) {
                // Worked example with spanCount 5 and 12 items: positions 4 and 9 unlock as row
                // ends, and 11 unlocks as the last item. The position != 0 test only changes the
                // result when spanCount is 1.
                zoomView.unlockRightEdge();
            } else {
                zoomView.lockRightEdge();
            }

            // A non-empty referer sends the cover request as a GlideUrl carrying a Referer header;
            // otherwise the image string is loaded directly. Both paths show ic_placeholder while
            // loading and ic_no_movecover on failure.
            if (!TextUtils.isEmpty(movie.getReferer())) {
                GlideUrl url = new GlideUrl(movie.getImage(), new LazyHeaders.Builder().addHeader("Referer", movie.getReferer()).build());

                Glide.with(context).load(url)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_no_movecover)
                        .into(ivGridCover);
            } else {
                Glide.with(context).load(movie.getImage())
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_no_movecover)
                        .into(ivGridCover);
            }

            tvTitle.setText(movie.getName());
            tvTitleUnfouce.setText(movie.getName());
            // Reset to GONE first so a recycled card does not keep an earlier movie's title
            // visible; it is shown again only for a non-empty name.
            tvTitleUnfouce.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(movie.getName())){
                tvTitleUnfouce.setVisibility(View.VISIBLE);
            }

            // State is hidden both for empty text and for the literal string "null".
            if (!TextUtils.isEmpty(movie.getState()) && !"null".equals(movie.getState())) {
                tvState.setText(movie.getState());
                tvState.setVisibility(View.VISIBLE);
            } else {
                tvState.setVisibility(View.GONE);
            }

            // Hot is shown only when positive, as its decimal text, e.g. 1200 becomes "1200"; zero
            // or a negative value hides it.
            if (movie.getHot() > 0) {
                tvHot.setText("" + movie.getHot());
                tvHot.setVisibility(View.VISIBLE);
            } else {
                tvHot.setVisibility(View.GONE);
            }

            // Score here and actor below follow the same rule: shown with their text when
            // non-empty, hidden otherwise, so every bind overwrites the recycled state.
            if (!TextUtils.isEmpty(movie.getScore())) {
                tvScore.setText(movie.getScore());
                tvScore.setVisibility(View.VISIBLE);
            } else {
                tvScore.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(movie.getActor())) {
                tvActor.setText(movie.getActor());
                tvActor.setVisibility(View.VISIBLE);
            } else {
                tvActor.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ad card: cover, title, optional price and coupon labels, and a QR panel, llQrCode, that is
     * visible only while the card has focus.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        SimpleZoomView zoomView;

        @BindView(R.id.ivGridCover)
        ImageView ivGridCover;
        @BindView(R.id.iv_qrcode)
        ImageView ivQrcode;
        @BindView(R.id.tvTips)
        TextView tvTips;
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

        public void bind(int position, MediaItemEntity movie) {
            zoomView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // bind never sets the panel's visibility directly; it changes only through
                    // this listener as focus moves.
                    llQrCode.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                }
            });

            // the last item and the last column of each row unlock the right edge
            if (position == items.size() - 1 || (position != 0 && (position + 1) % spanCount == 0)) {
                zoomView.unlockRightEdge();
            } else {
                zoomView.lockRightEdge();
            }

            // Unlike the grid card, the ad cover sets no error drawable and sends no Referer
            // header.
            Glide.with(context).load(movie.getImage())
                    .placeholder(R.drawable.ic_placeholder)
                    .into(ivGridCover);

            tvTitle.setText(movie.getName());

            MediaItemEntity.AdInfo adInfo = movie.getAdInfo();
            // Price and coupon are hidden when empty, so a recycled row never keeps labels from a
            // previous ad.
            if (adInfo != null) {
                if (!TextUtils.isEmpty(movie.getAdInfo().getPrice())){
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(movie.getAdInfo().getPrice());
                } else {
                    tvPrice.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(movie.getAdInfo().getCoupon())){
                    tvQuan.setVisibility(View.VISIBLE);
                    tvQuan.setText(movie.getAdInfo().getCoupon());
                } else {
                    tvQuan.setVisibility(View.GONE);
                }

                // A supplied QR image takes precedence over the generated one, and only this
                // branch sets the tips text.
                if (!TextUtils.isEmpty(adInfo.getQrCode())) {
                    Glide.with(context).load(adInfo.getQrCode())
                            .placeholder(R.drawable.ic_placeholder)
                            .into(ivQrcode);
                    tvTips.setText("扫码查看详情！");
                } else {
                    try{
                        // Without a QR image, one is built from the show text, URL-encoded as
                        // UTF-8; any failure, such as a null show text, clears the QR image.
                        String url = "http://qrcode.example/api/public/getQrCode?text="+ URLEncoder.encode(adInfo.getShow(), "utf-8");
                        Glide.with(context).load(url)
                                .placeholder(R.drawable.ic_placeholder)
                                .into(ivQrcode);
                    }catch(Exception e){
                        Glide.with(context).clear(ivQrcode);
                    }
                }

            } else {
                // Without ad info, price and coupon are hidden; the QR image and the tips text
                // keep whatever an earlier bind set.
                tvPrice.setVisibility(View.GONE);
                tvQuan.setVisibility(View.GONE);
            }
        }
    }
}
