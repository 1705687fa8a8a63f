// Stand-in for TRecyclerView, an app list kept in the tvrecyclerview library's package: a TvRecyclerView with its own listener type.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TRecyclerView extends TvRecyclerView {

    public TRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemListener(final OnItemListener listener) {
        setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                listener.onItemPreSelected(TRecyclerView.this, itemView, position);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                listener.onItemSelected(TRecyclerView.this, itemView, position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                listener.onItemClick(TRecyclerView.this, itemView, position);
            }
        });
    }

    /**
     * TvRecyclerView's item listener with this list as the parent.
     */
    public interface OnItemListener {
        void onItemPreSelected(TRecyclerView parent, View itemView, int position);

        void onItemSelected(TRecyclerView parent, View itemView, int position);

        void onItemClick(TRecyclerView parent, View itemView, int position);
    }
}
