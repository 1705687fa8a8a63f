/*
 * Returns the UTDevice id for the context, or the app's own device id when that id comes back
 * empty.
 */
package com.lib.util;

import android.content.Context;
import android.text.TextUtils;

import com.lib.AppConfig;
import com.ta.utdid2.device.UTDevice;

/**
 * 设备工具类
 */
public class DeviceUtils {
    public static String getDeviceId(Context context) {
        String deviceId = UTDevice.getUtdid(context);
        if (TextUtils.isEmpty(deviceId))
            deviceId = AppConfig.app.getAppDeviceId();
        return deviceId;
    }
}
