// Stand-in for utilcode's ScreenUtils (obfuscated as p): a/b = getAppScreenHeight/Width, c/d = getScreenHeight/Width.
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class p {

    public static int a() {
        return size(false).y;
    }

    public static int b() {
        return size(false).x;
    }

    public static int c() {
        return size(true).y;
    }

    public static int d() {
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
