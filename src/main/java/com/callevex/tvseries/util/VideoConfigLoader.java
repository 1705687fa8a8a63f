/*
 * Fetches the list of video sources and spreads it over IApplication: the whole list as
 * searchable, the free ones as the main list, the pay ones as recommended, plus the chosen current
 * source. Each source is passed to SessionUtils.loginIfNeeded while it is sorted. The saved
 * default source is replaced by the server's matching entry when there is one, and otherwise a new
 * default is picked. The callback runs only after all of this is set.
 */
package com.callevex.tvseries.util;

import android.content.Context;

import com.lib.net.ResultCallback;
import com.lib.util.ToastUtils;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.model.VideoConfigEntity;
import com.callevex.tvseries.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VideoConfigLoader {
    public interface LoadCallback {
        void onLoaded();
    }

    public static void loadConfig(final Context context, final LoadCallback callback) {
        MediaApi.getSourceList(new ResultCallback<VideoConfigEntity>(context, VideoConfigEntity.class) {
            @Override
            public void onSuccessList(List<VideoConfigEntity> data, boolean hasMoreData) {
                IApplication.getInstance().setSearchableVideoConfigs(data);
                //找到默认配置
                VideoConfigEntity defaultConfig = AppPrefs.getDefaultSource();
                List<VideoConfigEntity> freeList = new ArrayList<>();
                List<VideoConfigEntity> payList = new ArrayList<>();
                boolean match = false;
                for (VideoConfigEntity item : data) {
                    SessionUtils.loginIfNeeded(context, item);
                    // Statuses other than "free" and "pay" land in neither list, though such a
                    // source can still become the default.
                    if ("free".equals(item.getShowStatus())) {
                        freeList.add(item);
                    } else if ("pay".equals(item.getShowStatus())) {
                        payList.add(item);
                    }
                    // Only the first entry with the saved source is taken, and it replaces the
                    // saved copy so stored settings follow the server's version. Example: a saved
                    // C with the list [A pay, B free, C free] keeps the server's C, while a saved
                    // Z falls back to B.
                    if (defaultConfig != null && !match && defaultConfig.getSource().equals(item.getSource())) {
                        match = true;
                        defaultConfig = item;
                        AppPrefs.setDefaultSource(defaultConfig);
                    }
                }
                // With no saved default, or one no longer in the list, the first free source (with
                // none free, the first one the server gives) is picked and saved.
                if (defaultConfig == null || !match) {
                    defaultConfig = freeList.isEmpty() ? data.get(0) : freeList.get(0);
                    AppPrefs.setDefaultSource(defaultConfig);
                }
                String selectedSource = defaultConfig.getSource();
                IApplication.getInstance().setSelectedSource(selectedSource);
                IApplication.getInstance().setCurrentVideoConfig(defaultConfig);
                IApplication.getInstance().setVideoConfigs(freeList);
                IApplication.getInstance().setRecommendedVideoConfigs(payList);
                if (callback != null) {
                    callback.onLoaded();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a toast is shown, and callback is not run.
                ToastUtils.showToastInApp("网络请求故障，请重启APP！！");
            }
        });
    }
}
