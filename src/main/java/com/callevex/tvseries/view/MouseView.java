/*
 * Draws a cursor image over its content and moves it with D-pad keys, turning key presses into
 * pointer events for the WebView held by a MouseWebView. onCursorKeyEvent moves cursorX and
 * cursorY in 35 px steps, kept within this view's measured size, sends a hover move at the new
 * point and calls requestLayout; onLayout then places the cursor there. At the top or bottom edge
 * the MouseWebView scrolls. Center and enter become touch down and up, and back goes back in
 * WebView history.
 */
package com.callevex.tvseries.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.callevex.tvseries.R;

public class MouseView extends FrameLayout  {
    private ImageView cursorView;
    /**
     * Top-left corner of the cursor in this view's pixels; also the point sent with hover events.
     */
    private int cursorX = 0;
    private int cursorY = 0;
    private int cursorWidth;
    private int cursorHeight;
    private Bitmap cursorBitmap;
    /**
     * Pixels per key press, used for both cursor moves and edge scrolling.
     */
    private int moveStep = 35;
    private Handler handler = new Handler();
    private Runnable hideCursorRunnable = new Runnable() {
        @Override
        public void run() {
            cursorView.setVisibility(GONE);
        }
    };

    public MouseView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MouseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MouseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private Bitmap toScaledBitmap(Drawable drawable) {
        // The drawable must be a BitmapDrawable or the cast throws; it is scaled with filtering to
        // 80 x 80, which also sets cursorWidth and cursorHeight.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int newWidth = 80;
        int newHeight = 80;
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    private void initView() {
        cursorBitmap = toScaledBitmap(getResources().getDrawable(R.drawable.ic_mouse));
        cursorView = new ImageView(getContext());
        cursorView.setImageBitmap(cursorBitmap);
        addView(cursorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cursorWidth = cursorBitmap.getWidth();
        cursorHeight = cursorBitmap.getHeight();
        // The cursor starts at (100, 100).
        cursorX = 100;
        cursorY = 100;

        resetTimer();
    }

    private void resetTimer() {
    }

    private void dispatchCursorEvent(WebView webView, int x, int y, int action) {
        // Down time and event time are both now, so each event stands alone; coordinates are in
        // this view's space and are passed unchanged.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        // Hover moves need a pointer source and go through dispatchGenericMotionEvent; other
        // actions are sent as touch events.
        if (action == MotionEvent.ACTION_HOVER_MOVE) {
            event.setSource(InputDevice.SOURCE_CLASS_POINTER);
            webView.dispatchGenericMotionEvent(event);
        } else
            webView.dispatchTouchEvent(event);
    }

    public boolean onCursorKeyEvent(MouseWebView webView, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            resetTimer();
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Example with step 35: cursorY 20 cannot move up by 35, so it becomes 0, and
                    // the page scrolls up 35 only if its scrollY is at least 35.
                    if (cursorY - moveStep >= 0) {
                        cursorY = cursorY - moveStep;
                    } else {
                        cursorY = 0;
                        if (webView.getScrollY() - moveStep >= 0)
                            webView.scrollBy(0, -moveStep);
                    }
                    dispatchCursorEvent(webView.mWebView, cursorX, cursorY, MotionEvent.ACTION_HOVER_MOVE);
                    requestLayout();
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Keeps the cursor's bottom edge inside the measured height; e.g. a height of
                    // 1080 and a cursor of 80 cap cursorY at 1000.
                    if (cursorY + moveStep + cursorHeight <= getMeasuredHeight()) {
                        cursorY = cursorY + moveStep;
                    } else {
                        cursorY = getMeasuredHeight() - cursorHeight;
                        // Scrolls down while scaled content height minus view height minus scrollY
                        // is not negative; e.g. content 2000 at scale 1, height 1080 and scrollY
                        // 900 give 20, so the page scrolls 35.
                        if (webView.mWebView.getContentHeight()*webView.mWebView.getScale() - webView.getHeight() - webView.getScrollY() >= 0)
                            webView.scrollBy(0, +moveStep);
                    }
                    dispatchCursorEvent(webView.mWebView, cursorX, cursorY, MotionEvent.ACTION_HOVER_MOVE);
                    requestLayout();
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Horizontal moves only keep the cursor in range; the page is never scrolled
                    // sideways.
                    if (cursorX - moveStep >= 0) {
                        cursorX = cursorX - moveStep;
                    } else {
                        cursorX = 0;
                    }
                    dispatchCursorEvent(webView.mWebView, cursorX, cursorY, MotionEvent.ACTION_HOVER_MOVE);
                    requestLayout();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (cursorX + moveStep + cursorWidth <= getMeasuredWidth()) {
                        cursorX = cursorX + moveStep;
                    } else {
                        cursorX = getMeasuredWidth() - cursorWidth;
                    }
                    dispatchCursorEvent(webView.mWebView, cursorX, cursorY, MotionEvent.ACTION_HOVER_MOVE);
                    requestLayout();
                    break;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // KeyEvent.ACTION_DOWN and ACTION_UP equal MotionEvent.ACTION_DOWN and
                    // ACTION_UP, so the key action becomes a touch down here and a touch up on
                    // release, 5 px inside the cursor's corner.
                    dispatchCursorEvent(webView.mWebView, cursorX + 5, cursorY + 5, event.getAction());
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // Returns true only when the WebView has no history; a goBack and every other
                    // key return false.
                    if (!webView.mWebView.canGoBack()) {
                        Log.d("jdk","return true");
                        return true;
                    }
                    webView.mWebView.goBack();
                    break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    dispatchCursorEvent(webView.mWebView, cursorX + 5, cursorY + 5, event.getAction());
                    break;
            }
        }
        return false;
    }






    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super places the cursor like any other child; it is then moved to its own coordinates.
        super.onLayout(changed, left, top, right, bottom);
        if (cursorView != null) {
            cursorView.layout(cursorX, cursorY, cursorX + cursorView.getMeasuredWidth(), cursorY + cursorView.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (cursorView != null && cursorBitmap != null) {
            // The cursor is measured exactly to the bitmap size, 80 x 80, whatever the parent's
            // specs are.
            cursorView.measure(MeasureSpec.makeMeasureSpec(cursorBitmap.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cursorBitmap.getHeight(), MeasureSpec.EXACTLY));
        }
    }
}
