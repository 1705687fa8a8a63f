package com.lib;

import android.app.Application;

/**
 * 应用信息：由应用的 Application 提供，网络请求的公共头从这里取值，所以都不能返回 null
 */
public abstract class AppInfo extends Application {

    public abstract String getAppId();

    public abstract String getProductName();

    public abstract String getChannel();

    /**
     * Not getDeviceId(): Context already has an int getDeviceId() (API 34).
     */
    public abstract String getAppDeviceId();

    public abstract String getToken();

    public abstract String getVersionCode();

    /**
     * The market is the channel the app was published through.
     */
    public String getMarket() {
        // Override when the publishing market is not the same string as the channel.
        return getChannel();
    }

    /**
     * The version name from the package, or the version code when it has none.
     */
    public String getVersion() {
        // Any failure of the package lookup falls back to the version code, like a missing name.
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (name != null) {
                return name;
            }
        } catch (Exception e) {
        }
        // getVersionCode() is the fallback, so it too must never return null.
        return getVersionCode();
    }
}
