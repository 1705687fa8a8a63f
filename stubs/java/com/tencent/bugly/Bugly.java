// Stand-in for Tencent Bugly's entry class: crash reporting is not rebuilt; init only records the app id.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    private static String appId;

    public static void init(Context context, String id, boolean isDebug) {
        appId = id;
    }
}
