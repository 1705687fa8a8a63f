/*
 * Lists filter labels as plain strings. The row whose position equals selectedPosition is
 * highlighted by setting its root view selected. setItems replaces the data and the selection
 * together, and setSelectedPosition changes only the selection. Both refresh every row, since the
 * previously highlighted row is not tracked separately.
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

import java.util.List;

public class DetailsFilterRecyclerAdapter extends RecyclerView.Adapter<DetailsFilterRecyclerAdapter.MViewHolder> {

    private Context context;
    private List<String> items;
    /**
     * -1 means no row is highlighted, because no position can equal it.
     */
    private int selectedPosition = -1;

    public DetailsFilterRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Any value is accepted. One outside 0..count-1 simply leaves every row unselected.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Empties the list object passed to setItems itself, and does nothing when no list was set.
     * selectedPosition keeps its value.
     */
    public void clear() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        String item = (String) getItem(position);
        if (item != null) holder.bind(position, item);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_detailsplay_filteritem, parent, false));
    }

    public void setItems(List<String> items, int selectedPosition) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Returns Object, which onBindViewHolder casts back to String.
     */
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_play_filter_item)
        TextView tvPlay;
        View rootView;

        public MViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }


        public void bind(int position, String playStr) {
            // Both branches set the selected state, so a recycled row never keeps an earlier row's
            // highlight.
            if (position == selectedPosition) rootView.setSelected(true);
            else rootView.setSelected(false);
            tvPlay.setText(playStr);


        }

    }
}
