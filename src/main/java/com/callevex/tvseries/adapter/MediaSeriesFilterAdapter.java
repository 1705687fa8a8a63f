/*
 * Lists filter entries in a RecyclerView, showing only each entry's name. A flag chosen at
 * construction picks one of two row layouts and decides how each row's right edge behaves. Data
 * arrives through setData, which also stores a selected key that callers read back with
 * getSelectedKey; nothing in the binding itself uses that key.
 */
package com.callevex.tvseries.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callevex.tvseries.R;
import com.callevex.tvseries.model.MediaFilterEntity;
import com.callevex.tvseries.view.SimpleZoomView;

import java.util.List;

public class MediaSeriesFilterAdapter extends RecyclerView.Adapter<MediaSeriesFilterAdapter.ViewHolder> {

    private Context context;
    private List<MediaFilterEntity.FilterItemEntity> items;
    private String selectedKey;
    /**
     * True picks the left row layout and keeps every row's right edge locked. False picks the
     * other layout and unlocks only the last row.
     */
    private boolean leftLayout;

    public MediaSeriesFilterAdapter(Context context, boolean leftLayout) {
        this.context = context;
        this.leftLayout = leftLayout;
    }

    public String getSelectedKey() {
        return selectedKey;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItem returns null when no list has been set, and then the row is left unbound.
        MediaFilterEntity.FilterItemEntity item = (MediaFilterEntity.FilterItemEntity) getItem(position);
        if (item != null) {
            holder.bind(position, item);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (leftLayout) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_media_series_filter_left, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_media_series_filter, parent, false);
        }
        return new ViewHolder(view);
    }

    /**
     * Replaces the list and the key together, then redraws every row. Passing null empties the
     * list, and getItemCount then reports 0.
     */
    public void setData(String selectedKey, List<MediaFilterEntity.FilterItemEntity> list) {
        this.items = list;
        this.selectedKey = selectedKey;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvText)
        TextView tvText;
        SimpleZoomView zoomView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The root of each row layout must itself be a SimpleZoomView, or this cast fails.
            zoomView = (SimpleZoomView) itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, MediaFilterEntity.FilterItemEntity item) {
            // With 5 items and leftLayout false, position 4 unlocks its right edge and positions 0
            // to 3 lock it. With leftLayout true, all rows lock.
            if (position == items.size() - 1 && !leftLayout) {
                zoomView.unlockRightEdge();
            } else {
                zoomView.lockRightEdge();
            }
            tvText.setText(item.getName());
        }
    }

    /**
     * This constructor never sets leftLayout, so it stays false and rows use the non-left layout.
     * notifyDataSetChanged is not called here because no rows are bound yet.
     */
    public MediaSeriesFilterAdapter(Context context, String selectedKey, List<MediaFilterEntity.FilterItemEntity> list) {
        this.context = context;
        this.items = list;
        this.selectedKey = selectedKey;
    }
}
