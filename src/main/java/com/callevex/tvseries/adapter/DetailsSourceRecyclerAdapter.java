/*
 * Lists source search results, one row per distinct source string, and shows a check image on the
 * row at selectedPosition. addSource appends entries as they arrive and drops any whose source
 * equals one already listed. The row that last drew the check is kept in selectedView, so
 * setSelectedPosition can hide that check directly before only the new row is rebound.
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

import com.callevex.tvseries.R;
import com.callevex.tvseries.config.Thresholds;
import com.callevex.tvseries.model.SourceSearchEntity;
import com.callevex.tvseries.view.SimpleZoomView;

import java.util.ArrayList;
import java.util.List;

public class DetailsSourceRecyclerAdapter extends RecyclerView.Adapter<DetailsSourceRecyclerAdapter.MViewHolder> {

    private Context context;
    private List<SourceSearchEntity> items;
    int selectedPosition = -1;
    /**
     * Root view of the row most recently bound as selected. bind sets it and nothing clears it.
     */
    View selectedView = null;

    public DetailsSourceRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * focus resets the selection to row 0 before the duplicate check, so the reset holds even when
     * the entity is dropped. Example: with A and B listed, adding B returns early, and adding C
     * appends at index 2 with fromPos 2 and toPos 1, so notifyItemChanged(1) is sent. The first
     * entity into an empty list gets a full refresh instead. getSource must be non-null while
     * entries exist, because equals is called on it.
     */
    public void addSource(SourceSearchEntity entity, boolean focus) {
        if (focus) selectedPosition = 0;
        if (items == null) items = new ArrayList<>();
        int fromPos = items.size();
        for (SourceSearchEntity e : items) {
            if (entity.getSource().equals(e.getSource())) return;
        }
        items.add(entity);
        int toPos = fromPos - 1;
        if (toPos < 0) toPos = 0;
        if (fromPos == 0) notifyDataSetChanged();
        else notifyItemChanged(toPos);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The old check is hidden on the stored view right away, since only the new position is
        // rebound below. Any exception from the lookup is swallowed.
        if (selectedView != null) {
            try {
                selectedView.findViewById(R.id.ivCheck).setVisibility(View.INVISIBLE);
            } catch (Exception e) {
            }
        }
        // Only the new row is rebound, and that bind records it as selectedView.
        notifyItemChanged(selectedPosition);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        SourceSearchEntity item = getItem(position);
        if (item != null) holder.bind(position, item);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_detailssource_item, parent, false));
    }


    /**
     * Returns the live list itself, or null before the first addSource.
     */
    public List<SourceSearchEntity> getData() {
        return items;
    }

    /**
     * Returns null before the first addSource. Otherwise an out-of-range position throws from
     * List.get.
     */
    public SourceSearchEntity getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.ivCheck)
        ImageView ivCheck;
        SimpleZoomView zoomView;

        public MViewHolder(View itemView) {
            super(itemView);
            this.zoomView = (SimpleZoomView) itemView;
            ButterKnife.bind(this, itemView);
        }


        /**
         * The view id is Thresholds.sourceRowIdBase plus the position, so each source row has its own
         * id.
         */
        public void bind(int position, SourceSearchEntity sourceEntity) {
            // Each source row's root gets its own id, so rows can be told apart by id.
            zoomView.setId(Thresholds.sourceRowIdBase + position);
            tv_title.setText(sourceEntity.getText());
            // INVISIBLE rather than GONE keeps the check's space, so the row's layout is the same
            // whether or not it is checked.
            if (position == selectedPosition) {
                ivCheck.setVisibility(View.VISIBLE);
                selectedView = zoomView;
            } else
                ivCheck.setVisibility(View.INVISIBLE);
        }

    }
}
