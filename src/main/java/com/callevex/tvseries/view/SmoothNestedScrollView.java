/*
 * Differs from NestedScrollView only in switching on smooth scrolling when constructed.
 */
package com.callevex.tvseries.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView whose key and focus scrolls are animated.
 */
public class SmoothNestedScrollView extends NestedScrollView {

    public SmoothNestedScrollView(Context context) {
        this(context, null);
    }

    public SmoothNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors reach this call, since the one-argument form delegates here with null
        // attributes.
        setSmoothScrollingEnabled(true);
    }
}
