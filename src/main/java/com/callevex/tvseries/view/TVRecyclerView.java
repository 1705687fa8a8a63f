package com.callevex.tvseries.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * RecyclerView for the home tab lists: reports the item that gains and the one that loses focus,
 * passes item clicks on with their position, and focuses a chosen position once it is laid out.
 */
public class TVRecyclerView extends RecyclerView {

    public interface OnItemStateChangeListener {
        void onItemSelected(TVRecyclerView parent, View itemView, int position);

        void onItemDeselected(TVRecyclerView parent, View itemView, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(TVRecyclerView parent, View itemView, int position);
    }

    private OnItemStateChangeListener stateListener;
    private OnItemClickListener clickListener;
    private boolean selectedItemAtCentered;
    private int offsetStart;
    private int offsetEnd;
    // position to focus at the next layout that has it, or NO_POSITION
    private int pendingSelect = NO_POSITION;

    /**
     * The old item is deselected before the new one is selected.
     */
    private final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // findContainingItemView gives this list's direct child holding the view, or null when
            // the view lies outside the list.
            View oldItem = oldFocus == null ? null : findContainingItemView(oldFocus);
            View newItem = newFocus == null ? null : findContainingItemView(newFocus);
            // A move within one item, or between two views outside the list, reports nothing;
            // without a listener nothing is computed further.
            if (oldItem == newItem || stateListener == null) {
                return;
            }
            if (oldItem != null) {
                // The position can be NO_POSITION for an item whose adapter data has changed; it
                // is passed on as is.
                stateListener.onItemDeselected(TVRecyclerView.this, oldItem, getChildAdapterPosition(oldItem));
            }
            if (newItem != null) {
                stateListener.onItemSelected(TVRecyclerView.this, newItem, getChildAdapterPosition(newItem));
            }
        }
    };

    private final OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = getChildAdapterPosition(v);
            // Clicks on items that have no adapter position are dropped.
            if (clickListener != null && position != NO_POSITION) {
                clickListener.onItemClick(TVRecyclerView.this, v, position);
            }
        }
    };

    private final Runnable selectPending = new Runnable() {
        @Override
        public void run() {
            // The pending position is cleared only once its holder exists; otherwise it waits for
            // a later layout.
            ViewHolder holder = pendingSelect == NO_POSITION ? null : findViewHolderForAdapterPosition(pendingSelect);
            if (holder != null) {
                pendingSelect = NO_POSITION;
                holder.itemView.requestFocus();
            }
        }
    };

    public TVRecyclerView(Context context) {
        this(context, null);
    }

    public TVRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemStateChangeListener(OnItemStateChangeListener listener) {
        this.stateListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setSelectedItemAtCentered(boolean centered) {
        this.selectedItemAtCentered = centered;
    }

    /**
     * Keeps a focused item at least this far from the start and the end of the list.
     */
    public void setCenterOffset(int start, int end) {
        this.offsetStart = start;
        this.offsetEnd = end;
    }

    public void setDefaultSelect(int position) {
        pendingSelect = position;
        // Scrolling brings the item into a layout, and onLayout then focuses it.
        scrollToPosition(position);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Each attached item gets the shared click listener, replacing any listener the adapter
        // set on it.
        child.setOnClickListener(itemClickListener);
    }

    /**
     * The pending item is focused in a posted task, after the work already queued (such as a
     * fragment transaction) has run.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingSelect != NO_POSITION) {
            // Every layout while a position is pending posts the task again; each run checks
            // whether the holder exists yet.
            post(selectPending);
        }
    }

    /**
     * With a centred selection or offsets set, the focused item is scrolled to its place.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (!selectedItemAtCentered && offsetStart == 0 && offsetEnd == 0) {
            return;
        }
        // A missing layout manager counts as horizontal.
        boolean vertical = getLayoutManager() != null && getLayoutManager().canScrollVertically();
        int size = vertical ? getHeight() : getWidth();
        int start = vertical ? child.getTop() : child.getLeft();
        int end = vertical ? child.getBottom() : child.getRight();
        int delta = 0;
        if (selectedItemAtCentered) {
            // Example: item 300 to 500 in a 1000 px wide list gives (800 - 1000) / 2 = -100,
            // moving its centre from 400 to 500.
            delta = (start + end - size) / 2;
        } else if (start < offsetStart) {
            // Negative delta scrolls back so the item starts exactly offsetStart in.
            delta = start - offsetStart;
        } else if (end > size - offsetEnd) {
            // Example: size 1000, offsetEnd 100, item ending at 950 gives delta 50, so it ends at
            // 900.
            delta = end - size + offsetEnd;
        }
        if (delta != 0) {
            smoothScrollBy(vertical ? 0 : delta, vertical ? delta : 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so the listener is taken off the same observer it was added to.
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
        super.onDetachedFromWindow();
    }
}
