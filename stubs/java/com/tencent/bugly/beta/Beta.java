// Stand-in for Tencent Bugly's upgrade module (Beta): the upgrade service is not rebuilt, so no upgrade is ever known.
package com.tencent.bugly.beta;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Beta {

    public static boolean enableHotfix;
    public static long initDelay;
    public static boolean showInterruptedStrategy;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();
    public static File storageDir;
    public static boolean autoCheckUpgrade;

    private static UpgradeInfo upgradeInfo;

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }

    /**
     * 没有升级服务，所以没有升级信息（null）
     */
    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }
}
