/*
 * Counts down whole seconds on a java.util.Timer thread and reports each tick to the given
 * Handler, so the updates arrive on the Handler's thread.
 */
package com.callevex.tvseries.util;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {
    private Timer timer = null;
    private int remaining = 0;
    private Handler handler;

    public CountdownTimer(Handler handler) {
        this.handler = handler;
    }

    public void start(int seconds) {
        remaining = seconds;
        if (timer != null) {
            stop();
        }
        timer = new Timer();
        // Example, start(3): the first run after 10 ms sends what 1101 with arg1 2, the next runs
        // send 1 and then 0 a second apart, and the run about 3 s in sends what 1100 and cancels
        // the timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (remaining <= 0) {
                    handler.sendEmptyMessage(1100);
                    stop();
                    return;
                }
                --remaining;
                Message msg = handler.obtainMessage();
                msg.arg1 = remaining;
                msg.what = 1101;
                handler.sendMessage(msg);
            }
        }, 10, 1000);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
