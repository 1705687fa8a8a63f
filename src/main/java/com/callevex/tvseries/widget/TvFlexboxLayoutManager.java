/*
 * Flexbox layout manager for TV lists whose constructors pass straight to FlexboxLayoutManager;
 * only the scroll-into-view request is changed.
 */
package com.callevex.tvseries.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class TvFlexboxLayoutManager extends FlexboxLayoutManager {
    public TvFlexboxLayoutManager(Context context) {
        super(context);
    }

    public TvFlexboxLayoutManager(Context context, int flexDirection) {
        super(context, flexDirection);
    }

    public TvFlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    public TvFlexboxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * When the parent is a TvRecyclerView, the request goes to that view's own three-argument
     * requestChildRectangleOnScreen, which drops focusedChildVisible and lets the view decide how
     * to bring the child on screen. Any other parent gets Flexbox's default behavior.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        if (parent instanceof TvRecyclerView) {
            return ((TvRecyclerView) parent).requestChildRectangleOnScreen(child, rect, immediate);
        }
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }
}
