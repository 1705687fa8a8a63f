/*
 * Shows filter tab labels, one layout_filter_movie_tabitem row per
 * MediaFilterEntity.FilterItemEntity. setData replaces the whole list and calls
 * notifyDataSetChanged, so the RecyclerView rebinds every visible row. onCreateViewHolder inflates
 * a row into MViewHolder, which binds tvFilter through ButterKnife. onBindViewHolder then passes
 * the entry at each position to MViewHolder.bind, which writes the entry's name.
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

import java.util.List;

/**
 * Starts empty; nothing shows until setData is called.
 */
public class MediaFilterRecyclerAdapter extends RecyclerView.Adapter<MediaFilterRecyclerAdapter.MViewHolder> {
    private Context context;
    private List<MediaFilterEntity.FilterItemEntity> items;

    public MediaFilterRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        // The cast restores the element type from getItem's Object; a null entry leaves the row
        // unbound.
        MediaFilterEntity.FilterItemEntity item = (MediaFilterEntity.FilterItemEntity) getItem(position);
        if (item != null) {
            holder.bind(position, item);
        }
    }


    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_filter_movie_tabitem,
                parent, false));
    }

    /**
     * The list is kept by reference. Passing null empties the adapter, because getItemCount then
     * returns 0.
     */
    public void setData(List<MediaFilterEntity.FilterItemEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_filter)
        TextView tvFilter;
        View rootView;

        public MViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }

        public void bind(int position, MediaFilterEntity.FilterItemEntity item) {
            // Only the name is shown; the position is not used.
            tvFilter.setText(item.getName());
        }
    }
}
