/*
 * EditText that reports the release of the back key to an optional listener before the input
 * method handles it, which is the point where a shown soft keyboard is dismissed.
 */
package com.callevex.tvseries.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class KeyEditText extends EditText {

    public KeyEditText(Context context) {
        super(context);
    }

    public KeyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KeyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnKeyBoardHideListener keyBoardHideListener;

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // The base handling runs first, then the listener; returning false lets the key keep
            // travelling to the IME and the window.
            super.onKeyPreIme(keyCode,event);
            if (keyBoardHideListener != null) keyBoardHideListener.onBackKeyPressed(keyCode,event);
            return false;
        }
        // Back key presses and all other keys get only the default behaviour.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener keyBoardHideListener) {
        this.keyBoardHideListener = keyBoardHideListener;
    }

    /**
     * 当EditText获取到焦点的时候弹出的软键盘隐藏键盘时的回调函数
     *
     */
    public interface OnKeyBoardHideListener{
        void onBackKeyPressed(int keyCode,KeyEvent event);
    }
}
