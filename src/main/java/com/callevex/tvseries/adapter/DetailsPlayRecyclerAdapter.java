/*
 * Lists play entries, each labelled with its text. At most one row, the one at selectedPosition,
 * is marked with a slanted marker. setItems replaces the list and the marker position together but
 * ignores a null or empty list, so the earlier entries stay. Each bound row's root gets an id
 * built from Thresholds.playRowIdBase and its position.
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

import com.haozhang.lib.SlantedTextView;
import com.callevex.tvseries.R;
import com.callevex.tvseries.config.Thresholds;
import com.callevex.tvseries.config.ViewTypes;
import com.callevex.tvseries.model.MediaDeatilsEntity;

import java.util.List;

public class DetailsPlayRecyclerAdapter extends RecyclerView.Adapter<DetailsPlayRecyclerAdapter.MViewHolder> {

    private Context context;
    private List<MediaDeatilsEntity.PlayEntity> items;
    /**
     * -1 means no row shows the marker. The field is package-private, so code in this package can
     * change it without triggering a refresh.
     */
    int selectedPosition = -1;

    public DetailsPlayRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Empties the list object given to setItems, and does nothing if none was set.
     * selectedPosition keeps its value.
     */
    public void clear() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        MediaDeatilsEntity.PlayEntity item = getItem(position);
        if (item != null) holder.bind(position, item);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_detailsplay_item, parent, false));
    }

    public void setItems(List<MediaDeatilsEntity.PlayEntity> items, int selectedPosition) {
        // A null or empty list returns before anything is assigned, leaving both items and
        // selectedPosition as they were and sending no notify.
        if (items == null || items.size()==0) return;
        this.items = items;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public MediaDeatilsEntity.PlayEntity getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports ViewTypes.PLAY_ITEM, so all rows share one pool of recycled holders.
        return ViewTypes.PLAY_ITEM;
    }

    class MViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_play)
        TextView tvPlay;
        @BindView(R.id.lastPlay)
        SlantedTextView lastPlay;
        View rootView;

        public MViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }


        /**
         * The view id is Thresholds.playRowIdBase plus the position, so ids are unique per row and
         * differ from ids built on sourceRowIdBase when the two ranges do not overlap.
         */
        public void bind(int position, MediaDeatilsEntity.PlayEntity playEntity) {
            rootView.setId(Thresholds.playRowIdBase + position);
            tvPlay.setText(playEntity.getText());
            // Example: with selectedPosition 2, only row 2 shows the marker, and with -1 it is
            // hidden everywhere. Both branches set visibility, so a recycled row is reset.
            if (selectedPosition == -1 || position != selectedPosition) lastPlay.setVisibility(View.GONE);
            else lastPlay.setVisibility(View.VISIBLE);

        }

    }
}
