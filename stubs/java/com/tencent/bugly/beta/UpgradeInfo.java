// Stand-in for Tencent Bugly's UpgradeInfo: the fields of an upgrade strategy the app reads.
package com.tencent.bugly.beta;

public class UpgradeInfo {

    public String title;
    public String newFeature;
    public String apkUrl;
    public int updateType;
    public int versionCode;
    public String versionName;
}
