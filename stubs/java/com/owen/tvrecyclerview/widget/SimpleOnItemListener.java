// Stand-in for the tvrecyclerview library's SimpleOnItemListener (com.owen.tvrecyclerview): an OnItemListener that does nothing.
package com.owen.tvrecyclerview.widget;

import android.view.View;

public class SimpleOnItemListener implements TvRecyclerView.OnItemListener {
    @Override
    public void a(TvRecyclerView parent, View itemView, int position) {
    }

    @Override
    public void b(TvRecyclerView parent, View itemView, int position) {
    }

    @Override
    public void c(TvRecyclerView parent, View itemView, int position) {
    }
}
