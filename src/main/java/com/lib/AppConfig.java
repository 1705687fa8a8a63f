/*
 * Holds static, app-wide settings that other classes read: the AppInfo that supplies token,
 * channel and ids, the cache subfolder, and the debug flag.
 */
package com.lib;

import com.lib.util.LogUtils;
import com.lib.util.StorageUtils;

/**
 * 应用基本信息
 */

public class AppConfig {

    public static AppInfo app;

    public static void setApp(AppInfo app) {
        AppConfig.app = app;
    }

    public static void setCacheSubDir(String dir) {
        StorageUtils.subDir = dir;
    }

    private static boolean debug;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        AppConfig.debug = debug;
        // Debug mode also switches logging on or off.
        LogUtils.setEnabled(debug);
    }
}
