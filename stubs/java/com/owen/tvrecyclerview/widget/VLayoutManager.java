// Stand-in for the tvrecyclerview library's VLayoutManager (com.owen.tvrecyclerview): vlayout's manager made from XML.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.android.vlayout.VirtualLayoutManager;

public class VLayoutManager extends VirtualLayoutManager {

    /**
     * Takes android:orientation from the layout (vertical by default).
     */
    public VLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, getProperties(context, attrs, defStyleAttr, defStyleRes).orientation, false);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        if (parent instanceof TvRecyclerView) {
            return parent.requestChildRectangleOnScreen(child, rect, immediate);
        }
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }
}
