/*
 * Lists watch-history entries from a HistoryEntity list set through setItems, loading each cover
 * with Glide and showing the name and, when present, the source name. Every row view is a
 * SimpleZoomView whose right edge is unlocked only on the last row. The "see more" entry hides the
 * whole content block rather than parts of it, and clearItems empties the current list in place.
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
import com.callevex.tvseries.R;
import com.callevex.tvseries.model.HistoryEntity;
import com.callevex.tvseries.view.SimpleZoomView;

import java.util.List;

public class ModuleMyHistoryRecyclerAdapter extends RecyclerView.Adapter<ModuleMyHistoryRecyclerAdapter.MViewHolder> {

    private List<HistoryEntity> items;
    private Context context;

    public ModuleMyHistoryRecyclerAdapter(Context context){
        this.context = context;
    }

    /**
     * Clears the very list object passed to setItems, so the caller's list becomes empty too; with
     * no list set it only refreshes.
     */
    public void clearItems(){
        if (items != null) {
            items.clear();
        }
        // Notifies even when items is null, so the view redraws with zero rows.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        HistoryEntity entity = (HistoryEntity) getItem(position);
        if (entity != null) {
            holder.bindEntity(position,entity);
        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_myhistroy_item, parent, false);
        return new MViewHolder(view);
    }

    public void setItems(List<HistoryEntity> items){
        this.items = items;
        notifyDataSetChanged();
    }


    /***
     * 通过postion直接获得item
     * @param position
     * @return
     */
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder{

        SimpleZoomView zoomView;

        @BindView(R.id.ivGridCover)
        ImageView ivGridCover;
        @BindView(R.id.tv_source_name)
        TextView tvSourceName;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;
        public MViewHolder(View itemView) {
            super(itemView);
            zoomView = (SimpleZoomView) itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bindEntity(int position,HistoryEntity entity){
            // With 3 items, only position 2 unlocks its right edge; positions 0 and 1 lock it.
            if (position == getItemCount() - 1) {
                zoomView.unlockRightEdge();
            }else{
                zoomView.lockRightEdge();
            }

            // No Referer header is sent here; the image string is loaded directly with the same
            // placeholder and error drawables.
            Glide.with(context)
                    .load(entity.getImage())
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_no_movecover)
                    .into(ivGridCover);
            if ("查看更多".equals(entity.getName())){
                zoomView.setTag("more");
                // Hiding the whole block leaves only the cover visible for this tile.
                layoutContent.setVisibility(View.GONE);
            }else{
                zoomView.setTag("");
                layoutContent.setVisibility(View.VISIBLE);
                tvTitle.setText(entity.getName());
                // The source row is hidden for entries without a source, so a recycled row does
                // not keep an earlier label.
                if (!TextUtils.isEmpty(entity.getSourceName())){
                    tvSourceName.setVisibility(View.VISIBLE);
                    tvSourceName.setText("视频来源：" + entity.getSourceName());
                }else {
                    tvSourceName.setVisibility(View.GONE);
                }
            }


        }
    }
}
