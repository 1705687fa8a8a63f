/*
 * Shows a grid of collected media items whose cover, score, state, title and actor come from the
 * MediaItemEntity list handed over by setItems. Each row view must be a SimpleZoomView, which the
 * holder uses to lock the right edge on every row except the last. Covers load through Glide, with
 * a Referer header when the entity has one. A focus listener on each row swaps between the full
 * content block and a lone unfocused title, and rows tagged "more" by bindEntity are left out of
 * that swap.
 */
package com.callevex.tvseries.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.callevex.tvseries.R;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.view.SimpleZoomView;

import java.util.List;

public class ModuleMyCollectRecyclerAdapter extends RecyclerView.Adapter<ModuleMyCollectRecyclerAdapter.MViewHolder> {

    /**
     * Null until setItems is first called; until then the adapter reports zero rows.
     */
    private List<MediaItemEntity> items;
    private Context context;

    public ModuleMyCollectRecyclerAdapter(Context context){
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        // A null entry in the list is not bound.
        MediaItemEntity entity = (MediaItemEntity) getItem(position);
        if (entity != null) {
            holder.bindEntity(position,entity);
        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mycollect_item, parent, false);
        return new MViewHolder(view);
    }

    public void setItems(List<MediaItemEntity> items){
        // The list is kept by reference, so later edits by the caller show up only after another
        // notify call.
        this.items = items;
        notifyDataSetChanged();
    }


    /***
     * 通过postion直接获得item
     * @param position
     * @return
     */
    public Object getItem(int position) {
        // Positions outside the list throw from List.get; RecyclerView only asks for positions
        // below getItemCount.
        return items == null ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder{

        /**
         * The same object as itemView, cast once; the cast fails if the inflated layout root is
         * not a SimpleZoomView.
         */
        SimpleZoomView zoomView;

        @BindView(R.id.ivGridCover)
        ImageView ivGridCover;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_state)
        TextView tvState;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_title_coll_unfouce)
        TextView tvTitleUnfouce;

        @BindView(R.id.tv_actor)
        TextView tvActor;

        @BindView(R.id.layout_content)
        LinearLayout layoutContent;

        public MViewHolder(View itemView) {
            super(itemView);
            zoomView = (SimpleZoomView) itemView;
            ButterKnife.bind(this, itemView);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The tag is a String set by bindEntity to "more" or ""; "more".equals(tag) is
                    // also false when the tag is null.
                    String tag = (String) v.getTag();
                    if ("more".equals(tag)){
                        return;
                    }
                    // Focused rows show layoutContent and hide the standalone title; unfocused
                    // rows do the reverse.
                    if (hasFocus){
                        layoutContent.setVisibility(View.VISIBLE);
                        tvTitleUnfouce.setVisibility(View.GONE);
                    }else{
                        layoutContent.setVisibility(View.GONE);
                        tvTitleUnfouce.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        public void bindEntity(int position,MediaItemEntity entity){
            // Only the last row unlocks its right edge; for example with 5 items, position 4
            // unlocks and positions 0 to 3 lock. The call goes to the outer adapter's
            // getItemCount, so it uses the current list size.
            if (position == getItemCount() - 1) {
                zoomView.unlockRightEdge();
            }else{
                zoomView.lockRightEdge();
            }

            // With a Referer, the image URL is wrapped in a GlideUrl carrying that header;
            // otherwise the plain image string is loaded. Both paths show ic_placeholder while
            // loading and ic_no_movecover on failure.
            if (!TextUtils.isEmpty(entity.getReferer())) {
                GlideUrl glideUrl = new GlideUrl(entity.getImage(), new LazyHeaders.Builder()
                        .addHeader("Referer", entity.getReferer())
                        .build());
                Glide.with(context)
                        .load(glideUrl)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_no_movecover)
                        .into(ivGridCover);
            } else {
                Glide.with(context)
                        .load(entity.getImage())
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_no_movecover)
                        .into(ivGridCover);
            }

            // The entry named 查看更多 is the "see more" tile; it hides the score and unfocused title,
            // clears the state label and is tagged so the focus listener leaves it alone. Other
            // items show the unfocused title again unless the row has focus.
            if ("查看更多".equals(entity.getName())){
                zoomView.setTag("more");
                tvScore.setVisibility(View.INVISIBLE);
                tvTitleUnfouce.setVisibility(View.INVISIBLE);
                tvState.setText("");
            }else{
                zoomView.setTag("");
                // Matches the focus listener, so a rebound row that already has focus keeps the
                // unfocused title hidden.
                tvTitleUnfouce.setVisibility(zoomView.hasFocus() ? View.GONE : View.VISIBLE);
                tvTitle.setText(entity.getName());
                tvState.setText(entity.getState());
                tvTitleUnfouce.setText(entity.getName());
                // tvActor is hidden for an item without actors, so a recycled row never keeps an
                // earlier row's actor text.
                if (!TextUtils.isEmpty(entity.getActor())){
                    tvActor.setVisibility(View.VISIBLE);
                    tvActor.setText(entity.getActor());
                }else{
                    tvActor.setVisibility(View.GONE);
                }
            }
        }

    }
}
