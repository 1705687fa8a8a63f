/*
 * Shows the names of VideoConfigEntity entries as a RecyclerView list, one layout_module_type_item
 * row per entry. onCreateViewHolder inflates a row and wraps it in MViewHolder, whose constructor
 * binds tvText through ButterKnife. onBindViewHolder fetches the entry with getItem and passes it
 * to MViewHolder.bind. The list is given once in the constructor and held by reference with no
 * setter, so the row count follows that same list object, and a null list gives zero rows.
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
import com.callevex.tvseries.view.SimpleZoomView;

import java.util.List;

public class JuheRecyclerAdapter2 extends RecyclerView.Adapter<JuheRecyclerAdapter2.MViewHolder> {
    private Context context;
    private List<VideoConfigEntity> items;

    public JuheRecyclerAdapter2(Context context, List<VideoConfigEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        // getItem returns Object, so the cast restores the element type; a null entry in the list
        // is skipped and leaves the recycled row as it was.
        VideoConfigEntity item = (VideoConfigEntity) getItem(position);
        if (item != null) {
            holder.bind(position, item);
        }
    }


    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_module_type_item,
                parent, false));
    }

    /**
     * Returns null only when no list was given; a position outside the list reaches List.get and
     * throws.
     */
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder {
        SimpleZoomView zoomView;
        @BindView(R.id.tvText)
        TextView tvText;

        public MViewHolder(View itemView) {
            super(itemView);
            // The inflated row root must be a SimpleZoomView, or this cast throws
            // ClassCastException.
            zoomView = (SimpleZoomView) itemView;
            ButterKnife.bind(this, itemView);

        }

        public void bind(int position, VideoConfigEntity item) {
            // Only the last row unlocks its right edge and every other row locks it; e.g. with 4
            // entries, position 3 unlocks and positions 0 to 2 lock. Both branches set the state,
            // so a recycled holder never keeps the setting from its earlier position.
            if (position == getItemCount() - 1) {
                zoomView.unlockRightEdge();
            } else {
                zoomView.lockRightEdge();
            }

            tvText.setText(item.getName());
        }
    }
}
