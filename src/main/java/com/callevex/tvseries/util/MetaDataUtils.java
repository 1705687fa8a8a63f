/*
 * Reads string values from the app's manifest meta-data, with two helpers that replace a missing
 * value by a default.
 */
package com.callevex.tvseries.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class MetaDataUtils { //读取配置文件中meta标签的键值对数据

    /**
     * 获取AndroidManifest中meta标签的值
     */
    public static String getMetaData(Context context, String key) {
        // Null is returned for a null context or an empty key, when the app has no meta-data, or
        // when the key is absent or its value is not a string.
        String value = null;
        // 参数为空或者长度为0
        if (context == null || TextUtils.isEmpty(key)) {
            return value;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null && ai.metaData != null) {
                    Bundle metaData = ai.metaData;
                    value = metaData.getString(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getChannel(Context context) {
        String channel = getMetaData(context, "UMENG_CHANNEL");
        if (TextUtils.isEmpty(channel)) {
            // A null or empty channel falls back to "iku".
            channel = "iku";
        }
        return channel;
    }

    public static String getUmengKey(Context context) {
        String key = getMetaData(context, "UMENG_KEY");
        if (TextUtils.isEmpty(key)) {
            // Turns a null result into "", so this method never returns null.
            key = "";
        }
        return key;
    }
}
