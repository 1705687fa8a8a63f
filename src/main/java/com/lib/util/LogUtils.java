/*
 * Static logging gate over android.util.Log. Messages go out only while logging is enabled, which
 * AppConfig.setDebug controls, and a null tag or text is dropped.
 */
package com.lib.util;

import android.util.Log;

/**
 * 日志工具类
 */

public abstract class LogUtils {

    private static boolean enabled = true;

    public static void debug(String tag, String log) {
        if (tag != null && log != null) {
            if (enabled) {
                Log.d(tag, log);
            }
        }
    }

    public static void error(String tag, String log) {
        if (tag != null && log != null) {
            if (enabled) Log.e(tag, log);
        }
    }

    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }
}
