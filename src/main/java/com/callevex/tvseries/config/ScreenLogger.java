/*
 * Writes two debug lines under the tag TTT: the whole screen's width and height, then the app
 * area's width and height, both read from ScreenUtils.
 */
package com.callevex.tvseries.config;

import android.content.Context;

import com.blankj.utilcode.util.ScreenUtils;
import com.lib.util.LogUtils;

public class ScreenLogger {
    public static void logScreenSizes(Context context) {
        LogUtils.debug("TTT", "screenW=" + ScreenUtils.getScreenWidth() + " screenH=" + ScreenUtils.getScreenHeight());
        LogUtils.debug("TTT", "appScreenW=" + ScreenUtils.getAppScreenWidth() + " appScreenH=" + ScreenUtils.getAppScreenHeight());
    }
}
