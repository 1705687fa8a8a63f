// Stand-in for TRecyclerView, an app list kept in the tvrecyclerview library's package: a TvRecyclerView with its own listener type.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TRecyclerView extends TvRecyclerView {

    public TRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * As B: the selected item's offsets from the edges.
     */
    public void q(int start, int end) {
        B(start, end);
    }

    /**
     * As C: the space between items.
     */
    public void r(int vertical, int horizontal) {
        C(vertical, horizontal);
    }

    public void setOnItemListener(final d listener) {
        setOnItemListener(new OnItemListener() {
            @Override
            public void a(TvRecyclerView parent, View itemView, int position) {
                listener.a(TRecyclerView.this, itemView, position);
            }

            @Override
            public void b(TvRecyclerView parent, View itemView, int position) {
                listener.b(TRecyclerView.this, itemView, position);
            }

            @Override
            public void c(TvRecyclerView parent, View itemView, int position) {
                listener.c(TRecyclerView.this, itemView, position);
            }
        });
    }

    /**
     * a: the item loses focus; b: it gains focus; c: it is clicked.
     */
    public interface d {
        void a(TRecyclerView parent, View itemView, int position);

        void b(TRecyclerView parent, View itemView, int position);

        void c(TRecyclerView parent, View itemView, int position);
    }
}
