/*
 * Static accessors over Hawk key-value storage for player settings, source choices, login data and
 * watch history; each Hawk.get call passes the default returned when the key is absent. Most
 * accessor pairs use one fixed key, while per-source and per-site values append the argument to a
 * key prefix. History and filter-source lists are read whole, changed in memory and written back
 * whole through setHistory or setFilterSources, so a change persists only through that final put.
 * getMainSite supplies the sites that SourceConfigs lists.
 */
package com.callevex.tvseries.prefs;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.callevex.tvseries.AppConfig;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.model.AdImageEntity;
import com.callevex.tvseries.model.HistoryEntity;
import com.callevex.tvseries.model.MainSiteEntity;
import com.callevex.tvseries.model.SystemConfig;
import com.callevex.tvseries.model.TtdLoginEntity;
import com.callevex.tvseries.model.VideoConfigEntity;

import java.util.ArrayList;
import java.util.List;

public class AppPrefs {

    public static void setPayStatus(boolean status) {
        Hawk.put("payStatus", status);
    }

    /**
     * Returns the stored payStatus, true when none is stored.
     */
    public static boolean isPaid() {
        SystemConfig systemConfig = IApplication.getInstance().getSystemConfig();
        if (systemConfig != null) {
            boolean isBlock = systemConfig.getDefault_show_dialog() == 0;
            if (isBlock) {
            }
        }
        return Hawk.get("payStatus", true);
    }

    public static int getIntByKey(String key) {
        // Works for any key; returns 0 when the key holds nothing.
        return Hawk.get(key, 0);
    }

    public static void setIntByKey(String key, int value) {
        Hawk.put(key, value);
    }

    /**
     * 随机设备ID
     */
    public static String getRandomDeviceId() {
        return Hawk.get("randomDeviceId", "");
    }

    public static void setRandomDeviceId(String deviceId) {
        Hawk.put("randomDeviceId", deviceId);
    }

    /**
     * 渲染模式
     */
    public static int getRenderType() {
        return Hawk.get("renderType", 0);
    }

    public static void setRenderType(int type) {
        Hawk.put("renderType", type);
    }

    /**
     * 跳过片尾
     */
    public static int getSkipEnd() {
        return Hawk.get("skipEnd", 0);
    }

    public static void setSkipEnd(int skip) {
        Hawk.put("skipEnd", skip);
    }

    /**
     * 跳过片头
     */
    public static int getSkipStart() {
        return Hawk.get("skipStart", 0);
    }

    public static void setSkipStart(int skip) {
        Hawk.put("skipStart", skip);
    }

    /**
     * 源点击轻量
     */
    public static int getSourceLiteClick(String source) {
        // The key is sourceLiteClick: followed by the source, so each source keeps its own value,
        // defaulting to 0.
        return Hawk.get("sourceLiteClick:" + source, 0);
    }

    public static void setSourceLiteClick(String source, int value) {
        Hawk.put("sourceLiteClick:" + source, value);
    }

    /**
     * 播放速度
     */
    public static float getSpeedPlay() {
        // Defaults to 1f when no speed has been stored.
        return Hawk.get("speedPlay", 1f);
    }

    public static void setSpeedPlay(float value) {
        Hawk.put("speedPlay", value);
    }

    /**
     * Spider版本
     */
    public static int getSpiderVersion() {
        return Hawk.get("spiderVersion", 0);
    }

    public static void setSpiderVersion(int version) {
        Hawk.put("spiderVersion", version);
    }

    /**
     * 第三方登录
     */
    public static TtdLoginEntity getTrdLogin(String site) {
        // One entry per site under trdLogin: plus the site; null when that site has none stored.
        return Hawk.get("trdLogin:" + site, null);
    }

    public static void setTrdLogin(String site, TtdLoginEntity info) {
        Hawk.put("trdLogin:" + site, info);
    }

    /**
     * 自己的Token
     */
    public static String getUserToken() {
        // Debug builds read the key userToken:DEBUG, which keeps debug and release tokens under
        // separate keys.
        return Hawk.get("userToken:" + (AppConfig.isDebug ? "DEBUG" : ""), "");
    }

    /**
     * 播放尺寸
     */
    public static int getVideoSize() {
        return Hawk.get("videoSize", 0);
    }

    public static void setVideoSize(int index) {
        Hawk.put("videoSize", index);
    }

    /**
     * 播放模式
     */
    public static int getVideoType() {
        return Hawk.get("videoType", 0);
    }

    public static void setVideoType(int index) {
        Hawk.put("videoType", index);
    }

    public static void setVideoTypeTip(boolean value) {
        Hawk.put("videoTypeTip", value);
    }

    /**
     * 广告图片
     */
    public static List<AdImageEntity> getAdImages() {
        // Returns null, not an empty list, when no images have been stored.
        return Hawk.get("adImage", null);
    }

    /**
     * Defaults to false until setVideoTypeTip stores a value.
     */
    public static boolean isVideoTypeTip() {
        return Hawk.get("videoTypeTip", false);
    }

    public static void setAdImages(List<AdImageEntity> images) {
        Hawk.put("adImage", images);
    }

    public static void setAutoSource(boolean value) {
        Hawk.put("autoSource", value);
    }

