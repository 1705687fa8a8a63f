/*
 * Supplies one row for a vlayout DelegateAdapter; that row hosts a horizontal TvRecyclerView into
 * which the inner adapter passed at construction is plugged. The row uses a LinearLayoutHelper and
 * reports the HORIZONTAL view type. The inner list's selected position is saved when the row
 * leaves the window and restored when it returns, so scrolling the outer list away and back keeps
 * the selection.
 */
package com.callevex.tvseries.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.callevex.tvseries.R;
import com.callevex.tvseries.config.ViewTypes;

/**
 * 用于承载一个水平方向的Item
 */
public class VLayoutHorizontalAdapter extends DelegateAdapter.Adapter<VLayoutHorizontalAdapter.ChildViewHolder> {

    /**
     * Holder from the latest bind; getRecyclerView returns null until the row has been bound once.
     */
    private ChildViewHolder holder;
    private RecyclerView.Adapter adapter;
    /**
     * Starts at 0 and is only written on detach, so the first attach selects position 0.
     */
    private int selectedPosition;
    private Context context;
    private boolean centerSelected = false;
    private TvRecyclerView.OnItemListener itemListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public VLayoutHorizontalAdapter(Context context, RecyclerView.Adapter adapter, TvRecyclerView.OnItemListener itemListener) {
        this.context = context;
        this.adapter = adapter;
        this.itemListener = itemListener;
    }

    public TvRecyclerView getRecyclerView() {
        return holder == null ? null : holder.recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        return ViewTypes.HORIZONTAL;
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        // Each bind re-plugs the inner adapter and calls notifyDataSetChanged on it, so the inner
        // list fully redraws whenever this row is rebound.
        this.holder = holder;
        holder.bindAdapter(adapter);
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.vlayout_horizontal_view, parent, false));
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the inner adapter holds.
        return 1;
    }

    @Override
    public void onViewAttachedToWindow(ChildViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.recyclerView.setSelectedPosition(selectedPosition);
    }

    @Override
    public void onViewDetachedFromWindow(ChildViewHolder holder) {

        // The selection saved here is pushed back in onViewAttachedToWindow.
        selectedPosition = holder.recyclerView.getSelectedPosition();
        super.onViewDetachedFromWindow(holder);
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        TvRecyclerView recyclerView;

        public ChildViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.childMediaRv);
            // These layout choices are made once per holder from fields read at construction;
            // changing centerSelected or itemListener later does not affect existing holders.
            if (centerSelected) {

                recyclerView.setSelectedItemAtCentered(true);
            } else {
                // Both item offsets take the w_100 dimension when the selection is not centred.
                int selectedOffset = (int) context.getResources().getDimension(R.dimen.w_100);
                recyclerView.setSelectedItemOffset(selectedOffset, selectedOffset);
            }
            int spacing = (int) context.getResources().getDimension(R.dimen.w_35);
            recyclerView.setSpacingWithMargins(spacing, spacing);
            if (itemListener != null)
                recyclerView.setOnItemListener(itemListener);
        }

        public void bindAdapter(RecyclerView.Adapter adapter) {
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
