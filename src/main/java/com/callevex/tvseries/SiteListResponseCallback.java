/*
 * Second stage of the site-list load. It hides the loading indicator, parses the JSON into
 * MainSiteEntity, stores it when it is not older than the cached copy, and rebuilds the activity's
 * list only in the loading case.
 */
package com.callevex.tvseries;

import android.content.Context;

import com.google.gson.Gson;
import com.lib.net.ResultCallback;
import com.callevex.tvseries.model.MainSiteEntity;
import com.callevex.tvseries.prefs.AppPrefs;

class SiteListResponseCallback extends ResultCallback {
    final SiteListCallback callback;

    SiteListResponseCallback(SiteListCallback callback, Context context, Class clazz) {
        super(context, clazz);

        this.callback = callback;
    }

    @Override
    public void onResponse(String json, int requestId) {
        callback.mainActivity.hideLoading();
        Gson gson = new Gson();
        MainSiteEntity mainSite = gson.fromJson(json, MainSiteEntity.class);
        MainSiteEntity cachedMainSite = AppPrefs.getMainSite();
        // 只在本地没有缓存或远程版本不低于本地时更新
        if (cachedMainSite == null || cachedMainSite.version <= mainSite.version) {
            AppPrefs.setMainSite(mainSite);
        }

        // When loading is false, the list was already built from cached sources in loadSiteList.
        if (callback.loading) {
            callback.mainActivity.buildSiteList();
        }
    }
}
