// Stand-in for utilcode's DeviceUtils (obfuscated as f): a = getModel, b = getSDKVersionName.
package com.blankj.utilcode.util;

import android.os.Build;

public final class f {

    public static String a() {
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    public static String b() {
        return Build.VERSION.RELEASE;
    }
}
