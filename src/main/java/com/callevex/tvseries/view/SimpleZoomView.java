package com.callevex.tvseries.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Focusable card container that zooms in while it has focus. A locked edge keeps focus among the
 * card's siblings when the D-pad points that way; the cards at the ends of a row unlock theirs.
 */
public class SimpleZoomView extends FrameLayout {
    /**
     * Scale of a focused card; 1.1 draws it 10% larger around its pivot.
     */
    private static final float FOCUS_SCALE = 1.1f;

    private boolean leftEdgeLocked;
    private boolean rightEdgeLocked;

    public SimpleZoomView(Context context) {
        this(context, null);
    }

    public SimpleZoomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Focusable so the D-pad can land on a card without a focusable child.
        setFocusable(true);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        float scale = gainFocus ? FOCUS_SCALE : 1f;
        // Losing focus animates back to 1, so a card never stays zoomed after focus leaves it.
        animate().scaleX(scale).scaleY(scale).setDuration(150).start();
    }

    @Override
    public View focusSearch(int direction) {
        View next = super.focusSearch(direction);
        // Only left and right can be locked; up and down always take the normal search result.
        boolean locked = direction == FOCUS_LEFT ? leftEdgeLocked : direction == FOCUS_RIGHT && rightEdgeLocked;
        // A locked edge keeps focus on this card when the search finds nothing or a view with
        // another parent.
        if (locked && (next == null || next.getParent() != getParent())) {
            return this;
        }
        return next;
    }

    public void lockLeftEdge() {
        leftEdgeLocked = true;
    }

    public void unlockLeftEdge() {
        leftEdgeLocked = false;
    }

    public void lockRightEdge() {
        rightEdgeLocked = true;
    }

    public void unlockRightEdge() {
        rightEdgeLocked = false;
    }
}
