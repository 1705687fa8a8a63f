/*
 * Lists play-list entries as selectable rows, each with its text, a focus marker and a select
 * marker. The selection is held twice: selectedPosition holds the index, and selectedView holds
 * the row view last bound at that index. bind keeps the two in step as rows are recycled. The
 * focus listener reads selectedView to decide whether a row that loses focus shows its select
 * marker. setSelectedIndex moves the selection by hiding the old row's markers and rebinding the
 * new position.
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
import com.callevex.tvseries.config.Thresholds;
import com.callevex.tvseries.model.MediaDeatilsEntity;

import java.util.List;

public class FilterWayRecyclerAdapter extends RecyclerView.Adapter<FilterWayRecyclerAdapter.MViewHolder> {
    private Context context;
    private List<MediaDeatilsEntity.PlayListEntity> items;
    /**
     * Index of the selected row. It is 0 by default, so the first row shows the select marker
     * until setSelectedIndex is called; a value that matches no position marks no row.
     */
    int selectedPosition = 0;
    /**
     * Holds the row view last bound at selectedPosition, or null once that view is bound to
     * another position.
     */
    View selectedView = null;
    /**
     * Only the new position is rebound, so the old selected row's markers are hidden here
     * directly; otherwise that row would keep its select marker. notifyItemChanged then runs bind
     * for the new position, which records that row's view as selectedView and shows its marker.
     * Example: moving from 2 to 5 clears row 2's markers and rebinds row 5.
     */
    public void setSelectedIndex(int position){
        this.selectedPosition = position;
        if (selectedView != null) {
            selectedView.findViewById(R.id.dir_fouce).setVisibility(View.INVISIBLE);
            selectedView.findViewById(R.id.dir_select).setVisibility(View.INVISIBLE);
        }
        notifyItemChanged(position);
    }
    public FilterWayRecyclerAdapter(Context c) {
        this.context = c;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        MediaDeatilsEntity.PlayListEntity entity = getItem(position);
        if (entity != null) {
            holder.bind(position, entity);
        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_filter_way_tabitem, parent, false);
        return new MViewHolder(itemView);
    }

    public void setItems(List<MediaDeatilsEntity.PlayListEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public MediaDeatilsEntity.PlayListEntity getItem(int position) {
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
        @BindView(R.id.tv_filter)
        TextView tvFilter;
        @BindView(R.id.dir_fouce)
        View dirFouce;
        @BindView(R.id.dir_select)
        View dirSelect;

        View rootView;

        public MViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, rootView);
            // Gaining focus shows only the focus marker. Losing focus hides both markers, then
            // shows the select marker again if this row is selectedView, so the selected row keeps
            // its mark while focus moves on.
            rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        dirFouce.setVisibility(View.VISIBLE);
                        dirSelect.setVisibility(View.INVISIBLE);
                        
                    }else{
                        dirFouce.setVisibility(View.INVISIBLE);
                        dirSelect.setVisibility(View.INVISIBLE);
                        if (v == selectedView) {
                            dirSelect.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        public void bind(int position, MediaDeatilsEntity.PlayListEntity item) {
            // Each row gets a distinct id offset by its position, for example position 3 gets
            // Thresholds.playListRowIdBase + 3, so other views can refer to a row by id.
            rootView.setId(Thresholds.playListRowIdBase+position);
            // A non-selected row drops the select marker, and stops being selectedView if a
            // recycled view was it, so only the selected row shows the marker.
            if (selectedPosition == position) {
                selectedView = rootView;
                dirSelect.setVisibility(View.VISIBLE);
                dirFouce.setVisibility(View.INVISIBLE);
            } else {
                dirSelect.setVisibility(View.INVISIBLE);
                if (selectedView == rootView) selectedView = null;
            }
            
            tvFilter.setText(item.getText());
        }
    }
}
