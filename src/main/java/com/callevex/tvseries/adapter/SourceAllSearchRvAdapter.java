/*
 * Shows search results gathered across sources as rows with a source label, a title and a cover
 * image loaded by Glide. Results arrive in batches through appendItems, which either adopts the
 * first non-empty batch or appends later ones and notifies only the inserted range. Binding reads
 * each entry through getItem.
 */
package com.callevex.tvseries.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.callevex.tvseries.R;
import com.callevex.tvseries.model.SourceSearchEntity;

import java.util.List;

public class SourceAllSearchRvAdapter extends RecyclerView.Adapter<SourceAllSearchRvAdapter.MViewHolder> {

    private Context context;
    private List<SourceSearchEntity> items;

    public SourceAllSearchRvAdapter(Context context) {
        this.context = context;
    }

    public void appendItems(List<SourceSearchEntity> items) {
        // A null or empty batch changes nothing and sends no notification.
        if (items == null || items.size() == 0)
            return;
        // When nothing is shown yet, the batch list itself becomes the backing list, so later
        // appends add to the caller's list.
        if (this.items == null || this.items.size() == 0) {
            this.items = items;
            notifyDataSetChanged();
        } else {
            // With 3 items present, start is 3: the added rows are inserted from there.
            int start = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        SourceSearchEntity item = (SourceSearchEntity) getItem(position);
        if (item != null)
            holder.bind(position, item);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_all_source_search_item, parent, false);
        return new MViewHolder(view);
    }

    public Object getItem(int pos) {

        return items == null ? null : items.get(pos);
    }

    @Override
    public int getItemCount() {
        // Zero rows until the first non-empty batch arrives.
        return items == null ? 0 : items.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.tv_source_name)
        TextView tvSourceName;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ivGridCover)
        ImageView ivGridCover;

        public MViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, SourceSearchEntity entity) {
            // The label prefix reads "video source:" followed by the entry's text.
            tvSourceName.setText("视频来源：" + entity.getText());
            tvTitle.setText(entity.getName());
            // Each bind starts a new Glide load into the same image view, so a recycled row's
            // earlier request is replaced.
            Glide.with(context).load(entity.getImage()).into(ivGridCover);
        }

    }
}
