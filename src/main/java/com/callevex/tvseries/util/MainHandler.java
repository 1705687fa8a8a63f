/*
 * Posts Runnables to the main thread: at once when delay is 0, and after delay milliseconds
 * otherwise.
 */
package com.callevex.tvseries.util;

import android.os.Handler;

import com.callevex.tvseries.IApplication;

/**
 * 主线程Handler
 */
public class MainHandler {

    /**
     * Created when the class first loads, so IApplication must already have its instance by then.
     */
    public static Handler handler = new Handler(IApplication.getInstance().getMainLooper());

    public static void postOnMain(Runnable runnable, long delay) {
        if (delay == 0) {
            handler.post(runnable);
        } else {
            handler.postDelayed(runnable, delay);
        }
    }

}
