/*
 * Sets up the app process and holds its shared in-memory state. onCreate stores the instance as a
 * static singleton, then starts, in order: storage, session, the shared library config, the HTTP
 * client, Umeng analytics, Bugly and the crash screen. Activities read and replace the catalog
 * state through the getters and setters: video configs, source definitions, the selected source
 * and the system config. The overrides supply the base AppInfo with the app id, product name,
 * channel, device id, token and version code. exitApp tears everything down and ends the process.
 */
package com.callevex.tvseries;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.blankj.utilcode.util.EncryptUtils;
import com.lib.AppInfo;
import com.lib.activity.ActivityStack;
import com.lib.net.OkHttpInitializer;
import com.lib.util.StorageUtils;
import com.callevex.tvseries.config.ScreenLogger;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.SystemConfig;
import com.callevex.tvseries.model.VideoConfigEntity;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.server.SearchWebSocketServer;
import com.callevex.tvseries.util.AppUpdateUtils;
import com.callevex.tvseries.util.MetaDataUtils;
import com.callevex.tvseries.util.SessionUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class IApplication extends AppInfo {
    /**
     * Assigned in onCreate, so getInstance returns null for anything that runs earlier.
     */
    private static IApplication instance;

    private String selectedSource = "";
    private VideoConfigEntity currentVideoConfig;
    private List<VideoConfigEntity> videoConfigs = new ArrayList<>();
    private SystemConfig systemConfig;
    private List<VideoConfigEntity> recommendedVideoConfigs = new ArrayList<>();
    private List<VideoConfigEntity> searchableVideoConfigs = new ArrayList<>();
    /**
     * Public and not initialized, so it stays null until assigned from outside; findSourceDefine
     * checks for that.
     */
    public List<SourceDefine> sourceDefines;
    public List<SourceDefine> secondarySourceDefines;

    /**
     * Order matters: the search server is stopped and every activity finished before the process
     * is killed. System.exit(1) follows the kill call.
     */
    public static void exitApp() {
        SearchWebSocketServer.getInstance().stopServer();
        ActivityStack.getInstance().finishAll();

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    public static IApplication getInstance() {
        return instance;
    }

    public static boolean isTestMode() {
        return false;
    }

    /**
     * Automatic upgrade checks are off, and only MainActivity may host upgrade screens. Bugly.init
     * runs only for the "iku" and "taiji" channels, so any other channel skips it.
     */
    private void initBugly() {
        Beta.enableHotfix = false;
        Beta.initDelay = 2000;
        Beta.showInterruptedStrategy = false;
        Beta.canShowUpgradeActs.add(MainActivity.class);
        Beta.storageDir = StorageUtils.getCacheDir();
        Beta.autoCheckUpgrade = false;
        String channel = MetaDataUtils.getChannel(instance);
        if ("iku".equals(channel)) {
            Bugly.init(instance, "YOUR_BUGLY_APP_ID_IKU", AppConfig.isDebug);
        } else if ("taiji".equals(channel)) {
            Bugly.init(instance, "YOUR_BUGLY_APP_ID_TAIJI", AppConfig.isDebug);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, after super.attachBaseContext and before onCreate, so
        // that classes from secondary dex files can load.
        MultiDex.install(this);
    }

    @Override
    public String getAppId() {
        return "9998";
    }

    @Override
    public String getProductName() {
        return "taiji";
    }

    @Override
    public String getChannel() {
        return MetaDataUtils.getChannel(instance);
    }

    @Override
    public String getAppDeviceId() {
        // The id is created once and then reused from AppPrefs. On the first call the current
        // millisecond count becomes a decimal string and is hashed with MD5 into a hex string,
        // which is saved. Every later call returns the saved value.
        String deviceId = AppPrefs.getRandomDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = EncryptUtils.encryptMD5ToString(System.currentTimeMillis() + "");
            AppPrefs.setRandomDeviceId(deviceId);
        }
        return deviceId;
    }

    @Override
    public String getToken() {
        return SessionUtils.getUserToken();
    }

    @Override
    public String getVersionCode() {
        // Converts the integer version code to a String by concatenating it with "".
        return AppUpdateUtils.getVersionCode(getApplicationContext()) + "";
    }

    public VideoConfigEntity getCurrentVideoConfig() {
        return currentVideoConfig;
    }

    public List<VideoConfigEntity> getVideoConfigs() {
        return videoConfigs;
    }

    public String getSelectedSource() {
        return selectedSource;
    }

    /**
     * Linear search that returns the first entry whose getSource equals source. It returns null
     * when the list is null or nothing matches. source must not be null, since equals is called on
     * it.
     */
    public SourceDefine findSourceDefine(String source) {
        if (sourceDefines == null) {
            return null;
        }
        for (SourceDefine sourceDefine : sourceDefines) {
            if (source.equals(sourceDefine.getSource())) {
                return sourceDefine;
            }
        }
        return null;
    }

    public List<VideoConfigEntity> getRecommendedVideoConfigs() {
        return recommendedVideoConfigs;
    }

    /**
     * Same first-match search as findSourceDefine, run over the searchable configs.
     */
    public VideoConfigEntity findSearchableVideoConfig(String source) {
        if (searchableVideoConfigs == null) {
            return null;
        }
        for (VideoConfigEntity videoConfig : searchableVideoConfigs) {
            if (source.equals(videoConfig.getSource())) {
                return videoConfig;
            }
        }
        return null;
    }

    public SystemConfig getSystemConfig() {
        return systemConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because the Hawk, Umeng and Bugly setup below all pass instance, which would
        // still be null otherwise.
        instance = this;

        AppConfig.resetSiteUrl();
        ScreenLogger.logScreenSizes(this);
        com.orhanobut.hawk.Hawk.init(instance).build();
        Session.load();
        com.lib.AppConfig.setApp(this);
        com.lib.AppConfig.setDebug(AppConfig.isDebug);
        com.lib.AppConfig.setCacheSubDir("/TVSeries");
        // The network client is set up after com.lib.AppConfig has the app and debug flag.
        OkHttpInitializer.init(this, AppConfig.apiUrl);

        // umeng
        UMConfigure.setLogEnabled(AppConfig.isDebug);
        // The Umeng key and channel come from MetaDataUtils, the same channel source that
        // getChannel and initBugly use.
        UMConfigure.init(instance, MetaDataUtils.getUmengKey(instance), MetaDataUtils.getChannel(instance), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);

        initBugly();
        // Applies the crash-screen configuration with its default settings, after Bugly has been
        // set up.
        CaocConfig.Builder.create().apply();
    }

    public void setCurrentVideoConfig(VideoConfigEntity currentVideoConfig) {
        this.currentVideoConfig = currentVideoConfig;
    }

    public void setVideoConfigs(List<VideoConfigEntity> videoConfigs) {
        this.videoConfigs = videoConfigs;
    }

    public void setSelectedSource(String selectedSource) {
        this.selectedSource = selectedSource;
    }

    public void setRecommendedVideoConfigs(List<VideoConfigEntity> recommendedVideoConfigs) {
        this.recommendedVideoConfigs = recommendedVideoConfigs;
    }

    public void setSearchableVideoConfigs(List<VideoConfigEntity> searchableVideoConfigs) {
        this.searchableVideoConfigs = searchableVideoConfigs;
    }

    public void setSystemConfig(SystemConfig systemConfig) {
        this.systemConfig = systemConfig;
    }
}
