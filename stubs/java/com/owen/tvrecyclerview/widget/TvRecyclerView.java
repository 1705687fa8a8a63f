// Stand-in for the tvrecyclerview library's TvRecyclerView (com.owen.tvrecyclerview): a RecyclerView for the D-pad.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.owen.tvrecyclerview.R;

import java.util.ArrayList;

/**
 * Keeps the selected (last focused) item, moves focus between items by arrow keys, scrolls the
 * selection to an offset from the edges or to the centre, spaces the items, reports items to an
 * OnItemListener (pre-selected: focus leaves, selected: focus arrives, click) and asks for more data when the
 * selection nears the end.
 */
public class TvRecyclerView extends RecyclerView {
    private OnItemListener itemListener;
    private OnLoadMoreListener loadMoreListener;
    private int selectedPosition = -1;
    private int pendingSelection = -1;
    private int offsetStart;
    private int offsetEnd;
    private boolean selectedItemAtCentered;
    private boolean hasMoreData;
    private boolean loadingMore;
    private int loadMoreBeforehandCount = 4;
    private final Rect spacing = new Rect();
    private final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = this::onFocusMoved;
    private final OnClickListener clickListener = v -> {
        if (itemListener != null) itemListener.onItemClick(this, v, getChildAdapterPosition(v));
    };

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TvRecyclerView, defStyle, 0);
        // Only tv_layoutManager is read here; the library also takes its spacing, offset and
        // centring attributes from XML.
        String manager = a.getString(R.styleable.TvRecyclerView_tv_layoutManager);
        a.recycle();
        if ("VLayoutManager".equals(manager)) {
            setLayoutManager(new VLayoutManager(context, attrs, defStyle, 0));
        } else if ("V7GridLayoutManager".equals(manager)) {
            setLayoutManager(new V7GridLayoutManager(context, attrs, defStyle, 0));
        }
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(spacing);
            }
        });
    }

    public void setOnItemListener(OnItemListener listener) {
        itemListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public void setLoadMoreBeforehandCount(int count) {
        loadMoreBeforehandCount = count;
    }

    /**
     * Ends a load-more, so the next selection near the end may ask again.
     */
    public void finishLoadMore() {
        loadingMore = false;
    }

    /**
     * Keeps the selected item at least start / end pixels from the edges when focus scrolls it.
     */
    public void setSelectedItemOffset(int start, int end) {
        offsetStart = start;
        offsetEnd = end;
    }

    /**
     * Vertical and horizontal space between items, split around each item.
     */
    public void setSpacingWithMargins(int vertical, int horizontal) {
        spacing.set(horizontal / 2, vertical / 2, horizontal - horizontal / 2, vertical - vertical / 2);
        invalidateItemDecorations();
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    public void setSelectedItemAtCentered(boolean centered) {
        selectedItemAtCentered = centered;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Focuses the item, scrolling to it first when it is not laid out (or not loaded yet).
     */
    public void setSelection(int position) {
        selectedPosition = pendingSelection = position;
        if (!focusPending()) scrollToPosition(position);
    }

    public void setSelectionWithSmooth(int position) {
        selectedPosition = pendingSelection = position;
        if (!focusPending()) smoothScrollToPosition(position);
    }

    public void setDefaultSelect(int position) {
        setSelection(position);
    }

    private boolean focusPending() {
        ViewHolder holder = pendingSelection < 0 ? null : findViewHolderForAdapterPosition(pendingSelection);
        if (holder == null) return false;
        pendingSelection = -1;
        holder.itemView.requestFocus();
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        focusPending();
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == SCROLL_STATE_IDLE) focusPending();
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        // An item whose adapter set its own click listener keeps it.
        if (!child.hasOnClickListeners()) child.setOnClickListener(clickListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
        super.onDetachedFromWindow();
    }

    private void onFocusMoved(View oldFocus, View newFocus) {
        View oldItem = itemOf(oldFocus);
        View newItem = itemOf(newFocus);
        if (oldItem == newItem) return;
        if (oldItem != null && itemListener != null) itemListener.onItemPreSelected(this, oldItem, getChildAdapterPosition(oldItem));
        if (newItem == null) return;
        selectedPosition = getChildAdapterPosition(newItem);
        if (itemListener != null) itemListener.onItemSelected(this, newItem, selectedPosition);
        if (hasMoreData && !loadingMore && loadMoreListener != null
                && selectedPosition >= getAdapter().getItemCount() - 1 - loadMoreBeforehandCount) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * The item (direct child) that holds the view, or null when the view is not in this list.
     */
    private View itemOf(View view) {
        while (view != null && view.getParent() != this) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /**
     * Arrow keys the items leave unhandled move focus to the next item in that direction; at the
     * list's edge the key is left to the window.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) return true;
        int direction = 0;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = FOCUS_RIGHT;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = FOCUS_DOWN;
                break;
        }
        View focused = findFocus();
        if (direction == 0 || focused == null || event.getAction() != KeyEvent.ACTION_DOWN) return false;
        View next = focused.focusSearch(direction);
        return next != null && next != focused && itemOf(next) != null && next.requestFocus(direction);
    }

    /**
     * Focus coming from outside the list lands on the selected item when it is laid out.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        ViewHolder holder = hasFocus() || selectedPosition < 0 ? null : findViewHolderForAdapterPosition(selectedPosition);
        if (holder != null && holder.itemView.hasFocusable()) {
            holder.itemView.addFocusables(views, direction, focusableMode);
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    /**
     * Scrolls so that the item keeps the offsets from the edges, or sits in the centre.
     * VLayoutManager and V7GridLayoutManager hand focus scrolling here.
     */
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        boolean vertical = getLayoutManager().canScrollVertically();
        int start = vertical ? child.getTop() + rect.top : child.getLeft() + rect.left;
        int size = vertical ? rect.height() : rect.width();
        int extent = vertical ? getHeight() : getWidth();
        int scroll = 0;
        if (selectedItemAtCentered) {
            scroll = start + size / 2 - extent / 2;
        } else if (start < offsetStart) {
            scroll = start - offsetStart;
        } else if (start + size > extent - offsetEnd) {
            scroll = start + size - extent + offsetEnd;
        }
        if (scroll == 0) return false;
        if (immediate) {
            scrollBy(vertical ? 0 : scroll, vertical ? scroll : 0);
        } else {
            smoothScrollBy(vertical ? 0 : scroll, vertical ? scroll : 0);
        }
        return true;
    }

    /**
     * onItemPreSelected: the item loses focus; onItemSelected: it gains focus; onItemClick: it is
     * clicked. The parent may be null when an adapter reports a click itself.
     */
    public interface OnItemListener {
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }

    /**
     * Load-more: asked when the selection comes within the beforehand count of the end while there
     * is more data and no load is running.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
