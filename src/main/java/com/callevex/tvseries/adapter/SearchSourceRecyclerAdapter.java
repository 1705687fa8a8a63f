/*
 * Lists source definitions by name in a RecyclerView, choosing at construction between a source
 * tab layout and a movie tab layout for every row. The list starts null, which shows as zero rows,
 * until setItems replaces it and redraws everything. Binding reads each entry through getItem and
 * sets its name.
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
import com.callevex.tvseries.model.SourceDefine;

import java.util.List;

public class SearchSourceRecyclerAdapter extends RecyclerView.Adapter<SearchSourceRecyclerAdapter.MViewHolder> {

    private Context context;
    private List<SourceDefine> sources;
    /**
     * Fixed at construction, it picks the layout inflated for all rows, since getItemViewType is
     * not overridden and the viewType argument is ignored.
     */
    private boolean useSourceLayout;

    public SearchSourceRecyclerAdapter(Context context, boolean useSourceLayout) {
        this.context = context;
        this.useSourceLayout = useSourceLayout;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        SourceDefine item = (SourceDefine) getItem(position);
        // A null entry is skipped, leaving the recycled row's previous name.
        if (item != null)
            holder.bind(position, item);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (useSourceLayout)
            view = LayoutInflater.from(context).inflate(R.layout.layout_filter_source_tabitem, parent, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.layout_filter_movie_tabitem, parent, false);
        return new MViewHolder(view);
    }

    public void setItems(List<SourceDefine> sources) {
        // The caller's list is kept as given, so later changes to it show only after another
        // setItems or notify call.
        this.sources = sources;
        notifyDataSetChanged();
    }

    public Object getItem(int pos) {

        return sources == null ? null : sources.get(pos);
    }

    @Override
    public int getItemCount() {
        return sources == null ? 0 : sources.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.tv_filter)
        TextView tvFilter;


        public MViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, SourceDefine bean) {
            tvFilter.setText(bean.getName());
        }

    }
}
