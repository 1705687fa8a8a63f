package com.callevex.tvseries.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Focusable, clickable container for a button beside the home tabs.
 */
public class TabView extends FrameLayout {

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Focusable so the D-pad reaches it, clickable so a centre press acts as a click.
        setFocusable(true);
        setClickable(true);
    }
}
