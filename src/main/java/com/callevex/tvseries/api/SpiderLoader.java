/*
 * Bridges the app to plugin spider classes kept in a downloaded module jar, loading each by name
 * with a DexClassLoader and calling its methods by reflection. getInstance caches one loader per
 * spider name, and construction looks up the source definition, instantiates the spider class and
 * hands it that definition as JSON through init. Each public fetch method starts a new thread that
 * calls a private load method. The load method invokes the spider, turns its JSON string into
 * model objects with Gson and posts the result to the handler. Empty output and exceptions become
 * a null result rather than an error callback, except in searchSource.
 */
package com.callevex.tvseries.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.PathUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.net.ResultCallback;
import com.lib.util.LogUtils;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.model.MediaDeatilsEntity;
import com.callevex.tvseries.model.MediaFilterEntity;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.MediaListUnion;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.model.MediaSeriesEntity;
import com.callevex.tvseries.model.SeriesItemEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.SourceSearchEntity;
import com.callevex.tvseries.model.SourceSearchUnion;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpiderLoader {

    String TAG = "SpiderLoader";
    /**
     * Instance of the loaded plugin class, passed as the receiver of every reflective call. It
     * stays null if loading failed, so later calls throw inside their try blocks and report a null
     * result.
     */
    Object spider;
    String spiderName;
    /**
     * Null until loadSpider loads the class, and getInstance checks it to decide whether to retry
     * loading. It is assigned before newInstance and init run, so a failure in those steps leaves
     * it set and no retry happens.
     */
    Class spiderClass;
    /**
     * One loader per spider name, created lazily by getInstance and kept for the life of the
     * process.
     */
    private static Map<String, SpiderLoader> instances = new HashMap<>();
    /**
     * The no-argument constructor binds this handler to the Looper of the thread that constructs
     * the loader, and every callback is posted there. Constructing a loader on a thread without a
     * Looper throws.
     */
    private Handler handler = new Handler();

    /**
     * Only getInstance creates loaders, and loading the spider happens at once on the calling
     * thread.
     */
    private SpiderLoader(String name) {
        spiderName = name;
        loadSpider();
    }

    private void loadDetails(String data, ResultCallback callback) {
        try {
            // Looks up the public details(String) method on the plugin class. A missing method or
            // a null spiderClass throws here and falls through to the null result below.
            Method method = spiderClass.getMethod("details", String.class);
            method.setAccessible(true);
            String details = (String) method.invoke(spider, data);
            // isEmpty is true for both a null and an empty return, so a spider with nothing to
            // report yields onSuccess(null) without reaching Gson.
            if (!TextUtils.isEmpty(details)) {
                MediaDeatilsEntity mDetails = new Gson().fromJson(details, MediaDeatilsEntity.class);
                handler.post(() -> callback.onSuccess(mDetails));
                // Returning here keeps the fallback post below from firing a second callback.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on empty output or on any exception, including a Gson syntax error, so the
        // caller still gets one onSuccess call, with null.
        handler.post(() -> callback.onSuccess(null));
    }

    /**
     * Same reflect, parse and post pattern as loadDetails, but it parses into MediaFilterEntity
     * and also logs the failure message.
     */
    private void loadFilterList(String type, ResultCallback callback) {
        try {
            Method method = spiderClass.getMethod("filterList", String.class);
            method.setAccessible(true);
            String list = (String) method.invoke(spider, type);
            if (!TextUtils.isEmpty(list)) {
                MediaFilterEntity mList = new Gson().fromJson(list, MediaFilterEntity.class);
                handler.post(() -> callback.onSuccess(mList));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "filterList=> " + e.getMessage());
        }
        handler.post(() -> callback.onSuccess(null));
    }

    /**
     * Mirrors loadFilterList, calling the plugin's play method and parsing into MediaPlayEntity.
     */
    private void loadPlay(String data, ResultCallback callback) {
        try {
            Method method = spiderClass.getMethod("play", String.class);
            method.setAccessible(true);
            String play = (String) method.invoke(spider, data);
            if (!TextUtils.isEmpty(play)) {
                MediaPlayEntity mPlay = new Gson().fromJson(play, MediaPlayEntity.class);
                handler.post(() -> callback.onSuccess(mPlay));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "play=> " + e.getMessage());
        }
        handler.post(() -> callback.onSuccess(null));
    }

    /**
     * Asks the plugin through its own hasMethod whether it supports the named operation, instead
     * of reflecting on the class. It runs on the caller's thread, and any failure, including an
     * unloaded spider, returns false.
     */
    public boolean checkMethod(String method) {
        try {
            Method hasMethod = spiderClass.getMethod("hasMethod", String.class);
            hasMethod.setAccessible(true);
            // Unboxing cast: a null return from hasMethod throws NullPointerException, which the
            // catch below turns into false.
            return (boolean) hasMethod.invoke(spider, method);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "checkMethod=> " + e.getMessage());
        }
        return false;
    }

    // Runs synchronously on the caller's thread; the result is still delivered on the handler
    public void parsePlay(String type, String data, ResultCallback<MediaPlayEntity> callback) {
        try {
            // A fresh DexClassLoader is built on every call from the same module.jar and
            // app-private dex directory, independent of this loader's spider.
            String moduleDir = PathUtils.getInternalAppFilesPath() + "/module/";
            File dex = IApplication.getInstance().getDir("dex", Context.MODE_PRIVATE);
            DexClassLoader classLoader = new DexClassLoader(moduleDir + "module.jar", dex.getAbsolutePath(), null, IApplication.getInstance().getClassLoader());
            // The parser class name is the type uppercased, e.g. type "abc" loads
            // com.iku.trd.parse.ABC. A missing class throws ClassNotFoundException and yields a
            // null result.
            Class parserClass = classLoader.loadClass("com.iku.trd.parse." + type.toUpperCase());
            Object parser = parserClass.newInstance();
            Method parse = parserClass.getMethod("parse", Context.class, String.class);
            parse.setAccessible(true);
            // The parser gets the application context and the raw data string and returns JSON in
            // the same shape loadPlay parses.
            String play = (String) parse.invoke(parser, IApplication.getInstance(), data);
            if (!TextUtils.isEmpty(play)) {
                MediaPlayEntity mPlay = new Gson().fromJson(play, MediaPlayEntity.class);
                handler.post(() -> callback.onSuccess(mPlay));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.post(() -> callback.onSuccess(null));
    }

    private void loadSearch(int page, String keyword, ResultCallback callback) {
        try {
            // Argument order is page then keyword, matching the plugin's search(int, String)
            // signature.
            Method method = spiderClass.getMethod("search", int.class, String.class);
            method.setAccessible(true);
            String json = (String) method.invoke(spider, page, keyword);
            if (!TextUtils.isEmpty(json)) {
                MediaListUnion mSearch = new Gson().fromJson(json, MediaListUnion.class);
                // Hands over the page's items and whether more pages exist. The failure path below
                // reports null with hasMore false, so a caller reading hasMore sees no next page.
                handler.post(() -> callback.onSuccessList(mSearch.getList(), mSearch.isHasMore()));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "mediaSearch=> " + e.getMessage());
        }
        handler.post(() -> callback.onSuccessList(null, false));
    }

    private void loadList(String cls, String area, String lang, String year, String sort, String key, int page, ResultCallback callback) {
        try {
            // Six String filters followed by the int page. The types must match the plugin's list
            // method exactly, or getMethod throws NoSuchMethodException and the null result is
            // posted.
            Method method = spiderClass.getMethod("list", String.class, String.class, String.class, String.class, String.class, String.class, int.class);
            method.setAccessible(true);
            String json = (String) method.invoke(spider, cls, area, lang, year, sort, key, page);
            if (!TextUtils.isEmpty(json)) {
                MediaListUnion mList = new Gson().fromJson(json, MediaListUnion.class);
                handler.post(() -> callback.onSuccessList(mList.getList(), mList.isHasMore()));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "list=> " + e.getMessage());
        }
        handler.post(() -> callback.onSuccessList(null, false));
    }

    private void loadBanner(ResultCallback callback) {
        try {
            Method method = spiderClass.getMethod("banner");
            method.setAccessible(true);
            String json = (String) method.invoke(spider);
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                // The TypeToken captures the generic List<MediaItemEntity> type, so Gson builds
                // typed elements rather than maps.
                Type type = new TypeToken<List<MediaItemEntity>>() {
                }.getType();
                List<MediaItemEntity> banner = gson.fromJson(json, type);
                // Banners form one unpaged list, so hasMore is always false.
                handler.post(() -> callback.onSuccessList(banner, false));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "banner=> " + e.getMessage());
        }
        handler.post(() -> callback.onSuccessList(null, false));
    }

    private void loadFilter(ResultCallback callback) {
        try {
            Method method = spiderClass.getMethod("filter");
            method.setAccessible(true);
            String json = (String) method.invoke(spider);
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                // Same single-list handling as loadBanner, with SeriesItemEntity elements.
                Type type = new TypeToken<List<SeriesItemEntity>>() {
                }.getType();
                List<SeriesItemEntity> filter = gson.fromJson(json, type);
                handler.post(() -> callback.onSuccessList(filter, false));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "moduleAlmost=> " + e.getMessage());
        }
        handler.post(() -> callback.onSuccessList(null, false));
    }

    private void loadMovie(ResultCallback callback) {
        try {
            Method method = spiderClass.getMethod("movie");
            method.setAccessible(true);
            String json = (String) method.invoke(spider);
            if (!TextUtils.isEmpty(json)) {
                // Movie and teleplay sections both parse into MediaSeriesEntity and differ only in
                // which plugin method is called.
                MediaSeriesEntity mSeries = new Gson().fromJson(json, MediaSeriesEntity.class);
                handler.post(() -> callback.onSuccess(mSeries));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "moduleMovie=> " + e.getMessage());
        }
        handler.post(() -> callback.onSuccess(null));
    }

    private void loadTeleplay(ResultCallback callback) {
        try {
            Method method = spiderClass.getMethod("teleplay");
            method.setAccessible(true);
            String json = (String) method.invoke(spider);
            if (!TextUtils.isEmpty(json)) {
                MediaSeriesEntity mSeries = new Gson().fromJson(json, MediaSeriesEntity.class);
                handler.post(() -> callback.onSuccess(mSeries));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "moduleTeleplay=> " + e.getMessage());
        }
        handler.post(() -> callback.onSuccess(null));
    }

    public void fetchPlay(String url, ResultCallback<MediaPlayEntity> callback) {
        // Each fetch call starts its own thread, so concurrent fetches run plugin methods in
        // parallel on the same spider instance.
        new Thread(() -> loadPlay(url, callback)).start();
    }

    public void fetchDetails(String key, ResultCallback<MediaDeatilsEntity> callback) {
        new Thread(() -> loadDetails(key, callback)).start();
    }

    public void fetchFilterList(String type, ResultCallback<MediaFilterEntity> callback) {
        new Thread(() -> loadFilterList(type, callback)).start();
    }

    // Posts nothing when the spider returns an empty result or fails
    private void searchSource(SourceDefine.FindFieldEntity find, ResultCallback callback) {
        try {
            Method method = spiderClass.getMethod("sourceSearch", String.class);
            method.setAccessible(true);
            // Only the key of the find entity is passed to the plugin.
            String json = (String) method.invoke(spider, find.getKey());
            if (!TextUtils.isEmpty(json)) {
                SourceSearchUnion mSearch = new Gson().fromJson(json, SourceSearchUnion.class);
                // Both callbacks run in one posted runnable, the matched entity first and then the
                // match list, so they arrive back to back on the handler thread.
                handler.post(() -> {
                    callback.onSuccess(mSearch.getMatchEntity());
                    callback.onSuccessList(mSearch.getMatchList(), false);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "sourceSearch=> " + e.getMessage());
        }
    }

    public void fetchSource(SourceDefine.FindFieldEntity entity, ResultCallback<SourceSearchEntity> callback) {
        new Thread(() -> searchSource(entity, callback)).start();
    }

    public void fetchList(String cls, String area, String lang, String year, String sort, String key, int page, ResultCallback<MediaItemEntity> callback) {
        new Thread(() -> loadList(cls, area, lang, year, sort, key, page, callback)).start();
    }

    public void fetchSearch(int page, String keyword, ResultCallback<MediaItemEntity> callback) {
        new Thread(() -> loadSearch(page, keyword, callback)).start();
    }

    public void fetchBanner(ResultCallback<MediaItemEntity> callback) {
        new Thread(() -> loadBanner(callback)).start();
    }

    public void fetchFilter(ResultCallback<SeriesItemEntity> callback) {
        new Thread(() -> loadFilter(callback)).start();
    }

    public void fetchMovie(ResultCallback<MediaSeriesEntity> callback) {
        new Thread(() -> loadMovie(callback)).start();
    }

    public void fetchTeleplay(ResultCallback<MediaSeriesEntity> callback) {
        new Thread(() -> loadTeleplay(callback)).start();
    }

    /**
     * Runs on the caller's thread. The return value of trdLogin is discarded, and failures are
     * only logged.
     */
    public void login() {
        try {
            Method method = spiderClass.getMethod("trdLogin");
            method.setAccessible(true);
            method.invoke(spider);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "trdLogin=> " + e.getMessage());
        }
    }

    // Loads the spider class for this source from the downloaded module jar and initialises it
    private void loadSpider() {
        // Without a matching source definition nothing is loaded and spiderClass stays null, which
        // lets getInstance try again later.
        SourceDefine source = IApplication.getInstance().findSourceDefine(spiderName);
        if (source != null) {
            try {
                String moduleDir = PathUtils.getInternalAppFilesPath() + "/module/";
                File dex = IApplication.getInstance().getDir("dex", Context.MODE_PRIVATE);
                DexClassLoader classLoader = new DexClassLoader(moduleDir + "module.jar", dex.getAbsolutePath(), null, IApplication.getInstance().getClassLoader());
                // The class name is the spider name uppercased, e.g. name "abc" maps to
                // com.iku.trd.spider.ABC.
                spiderClass = classLoader.loadClass("com.iku.trd.spider." + spiderName.toUpperCase());
                spider = spiderClass.newInstance();
                Method init = spiderClass.getMethod("init", Context.class, String.class);
                init.setAccessible(true);
                // init runs before any other plugin call and receives the application context and
                // the whole source definition serialised to JSON by Gson.
                init.invoke(spider, IApplication.getInstance(), new Gson().toJson(source));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error(TAG, "init=> " + e.getMessage());
            }
        }
    }

    public static SpiderLoader getInstance(String spiderName) {
        // The first lookup is done without the lock. The second get inside the synchronized block
        // stops two threads that both missed from each creating a loader.
        SpiderLoader instance = instances.get(spiderName);
        if (instance == null) {
            synchronized (SpiderLoader.class) {
                instance = instances.get(spiderName);
                if (instance == null) {
                    instance = new SpiderLoader(spiderName);
                    instances.put(spiderName, instance);
                }
            }
        }
        // A cached loader whose class never loaded is retried on each getInstance call. The retry
        // runs outside the lock, on the calling thread.
        if (instance.spiderClass == null) {
            instance.loadSpider();
        }
        return instance;
    }
}
