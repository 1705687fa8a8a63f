/*
 * Shows PlaySetEntity labels as tabs where the tab at selectedPosition is drawn blue while
 * unfocused, and every other tab, plus whichever tab has focus, is white. bindEntity stores each
 * row's position in the item view's tag, and the focus listener reads that tag back to decide the
 * colour when focus leaves. bindEntity also records the selected tab's TextView in selectedView.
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
import com.callevex.tvseries.model.PlaySetEntity;

import java.util.List;

public class PlaySet2Adapter extends RecyclerView.Adapter<PlaySet2Adapter.MViewHolder> {

    private List<PlaySetEntity> items;
    private Context context;
    /**
     * Starts at 0 by Java default, so the first tab counts as selected until this field is
     * changed.
     */
    private int selectedPosition;

    /**
     * Set to the selected tab's TextView each time that position is bound; binds of other
     * positions leave it alone.
     */
    TextView selectedView;

    public PlaySet2Adapter(Context context, List<PlaySetEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        PlaySetEntity entity = (PlaySetEntity) getItem(position);
        if (entity != null) {
            holder.bindEntity(position, entity);
        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_playset2_tabitem, parent, false);
        return new MViewHolder(view);
    }

    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        @BindView(R.id.tv_filter)
        TextView tvFilter;

        @BindView(R.id.line)
        View line;

        public MViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        tvFilter.setTextColor(context.getResources().getColor(R.color.text_white));
                    } else {
                        // The tag holds the Integer position stored by bindEntity, so the listener
                        // compares the row's current position rather than one fixed when the
                        // holder was created.
                        int position = (int) v.getTag();
                        // For example with selectedPosition 2, leaving tab 2 turns it blue and
                        // leaving tab 3 turns it white.
                        if (selectedPosition == position) {
                            tvFilter.setTextColor(context.getResources().getColor(R.color.text_blue));
                        } else {
                            tvFilter.setTextColor(context.getResources().getColor(R.color.text_white));
                        }
                    }
                }
            });
        }

        public void bindEntity(int position, PlaySetEntity playSetEntity) {
            // Set before any colour logic so the focus listener sees the position of the entity
            // now shown, even after the holder is recycled.
            itemView.setTag(position);
            tvFilter.setText(playSetEntity.getText());
            if (selectedPosition == position) {
                selectedView = tvFilter;
                // A focused selected tab stays white, matching the focus listener's focused
                // branch.
                if (itemView.hasFocus()) {
                    tvFilter.setTextColor(context.getResources().getColor(R.color.text_white));
                } else {
                    tvFilter.setTextColor(context.getResources().getColor(R.color.text_blue));
                }
            } else {
                tvFilter.setTextColor(context.getResources().getColor(R.color.text_white));
            }
        }

    }
}
