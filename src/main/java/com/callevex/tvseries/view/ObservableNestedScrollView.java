/*
 * Tracks whether a nested scroll view's content sits at its top or bottom edge and reports this to
 * an optional ScrollEdgeListener. The flags are updated in onOverScrolled, and in onScrollChanged
 * only below API 9. Each update calls dispatchScrollEdge, which reports top in preference to
 * bottom and does nothing when neither flag is set or no listener is registered.
 */
package com.callevex.tvseries.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

/**
 * Observable scroll view
 */

public class ObservableNestedScrollView extends SmoothNestedScrollView {

    private boolean atTop = true;
    private boolean atBottom = false;
    ScrollEdgeListener scrollListener;

    public ObservableNestedScrollView(Context context) {
        super(context);
    }

    private void dispatchScrollEdge() {
        if (atTop) {
            if (scrollListener != null)
                scrollListener.onReachTop();
        } else if (atBottom) {
            if (scrollListener != null)
                scrollListener.onReachBottom();
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                  boolean clampedY) {

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // A clamped over-scroll at offset 0 is the top edge, and one at any other offset is the
        // bottom. For example, scrollY 0 with clampedY true sets atTop, while scrollY 500 with
        // clampedY true sets atBottom.
        if (scrollY == 0) {
            atTop = clampedY;
            atBottom = false;
        } else {
            atTop = false;
            atBottom = clampedY;
        }
        dispatchScrollEdge();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (Build.VERSION.SDK_INT < 9) {
            if (getScrollY() == 0) {
                atTop = true;
                atBottom = false;
            } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {
                atBottom = true;
                atTop = false;
            } else {
                atTop = false;
                atBottom = false;
            }
            dispatchScrollEdge();
        }
    }

    public void setScrollEdgeListener(ScrollEdgeListener listener) {
        scrollListener = listener;
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public interface ScrollEdgeListener {
        void onReachBottom();

        void onReachTop();
    }
}
