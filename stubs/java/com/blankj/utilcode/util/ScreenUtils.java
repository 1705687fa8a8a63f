// Stand-in for utilcode's ScreenUtils: the app's and the whole screen's width and height.
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {

    public static int getAppScreenHeight() {
        return size(false).y;
    }

    public static int getAppScreenWidth() {
        return size(false).x;
    }

    public static int getScreenHeight() {
        return size(true).y;
    }

    public static int getScreenWidth() {
        return size(true).x;
    }

    private static Point size(boolean real) {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (real) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point;
    }
}
