/*
 * Shows each string in the constructor's list as a row whose text turns white when the row gains
 * focus and dark when it loses it. The list is fixed at construction, with no setter in this
 * class, and a null list yields zero rows. Colour comes only from focus changes; binding sets the
 * text alone.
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

/**
 * Adapter for a list of plain strings, given with the context at construction.
 */
public class PlayNeiheRecyclerAdapter extends RecyclerView.Adapter<PlayNeiheRecyclerAdapter.MViewHolder> {

    private List<String> items;
    private Context context;

    public PlayNeiheRecyclerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        // Null strings in the list are skipped, leaving the row's old text.
        String entity = (String) getItem(position);
        if (entity != null) {
            holder.bindText(position,entity);
        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_filterplay_neihe, parent, false);
        return new MViewHolder(view);
    }

    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder{

        /**
         * Shadows RecyclerView.ViewHolder.itemView with the same view, so both refer to the row.
         */
        View itemView;

        @BindView(R.id.tv_play)
        TextView tvPlay;
        public MViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            this.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        // Colours are read through Resources.getColor on each focus change; for
                        // example moving focus from row 0 to row 1 paints row 0 text_black and row
                        // 1 white.
                        tvPlay.setTextColor(context.getResources().getColor(R.color.white));
                    }else {
                        tvPlay.setTextColor(context.getResources().getColor(R.color.text_black));
                    }
                }
            });
        }

        public void bindText(int position,String text){
            tvPlay.setText(text);
        }

    }
}
