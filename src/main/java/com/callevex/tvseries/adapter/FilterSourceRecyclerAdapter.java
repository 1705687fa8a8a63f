/*
 * Shows a list of VideoConfigEntity names as filter tabs in a RecyclerView. setItems stores the
 * list by reference and refreshes every row. getItemCount and getItem both treat a null list as
 * empty. onBindViewHolder hands each entity to its holder, which writes the entity's name into the
 * row's tvFilter text.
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
import com.callevex.tvseries.model.VideoConfigEntity;

import java.util.List;

public class FilterSourceRecyclerAdapter extends RecyclerView.Adapter<FilterSourceRecyclerAdapter.MViewHolder> {
    private Context context;
    private List<VideoConfigEntity> items;
    /**
     * Chooses the row layout in onCreateViewHolder: true inflates the source tab item, and false,
     * the default, inflates the movie tab item. Holders that already exist keep the layout they
     * were made with.
     */
    private boolean sourceLayout;

    public FilterSourceRecyclerAdapter(Context c) {
        this.context = c;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        VideoConfigEntity entity = getItem(position);
        if (entity != null) {
            holder.bind(position, entity);
        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (sourceLayout) {
            itemView = LayoutInflater.from(context).inflate(R.layout.layout_filter_source_tabitem, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.layout_filter_movie_tabitem, parent, false);
        }
        return new MViewHolder(itemView);
    }

    public void setItems(List<VideoConfigEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public VideoConfigEntity getItem(int position) {
        if (items == null) {
            return null;
        }
        // A position outside the list throws IndexOutOfBoundsException from List.get.
        return items.get(position);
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
            this.rootView = itemView;
            ButterKnife.bind(this, rootView);
        }

        public void bind(int position, VideoConfigEntity item) {
            tvFilter.setText(item.getName());
        }
    }
}
