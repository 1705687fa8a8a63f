/*
 * Builds a single-row head section for a vlayout DelegateAdapter. The row shows a grid of media
 * covers, three per row, and a detail panel of image and text fields for one item. Binding the row
 * installs a fresh grid adapter and fills the panel from the first item. After that, each grid
 * selection refills the panel and is also passed on to an optional TvRecyclerView listener. The
 * grid's selected position is saved when the row leaves the window and restored when it returns,
 * so focus comes back to the same cover.
 */
package com.callevex.tvseries.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.callevex.tvseries.R;
import com.callevex.tvseries.config.ViewTypes;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.util.RecyclerItemDecoration;
import com.callevex.tvseries.view.SimpleZoomView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class MediaSeriesHeadAdapter extends DelegateAdapter.Adapter<MediaSeriesHeadAdapter.ViewHolder> {

    private Context context;
    private List<MediaItemEntity> items;
    private TvRecyclerView.OnItemListener itemListener;

    /**
     * Holds the grid's selected position across detach and attach, and starts at 0 before the
     * first detach.
     */
    int selectedPosition;

    public MediaSeriesHeadAdapter(Context context, List<MediaItemEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The same list backs both the grid and the detail lookups in the grid listener, so grid
        // positions index into items directly.
        holder.bindItems(items);
    }

    @Override
    public int getItemViewType(int position) {
        return ViewTypes.TYPE_HEAD;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_media_series_head, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restores the position saved by onViewDetachedFromWindow, so scrolling the row away and
        // back keeps the same cover selected.
        holder.gridRecyler.setSelectedPosition(selectedPosition);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        // The position is read before calling super, while the grid still holds its selection.
        selectedPosition = holder.gridRecyler.getSelectedPosition();
        super.onViewDetachedFromWindow(holder);
    }

    public void setOnItemListener(TvRecyclerView.OnItemListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_mod_banner)
        ImageView ivModBanner;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_actor)
        TextView tvActor;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_direct)
        TextView tvDirect;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_describe)
        TextView tvDescribe;
        @BindView(R.id.gridRecyler)
        TvRecyclerView gridRecyler;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Three columns: with 7 items the grid has rows of 3, 3 and 1.
            gridRecyler.setLayoutManager(new GridLayoutManager(context, 3));
            gridRecyler.addItemDecoration(new RecyclerItemDecoration(8));
            gridRecyler.setOnItemListener(new com.owen.tvrecyclerview.widget.SimpleOnItemListener() {
                @Override
                public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                    // The listener is optional, so each forwarded call checks it for null. The
                    // grid's own behavior does not depend on it.
                    if (itemListener != null) {
                        itemListener.onItemPreSelected(parent, itemView, position);
                    }
                }

                @Override
                public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                    if (itemListener != null) {
                        itemListener.onItemSelected(parent, itemView, position);
                    }
                    // The detail panel follows the selected cover. items.get will throw if
                    // position is outside the list.
                    bindDetail(items.get(position));
                }
            });

        }

        private void bindDetail(MediaItemEntity item) {
            // The banner is requested with the item's referer as the grid cover is.
            if (!TextUtils.isEmpty(item.getReferer())) {
                // LazyHeaders attaches the Referer header to this image request only.
                Glide.with(context).load(new GlideUrl(item.getImage(), new LazyHeaders.Builder().addHeader("Referer", item.getReferer()).build())).into(ivModBanner);
            } else {
                Glide.with(context).load(item.getImage()).into(ivModBanner);
            }
            tvName.setText(item.getName());
            tvState.setText(item.getState());
            tvActor.setText(item.getActor());
            tvType.setText(item.getType());
            tvYear.setText(item.getYear());
            tvDirect.setText(item.getDirect());
            tvDate.setText(item.getDate());
            // A null or empty description shows as an empty string; any other description is
            // trimmed before display.
            tvDescribe.setText(TextUtils.isEmpty(item.getDesc()) ? "" : item.getDesc().trim());
        }

        public void bindItems(List<MediaItemEntity> list) {
            // A new adapter is installed on every bind, even for a null or empty list. In that
            // case the method returns before bindDetail, and the panel keeps its previous text.
            gridRecyler.setAdapter(new OtherItemAdapter(context, list));
            if (list == null || list.isEmpty()) {
                return;
            }
            // Starts the panel on the first item until the user selects another cover.
            bindDetail(list.get(0));
        }
    }

    class OtherItemAdapter extends CommonAdapter<MediaItemEntity> {

        public OtherItemAdapter(Context context, List<MediaItemEntity> list) {
            super(context, R.layout.layout_media_series_other_item, list);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, MediaItemEntity mediaItem, int position) {
            // The click listener is set again on each convert, so a recycled cell always reports
            // its current position.
            SimpleZoomView otherContent = holder.getView(R.id.otherContent);
            otherContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        // The parent passed is null because the click comes from the cell view,
                        // not from the TvRecyclerView. The listener's onItemClick must accept a
                        // null parent.
                        itemListener.onItemClick(null, view, position);
                    }

                }
            });

            ImageView image = holder.getView(R.id.ivGridCover);
            TextView title = holder.getView(R.id.tv_name);
            // When a referer is set, the cover is requested with a Referer header, as the banner
            // in bindDetail is; otherwise the plain image URL is loaded. Both branches show the
            // placeholder while loading and the no-cover image on failure.
            if (!TextUtils.isEmpty(mediaItem.getReferer())) {
                GlideUrl glideUrl = new GlideUrl(mediaItem.getImage(),
                                   new LazyHeaders.Builder()
                                           .addHeader("Referer", mediaItem.getReferer())
                                           .build());
                Glide.with(mContext)
                        .load(glideUrl)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_no_movecover)
                        .into(image);
            } else {
                Glide.with(mContext)
                        .load(mediaItem.getImage())
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_no_movecover)
                        .into(image);
            }
            title.setText(mediaItem.getName());
        }
    }
}
