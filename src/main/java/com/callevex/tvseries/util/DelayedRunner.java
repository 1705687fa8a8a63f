/*
 * Sends one empty message with what 0 to the given Handler after a delay; each schedule call
 * cancels the pending one first, so repeated calls push the message back and only the last one
 * fires.
 */
package com.callevex.tvseries.util;

import android.os.Handler;

public class DelayedRunner {

    private Runnable task = new Runnable() {
        @Override
        public void run() {
            cancel();
            handler.sendEmptyMessage(0);
        }
    };
    private Handler handler;

    public DelayedRunner(Handler handler) {
        this.handler = handler;
    }

    public DelayedRunner schedule(long delayMillisecond) {
        cancel();
        handler.postDelayed(task, delayMillisecond);
        return this;
    }

    public DelayedRunner cancel() {
        handler.removeCallbacks(task);
        return this;
    }


}
