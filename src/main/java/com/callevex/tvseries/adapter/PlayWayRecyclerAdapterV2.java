/*
 * Shows each play entry of a media detail as one text row in a RecyclerView. The list is handed
 * over once in the constructor and read in place, since there is no setter. onCreateViewHolder
 * inflates a row and gives its holder a focus listener that recolours the text. onBindViewHolder
 * fetches the entry through getItem and writes its text.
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
import com.callevex.tvseries.model.MediaDeatilsEntity;

import java.util.List;

/**
 * Lists the play entries of a media detail, one text row each.
 */
public class PlayWayRecyclerAdapterV2 extends RecyclerView.Adapter<PlayWayRecyclerAdapterV2.MViewHolder> {

    private Context context;
    private List<MediaDeatilsEntity.PlayListEntity> playList;

    public PlayWayRecyclerAdapterV2(Context context, List<MediaDeatilsEntity.PlayListEntity> playList) {
        this.context = context;
        this.playList = playList;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        // getItem returns Object, hence the cast; it yields null when the list is null or holds
        // null at this position, and such a row keeps whatever text it showed before.
        MediaDeatilsEntity.PlayListEntity item = (MediaDeatilsEntity.PlayListEntity) getItem(position);
        if (item != null)
            holder.bind(position, item);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_filterplay_neihe,parent,false);
        return new MViewHolder(view);
    }

    public Object getItem(int pos) {

        return playList == null ? null : playList.get(pos);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return playList == null ? 0 : playList.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.tv_play)
        TextView tvPlay;


        public MViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder, not per bind, so it stays with the view across
            // recycling; focused rows get white text, unfocused ones text_black.
            this.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        tvPlay.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        tvPlay.setTextColor(context.getResources().getColor(R.color.text_black));
                    }
                }
            });
        }

        public void bind(int position, MediaDeatilsEntity.PlayListEntity bean) {
            tvPlay.setText(bean.getText());
        }

    }
}