    public static boolean isAutoSource() {
        // Defaults to true until setAutoSource stores a value.
        return Hawk.get("autoSource", true);
    }

    public static void clearIkuHistory() {
        // Deletes the same key that getHistory reads, so history afterwards comes back null.
        Hawk.delete("ikuHistory");
    }


    public static void removeKey(String key) {
        Hawk.delete(key);
    }

    public static VideoConfigEntity getDefaultSource() {
        // Null when no default source has been stored.
        return Hawk.get("defaultSource", null);
    }

    public static void setDefaultSource(VideoConfigEntity videoConfigEntity) {
        Hawk.put("defaultSource", videoConfigEntity);
    }
    public static void removeHistory(HistoryEntity onlineHistoryEntity) {
        List<HistoryEntity> historyEntityList = getHistory();
        if (historyEntityList != null){
            // Matches on both name and source, unlike saveHistory, and removes only the first
            // match; the break is needed because continuing a for-each after removing from the
            // list would throw ConcurrentModificationException.
            for (HistoryEntity historyEntity: historyEntityList){
                if (historyEntity.getName().equals(onlineHistoryEntity.getName())
                        && historyEntity.getSource().equals(onlineHistoryEntity.getSource())
                        ){
                    historyEntityList.remove(historyEntity);
                    break;
                }
            }
        }
        // Writes back whatever list was read, whether or not an entry was removed.
        setHistory(historyEntityList);
    }

    /**
     * 过滤源列表
     */
    public static List<String> getFilterSources() {
        // A new empty list is the default, so callers can add to the result without a null check.
        return Hawk.get("filterSource", new ArrayList<>());
    }

    public static void updateFilterSource(String api, boolean state) {
        List<String> sources = getFilterSources();
        if (state) {
            // Adding does not check for an existing entry, so repeated true calls store the api
            // more than once; a false call removes one occurrence.
            sources.add(api);
        } else {
            sources.remove(api);
        }
        setFilterSources(sources);
    }

    public static void setFilterSources(List<String> sources) {
        Hawk.put("filterSource", sources);
    }

    /**
     * 手动校验源
     */
    public static boolean isHandVerify() {
        return Hawk.get("handVerify", false);
    }

    public static void setHandVerify(boolean enable) {
        Hawk.put("handVerify", enable);
    }

    /**
     * 在线历史记录
     */
    public static HistoryEntity findHistory(String name, String source) {
        // Both name and source are required; if either is missing, the method returns null without
        // reading storage.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(source)) return null;
        List<HistoryEntity> list = getHistory();
        if (list != null) {
            for (HistoryEntity item : list) {
                // The first entry matching both name and source is returned.
                if (name.equals(item.getName()) && source.equals(item.getSource()))
                    return item;
            }
        }
        return null;
    }

    public static List<HistoryEntity> getHistory() {
        return Hawk.get("ikuHistory", null);
    }

    /**
     * 在线历史记录
     * @param mediaDetailEntity 媒体详情
     */
    public static void saveHistory(HistoryEntity mediaDetailEntity) {
        if (TextUtils.isEmpty(mediaDetailEntity.getName())) { //名称不能为空
            return;
        }
        List<HistoryEntity> list = getHistory(); //获取当前集合
        if (list == null) {
            list = new ArrayList<>();
        }
        int delIndex = -1; //当前集合 删除对象
        // Matches on name only. When several entries share the name, the last one's index is kept;
        // for example, with names [A, B, A], saving A removes index 2.
        for (int i = 0; i < list.size(); i++) {
            HistoryEntity item = list.get(i);
            if (!TextUtils.isEmpty(item.getName()) && item.getName().equals(mediaDetailEntity.getName())) {
                delIndex = i;
                item.setPlayIndex(mediaDetailEntity.getPlayIndex());
                item.setPlayName(mediaDetailEntity.getPlayName());
            }
        }
        if (delIndex != -1) list.remove(delIndex);
        // The new entry always goes to the front, so history runs from most recent to oldest; for
        // example, [A, B, C] with B saved gives [B, A, C].
        list.add(0, mediaDetailEntity);
        setHistory(list);
    }

    public static void setHistory(List<HistoryEntity> historyEntityList){
        Hawk.put("ikuHistory", historyEntityList);
    }

    /**
     * 首页样式
     */
    public static int getHomeStyle() {
        return Hawk.get("homeStyle", 0);
    }

    public static void setHomeStyle(int style) {
        Hawk.put("homeStyle", style);
    }

    /**
     * 最后版本
     */
    public static int getLastVersion() {
        return Hawk.get("lastVersion", 0);
    }

    public static void setLastVersion(int version) {
        Hawk.put("lastVersion", version);
    }

    public static MainSiteEntity getMainSite() {
        // Null until setMainSite stores a site, and in that case SourceConfigs lists no sources.
        return Hawk.get("mainSite", null);
    }

    public static void setMainSite(MainSiteEntity site) {
        Hawk.put("mainSite", site);
    }

    /**
     * 开启硬解
     */
    public static void setMediaCodec(boolean value) {
        Hawk.put("mediaCodec", value);
    }

    public static boolean isMediaCodec() {
        // Hardware decoding defaults to on.
        return Hawk.get("mediaCodec", true);
    }
}
