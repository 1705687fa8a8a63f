/*
 * Queries a JSON app API for a video source by posting JSON bodies to one search endpoint. The
 * constructor, reached through getInstance, reads the base URL and the extra settings for
 * sourceKey from its SourceDefine. buildParams assembles the fields sent with each request, and
 * searchList and findMatch add page, limit and a keyword filter. parseResponse unwraps each reply
 * before Gson reads the search results from it. searchList turns results into list items keyed by
 * vod_id, while findMatch keeps only titles equal to the keyword.
 */
package com.callevex.tvseries.bidi;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lib.AppConfig;
import com.lib.net.HttpRequests;
import com.lib.net.ResultCallback;
import com.lib.util.DeviceUtils;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.SourceSearchEntity;
import com.callevex.tvseries.model.SucessComm;
import com.callevex.tvseries.model.ZREntitys;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 折尔
 */
public class JsonVodSource extends HttpRequests {

    private static JsonVodSource instance;
    private String sourceKey = "zher";
    private String host = "";
    /**
     * Parsed from the define's extra JSON; buildParams falls back to literal values while it is
     * null.
     */
    ZREntitys.ExtraEntity extra;


    private JsonVodSource() {
        if (TextUtils.isEmpty(host)) {
            SourceDefine define = IApplication.getInstance().findSourceDefine(sourceKey);
            host = define.getBaseUrl();
            extra = new Gson().fromJson(define.getExtra(), ZREntitys.ExtraEntity.class);
        }
    }

    //解析响应，失败时返回以 Error: 开头的信息
    private String parseResponse(String body) {
        // An empty body is reported the same way as an API failure, with the "Error:" prefix.
        if (TextUtils.isEmpty(body)) return "Error:网络请求失败！";
        ZREntitys.ResponseEntity entity = new Gson().fromJson(body, ZREntitys.ResponseEntity.class);
        // Any code other than 1 is a failure, and its message comes from msg. Otherwise data's
        // toString is returned, and the caller parses it again with Gson.
        if (entity.code != 1) return "Error:" + entity.msg;
        return entity.data.toString();
    }

    /**
     * Created lazily, so the define lookup happens on the first call.
     */
    public static JsonVodSource getInstance() {
        if (instance == null) {
            synchronized (JsonVodSource.class) {
                if (instance == null) {
                    instance = new JsonVodSource();
                }
            }
        }
        return instance;
    }

