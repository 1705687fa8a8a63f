/*
 * Builds HTTP requests and sends them through OkHttpRequest. The GET and form POST entry points
 * add the app token to the parameters. Every entry point resolves relative URLs against the base
 * URL that OkHttpInitializer sets, and attaches device and app headers from addCommonParams before
 * execute runs. GET puts its parameters in the query string, and form POST sends them as the body.
 * JSON POST sends the caller's string untouched, so its token can only come from the headers.
 */
package com.lib.net;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.PhoneUtils;
import com.lib.AppConfig;
import com.lib.util.DeviceUtils;
import com.lib.util.LogUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络管理类
 */

public class HttpRequests {

    private static String baseUrl = "";
    private static String TAG = "HttpRequests";

    /**
     * Returns params, creating a map when it is null. The current token is added only when one is
     * set and the caller has not supplied its own. The callback is not used.
     */
    public static Map<String, String> addToken(Map<String, String> params, ResultCallback callback) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        if (!TextUtils.isEmpty(AppConfig.app.getToken()) && !params.containsKey("token"))
            params.put("token", AppConfig.app.getToken());
        return params;
    }

    /**
     * Encodes each pair as UTF-8 form data and ends every pair with '&'. For example, a=1 on /list
     * gives /list?a=1&, and an empty map gives /list?. A URL that already has '?' is joined with
     * '&' instead. If encoding fails, the URL comes back unchanged.
     */
    private static String appendQuery(String url, Map<String, String> params) {
        StringBuilder buf = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                buf.append(URLEncoder.encode(entry.getKey(), "utf-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "utf-8")).append('&');
            }
            if (url.indexOf("?") == -1)
                url = url + "?" + buf.toString();
            else
                url = url + "&" + buf.toString();

        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
        }
        return url;
    }

    public static NSRequest get(String url, Map<String, String> params, ResultCallback callback) {
        return getWithHeaders(url, null, params, callback);
    }

    public static NSRequest getWithHeaders(String url, Map<String, String> headers, Map<String, String> params, ResultCallback callback) {
        params = addToken(params, callback);
        url = appendQuery(url, params);
        // A URL with "http" anywhere in it counts as absolute. Other URLs get baseUrl in front,
        // after the query has been appended.
        if (!url.contains("http"))
            url = baseUrl + url;

        NSRequest request = new OkHttpRequest(NSRequest.RequestMethod.GET, url, callback);
        headers = addCommonParams(headers, callback);
        request.setHeaders(headers);
        return request.execute();
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }


    public static NSRequest post(String url, Map<String, String> params, ResultCallback callback) {
        return postWithHeaders(url, null, params, callback);
    }

    public static NSRequest postWithHeaders(String url, Map<String, String> headers, Map<String, String> params, ResultCallback callback) {
        params = addToken(params, callback);
        if (!url.contains("http")) {
            url = baseUrl + url;
        }
        NSRequest request = new OkHttpRequest(NSRequest.RequestMethod.POST, url, callback);
        request.setParams(params);
        headers = addCommonParams(headers, callback);
        request.setHeaders(headers);
        return request.execute();
    }

    public static NSRequest postJson(String url, String jsonParams, ResultCallback callback) {
        return postJsonWithParams(url, null, jsonParams, callback);
    }

    public static NSRequest postJsonWithParams(String url, Map<String, String> headers, String jsonParams, ResultCallback callback) {
        if (!url.contains("http")) {
            url = baseUrl + url;
        }
        NSRequest request = new OkHttpRequest(NSRequest.RequestMethod.POST_JSON, url, callback);
        request.setContent(jsonParams);
        headers = addCommonParams(headers, callback);
        request.setHeaders(headers);
        return request.execute();
    }

    /**
     * Every caller here uses the returned map as request headers. Device strings are URL-encoded,
     * and version and token keep any value the caller set. If an exception occurs part way
     * through, the entries added before it stay in the map.
     */
    public static Map<String, String> addCommonParams(Map<String, String> params, ResultCallback callback) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        try {
            params.put("deviceProducer", URLEncoder.encode(Build.MANUFACTURER, "utf-8"));
            params.put("deviceModel", URLEncoder.encode(Build.MODEL, "utf-8"));
            params.put("deviceBrand", URLEncoder.encode(Build.BRAND, "utf-8"));
            params.put("deviceName", URLEncoder.encode(Build.DEVICE, "utf-8"));
            // The boolean becomes the string "true" or "false".
            params.put("deviceType", PhoneUtils.isPhone() + "");
            params.put("deviceId", URLEncoder.encode(DeviceUtils.getDeviceId(AppConfig.app), "utf-8"));
            params.put("channel", AppConfig.app.getChannel());
            params.put("appId", AppConfig.app.getAppId());
            params.put("market", AppConfig.app.getMarket());
            if (!params.containsKey("version"))
                params.put("version", AppConfig.app.getVersion());
            if (!params.containsKey("token") && !TextUtils.isEmpty(AppConfig.app.getToken()))
                params.put("token", AppConfig.app.getToken());
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
        }
        return params;
    }
}
