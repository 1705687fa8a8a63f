/*
 * Shows watch-history entries as grid cards with a cover, a title and an optional source name.
 * While delete mode is on, every card also shows a delete overlay. The list passed to setItems is
 * kept by reference, and clear and removeItem change that same list in place before they notify
 * the RecyclerView, so the caller's list sees the removals. Each card's root is a SimpleZoomView
 * whose right edge is unlocked only on the sixth card of each group of six.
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
import com.callevex.tvseries.R;
import com.callevex.tvseries.model.HistoryEntity;
import com.callevex.tvseries.view.SimpleZoomView;

import java.util.List;

public class HistroyRecyclerAdapter extends RecyclerView.Adapter<HistroyRecyclerAdapter.MViewHolder> {
    private Context context;
    private List<HistoryEntity> items;
    private boolean deleteMode = false;
    
    /**
     * Flips delete mode and rebinds every row, because each card reads deleteMode in bind to show
     * or hide rlDelete.
     */
    public void toggleDeleteMode(){
        deleteMode = !deleteMode;
        notifyDataSetChanged();
    }
    /**
     * Empties the list in place. With no list set, it does nothing and sends no notification.
     */
    public void clear(){
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Notifies only the removed row, so the RecyclerView can animate that one removal instead of
     * redrawing every card. setItems must have been called first with a list that supports remove.
     */
    public void removeItem(int position){
        items.remove(position);
        notifyItemRemoved(position);
    }
    public boolean isDeleteMode(){
        return deleteMode;
    }
    
    public HistroyRecyclerAdapter(Context c) {
        this.context = c;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        HistoryEntity entity = getItem(position);
        if (entity != null) {
            holder.bind(position, entity);
        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_history_item, parent, false);
        return new MViewHolder(itemView);
    }

    public void setItems(List<HistoryEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public HistoryEntity getItem(int position) {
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
        @BindView(R.id.tv_source_name)
        TextView tvSourceName;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rlDelete)
        RelativeLayout rlDelete;

        SimpleZoomView zoomView;
        @BindView(R.id.layout_content)
        LinearLayout contentLayout;

        public MViewHolder(View itemView) {
            super(itemView);
            // The inflated row root must be a SimpleZoomView, or this cast throws
            // ClassCastException.
            zoomView = (SimpleZoomView) itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, HistoryEntity entity) {
            // last item of each row of six
            if (position != 0 && (position + 1) % 6 == 0) {
                // Positions 5, 11 and 17 reach this line, since for example (5 + 1) % 6 == 0.
                // Every other position, including 0, locks the right edge.
                zoomView.unlockRightEdge();
            } else {
                zoomView.lockRightEdge();
            }
            Glide.with(context).load(entity.getImage())
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_no_movecover)
                    .into(ivGridCover);
            tvTitle.setText(entity.getName());
            // An empty source name hides the line, so a recycled card does not keep an earlier
            // entry's text.
            if (!TextUtils.isEmpty(entity.getSourceName())) {
                tvSourceName.setVisibility(View.VISIBLE);
                tvSourceName.setText("视频来源："+entity.getSourceName());
            } else {
                tvSourceName.setVisibility(View.GONE);
            }

            if (deleteMode) {
                rlDelete.setVisibility(View.VISIBLE);
            } else {
                rlDelete.setVisibility(View.GONE);
            }
        }
        
    }
}
