/*
 * Shows a list of strings, one per row, in a RecyclerView whose row layout is chosen by a code
 * given at construction. setItems swaps in a new list and redraws all rows. Binding fetches each
 * string via getItem and writes it into the row's text view.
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

public class SearchTextRecyclerAdapter extends RecyclerView.Adapter<SearchTextRecyclerAdapter.MViewHolder> {

    private Context context;
    private List<String> texts;
    /**
     * Layout code: 1, 2 or 3 picks one of three row layouts in onCreateViewHolder. The default of
     * 1 is always replaced by the constructor argument.
     */
    private int viewType = 1;

    public SearchTextRecyclerAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        String item = (String) getItem(position);
        if (item != null)
            holder.bind(position, item);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        View view = null;
        if (viewType == 1)
            view = LayoutInflater.from(context).inflate(R.layout.layout_suggest_item, parent, false);
        else if (viewType == 2)
            view = LayoutInflater.from(context).inflate(R.layout.layout_search_hot_tabitem, parent, false);
        else if (viewType == 3)
            view = LayoutInflater.from(context).inflate(R.layout.layout_zimu_item, parent, false);
        return new MViewHolder(view);
    }

    public void setItems(List<String> texts) {
        this.texts = texts;
        notifyDataSetChanged();
    }

    public Object getItem(int pos) {

        return texts == null ? null : texts.get(pos);
    }

    @Override
    public int getItemCount() {
        // Until setItems is called the list is null and the count is 0.
        return texts == null ? 0 : texts.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;

        public MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, String bean) {
            text.setText(bean);
        }

    }
}
