/*
 * Provides a single-row banner section inside a vlayout DelegateAdapter. Its one view holder hosts
 * a looping pager, and the pager's pages are built from the whole media list. For each page the
 * pager library hands back, the code fills the page either as an ad card or as a plain
 * cover-and-title card. It also reports the shown page and any click on it to the listener. The
 * adapter keeps the most recently bound holder so callers can reach the pager through
 * getBannerPager, which returns null until the first bind.
 */
package com.callevex.tvseries.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.callevex.tvseries.R;
import com.callevex.tvseries.config.ViewTypes;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.view.MBannerViewPager;
import com.zhengsr.viewpagerlib.anim.MzTransformer;

import java.net.URLEncoder;
import java.util.List;

public class MediaSeriesBannerAdapter extends DelegateAdapter.Adapter<MediaSeriesBannerAdapter.ViewHolder> {

    private Context context;
    private List<MediaItemEntity> items;
    private Handler handler;
    /**
     * Set on every bind, and only read by getBannerPager.
     */
    private ViewHolder currentHolder;
    private BannerItemListener listener;

    public MediaSeriesBannerAdapter(Context context, List<MediaItemEntity> list, BannerItemListener listener) {
        this.context = context;
        this.items = list;
        this.listener = listener;
        handler = new Handler();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * Returns null before onBindViewHolder has run; afterwards it returns the pager of the last
     * holder bound.
     */
    public MBannerViewPager getBannerPager() {
        if (currentHolder == null) {
            return null;
        }
        return currentHolder.loopViewpager;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only one row ever exists, so the last holder bound is the one on screen.
        currentHolder = holder;
        holder.bindData(items);
    }

    @Override
    public int getItemViewType(int position) {
        return ViewTypes.TYPE_BANNER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_media_series_banner, parent, false));
    }

    @Override
    public int getItemCount() {
        // The whole media list lives in this single row as pager pages, not as separate rows.
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loopViewpager)
        MBannerViewPager loopViewpager;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The transformer is set once per holder, so rebinding the row does not stack
            // transformers or page listeners.
            loopViewpager.setPageTransformer(false, new MzTransformer());
            loopViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {


                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        /**
         * The whole list becomes the pager's data set. Each element reaches getItemView below as
         * its data object and must be a MediaItemEntity, or the cast there fails.
         */
        public void bindData(List<MediaItemEntity> list) {
            com.zhengsr.viewpagerlib.bean.PageBean banner = new com.zhengsr.viewpagerlib.bean.PageBean.Builder<>()
                    .setDataObjects(list)
                    .builder();
            loopViewpager.setBanner(banner, R.layout.layout_topmedia_item, new com.zhengsr.viewpagerlib.callback.PageHelperListener() {
                @Override
                public void getItemView(View view, Object data) {
                    // The position passed is always 0, whatever page is being shown. The listener
                    // is called with no null check, so the listener given to the constructor must
                    // not be null.
                    listener.onItemShown(view, 0);
                    MediaItemEntity item = (MediaItemEntity) data;
                    view.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {

                            // Left or right on the remote calls startAutoPlay on the pager.
                            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                loopViewpager.startAutoPlay();
                            }
                            // Returning false leaves the key unconsumed, so the normal focus
                            // movement between pages still happens.
                            return false;
                        }
                    });
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands the clicked page's own MediaItemEntity to the listener, as an
                            // Object.
                            listener.onItemClicked(v, item);
                        }
                    });

                    RelativeLayout rlNormal = view.findViewById(R.id.rlNormal);
                    LinearLayout adLayout = view.findViewById(R.id.adLayout);

                    // Comparing from the literal side means a null func falls to the plain card
                    // branch instead of throwing. Exactly one of the two layouts is visible on
                    // each page.
                    if ("AD_SHOW".equals(item.getFunc())) {
                        adLayout.setVisibility(View.VISIBLE);
                        rlNormal.setVisibility(View.GONE);

                        ImageView adImage = view.findViewById(R.id.adImage);
                        TextView adTitle = view.findViewById(R.id.adTitle);
                        TextView tvOrders = view.findViewById(R.id.tvOrders);
                        TextView tvPrice = view.findViewById(R.id.tvPrice);
                        TextView tvMinPrice = view.findViewById(R.id.tvMinPrice);
                        TextView tvQuan = view.findViewById(R.id.tvQuan);
                        ImageView ivQrcode = view.findViewById(R.id.iv_qrcode);

                        Glide.with(context)
                                .load(item.getImage())
                                .placeholder(R.drawable.ic_placeholder)
                                .into(adImage);

                        adTitle.setText(item.getName());

                        // If the item has no AdInfo, only the image and title are filled. The
                        // price, coupon and QR views keep whatever the inflated page already
                        // showed.
                        MediaItemEntity.AdInfo adInfo = item.getAdInfo();
                        if (adInfo != null) {
                            tvOrders.setText(adInfo.getOrders());
                            tvPrice.setText(adInfo.getPrice());
                            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                            tvMinPrice.setText(adInfo.getMinPprice());
                            tvQuan.setText(adInfo.getCoupon());
                            // The show text is URL-encoded as UTF-8 into the QR image request. Any
                            // exception while building or starting that load is swallowed, and the
                            // QR view is left unchanged.
                            try {
                                String url = "http://media-api.example/api/public/getQrCode?text=" + URLEncoder.encode(adInfo.getShow(), "utf-8");
                                Glide.with(context)
                                        .load(url)
                                        .placeholder(R.drawable.ic_placeholder)
                                        .into(ivQrcode);
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        // Plain items load the cover image without a placeholder, unlike the ad
                        // image above.
                        adLayout.setVisibility(View.GONE);
                        rlNormal.setVisibility(View.VISIBLE);

                        ImageView ivCover = view.findViewById(R.id.loopImage);
                        TextView tvName = view.findViewById(R.id.title);
                        Glide.with(context).load(item.getImage()).into(ivCover);
                        tvName.setText(item.getName());
                    }
                }
            });

        }
    }

    /**
     * Callbacks for the banner pages. onItemShown fires each time the pager library fills a page,
     * and onItemClicked fires on a page click with the page's item.
     */
    public interface BannerItemListener {

        void onItemShown(View view, int position);

        void onItemClicked(View view, Object item);
    }

}