    /**
     * A new map is built for each call, so callers can add their own keys. Device id, model and
     * name are URL-encoded before they go into the JSON body. If encoding throws, the keys put
     * before it remain and the rest are missing.
     */
    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("_ajax", "1");
            params.put("jiami", "-1");
            params.put("keyname", extra == null ? "YOUR_KEY_NAME" : extra.keyName);
            params.put("keybanben", extra == null ? "0.0.1" : extra.keyBanben);
            params.put("language", "zh-CN");
            params.put("app_version", extra == null ? "1.0.34" : extra.appVer);
            params.put("app_id", extra == null ? "YOUR_APP_ID" : extra.appId);
            params.put("app_name", extra == null ? "折尔影视" : extra.appName);
            params.put("sys_version", "10");
            params.put("version", extra == null ? "3.0.14" : extra.version);
            params.put("system_type", "android");
            params.put("device_id", URLEncoder.encode(DeviceUtils.getDeviceId(AppConfig.app), "utf-8"));
            params.put("device_model", URLEncoder.encode(android.os.Build.MODEL, "utf-8"));
            params.put("device_name", URLEncoder.encode(android.os.Build.DEVICE, "utf-8"));
            params.put("ui_mode", "phone");
            params.put("operator", "none");
            params.put("connection_type", "wifi");
            params.put("is_proxy", "0");
        } catch (Exception e) {
        }
        return params;
    }

    /*
        搜索
     */
    public void searchList(SourceDefine define, int page, String keyword, final ResultCallback<MediaItemEntity> callback) {
        String url = host + "/app.php/vod/index";
        Map<String, Object> params = buildParams();
        params.put("page", page + "");
        // The limit of 20 is also the full-page size that hasMore is checked against below.
        params.put("limit", "20");

        Map<String, String> where = new HashMap<>();
        where.put("keyword", keyword);
        // The where filter is serialized to a JSON string first, so it goes into the body as a
        // string value.
        params.put("where", new Gson().toJson(where));

        postJson(url, new Gson().toJson(params), new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {
            @Override
            public void onResponse(String json, int code) {
                List<MediaItemEntity> list = new ArrayList<>();
                boolean hasMore = false;
                try {
                    json = parseResponse(json);
                    // A failure gives a null list and hasMore false, and returns before the
                    // callback at the end.
                    if (json.contains("Error:")) {
                        callback.onSuccessList(null, false);
                        return;
                    }

                    ZREntitys.SearchEntity searchEntity = new Gson().fromJson(json, ZREntitys.SearchEntity.class);
                    for (ZREntitys.SearchEntity.ListEntity item : searchEntity.list) {
                        MediaItemEntity m = new MediaItemEntity();
                        m.setSource(sourceKey);
                        m.setName(item.vod_name);
                        m.setImage(item.vod_pic);
                        // The numeric vod_id serves as the item url.
                        m.setUrl(item.vod_id + "");
                        m.setScore("");
                        m.setState("");
                        m.setActor("");
                        list.add(m);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A page of 20 items, equal to limit, means more may follow. After a parse
                // exception, the items read before it are still sent.
                if (list.size() >= 20) hasMore = true;
                callback.onSuccessList(list, hasMore);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                callback.onSuccessList(null, false);
            }
        });
    }

    /**
     * 查找匹配的影片
     *
     * @param context   Context
     * @param define    请求的数据源
     * @param findField 查找的匹配对象
     * @param callback 搜索回调
     */
    public void findMatch(Context context, SourceDefine define, SourceDefine.FindFieldEntity findField, final ResultCallback<SourceSearchEntity> callback) {
        String keyword = findField.getKey();

        String url = host + "/app.php/vod/index";
        Map<String, Object> params = buildParams();
        params.put("page", "1");
        params.put("limit", "20");

        Map<String, String> where = new HashMap<>();
        where.put("keyword", findField.getKey());
        // Unlike in searchList, where is put as a map, so Gson writes it as a nested object.
        params.put("where", where);

        postJson(url, new Gson().toJson(params), new ResultCallback<SucessComm>(context, SucessComm.class) {
            @Override
            public void onResponse(String json, int code) {
                List<SourceSearchEntity> list = new ArrayList<>();
                SourceSearchEntity entity = null;
                try {
                    json = parseResponse(json);
                    if (TextUtils.isEmpty(json) || json.contains("Error:")) {
                        callback.onSuccess(null);
                        return;
                    }
                    ZREntitys.SearchEntity searchEntity = new Gson().fromJson(json, ZREntitys.SearchEntity.class);
                    String name;
                    for (ZREntitys.SearchEntity.ListEntity item : searchEntity.list) {
                        SourceSearchEntity searchEntity2 = new SourceSearchEntity();
                        searchEntity2.setText(define.getName());
                        searchEntity2.setSource(define.getSource());
                        searchEntity2.setUrl(item.vod_id + "");
                        searchEntity2.setName(item.vod_name + "");
                        searchEntity2.setImage(item.vod_pic);
                        name = item.vod_name;
                        // entity is the first item whose name equals the keyword exactly. The list
                        // holds every exact match.
                        if (keyword.equals(name) && entity == null)
                            entity = searchEntity2;
                        if (keyword.equals(name))
                            list.add(searchEntity2);
                    }

                } catch (Exception e) {
                }
                // Both callbacks fire: onSuccess with the first exact match or null, then the
                // exact-match list with hasMore false. After a parse exception, they carry
                // whatever was gathered before it.
                callback.onSuccess(entity);
                callback.onSuccessList(list, false);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                // On error only onSuccess(null) is sent; the list callback is not reached.
                callback.onSuccess(null);
            }
        });
    }
}
