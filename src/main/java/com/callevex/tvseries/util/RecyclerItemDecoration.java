/*
 * Gives every RecyclerView item the same margins, either one size on all four sides or a separate
 * size per side.
 */
package com.callevex.tvseries.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private int defaultSpace;
    private int top;
    private int right;
    private int bottom;
    private int left;

    public RecyclerItemDecoration(int space) {
        this.defaultSpace = space;
    }

    public RecyclerItemDecoration(int top, int right, int bottom, int left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A side left at 0 takes defaultSpace, and the fields are overwritten on the first call
        // and kept. With new RecyclerItemDecoration(8) all sides become 8; with the four-side
        // constructor defaultSpace is 0, so zero sides stay 0.
        if (top == 0) {
            top = defaultSpace;
        }
        if (right == 0) {
            right = defaultSpace;
        }
        if (bottom == 0) {
            bottom = defaultSpace;
        }
        if (left == 0) {
            left = defaultSpace;
        }
        outRect.top = top;
        outRect.right = right;
        outRect.bottom = bottom;
        outRect.left = left;
    }


}
