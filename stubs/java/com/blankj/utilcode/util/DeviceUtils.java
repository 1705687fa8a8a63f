// Stand-in for utilcode's DeviceUtils: the device model and the Android version name.
package com.blankj.utilcode.util;

import android.os.Build;

public final class DeviceUtils {

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }
}
