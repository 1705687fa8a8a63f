/*
 * Shows the current time as HH:mm in a TextView, setting it once at construction and again on each
 * minute tick the system broadcasts.
 */
package com.callevex.tvseries.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.widget.TextView;

import java.text.SimpleDateFormat;

/**
 * 监听系统时间，一分钟变一次
 */
public class TimeTickUpdater {
    /**
     * Bound to the looper of the thread that constructs the updater, which is where text updates
     * are posted, so the updater must be built on the UI thread.
     */
    Handler handler = new Handler();
    private TextView timeView;

    public TimeTickUpdater(Context context, TextView timeView) {
        this.timeView = timeView;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        timeView.setText(simpleDateFormat.format(Long.valueOf(System.currentTimeMillis())));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // Field initializers run before the constructor body, so timeTickReceiver is already set
        // here even though it is declared below.
        context.registerReceiver(timeTickReceiver, intentFilter);
    }

    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_TIME_TICK)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                        String time = simpleDateFormat.format(Long.valueOf(System.currentTimeMillis()));
                        timeView.setText(time);
                    }
                });
            }
        }
    };

    /**
     * Pairs with the registration in the constructor; until it runs, the receiver keeps getting
     * ticks and keeps holding timeView.
     */
    public void unregister(Context context) {
        context.unregisterReceiver(timeTickReceiver);
    }
}
