/*
 * Holds one request's method, URL, headers and body until execute hands them to the matching
 * OkHttpUtils builder; the ResultCallback receives the outcome. The setters only store values, so
 * they must be called before execute.
 */
package com.lib.net;

import com.lib.util.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.MediaType;

public class OkHttpRequest implements NSRequest {
    String logTag = "DefaultRequest";
    String url;
    NSRequest.RequestMethod method;
    ResultCallback callback;
    Map<String, String> params = null;
    Map<String, String> headers = null;
    String content;
    String tag;

    OkHttpRequest(NSRequest.RequestMethod method, String url, ResultCallback callback) {
        this.method = method;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public NSRequest execute() {
        // The tag comes from the URL, so requests to the same URL share a tag.
        tag = "RTag:" + url;
        if (method == NSRequest.RequestMethod.GET) {
            LogUtils.debug(logTag, url);
            OkHttpUtils.get().url(url).headers(headers).tag(tag).build().execute(callback);
        } else if (method == NSRequest.RequestMethod.POST) {
            // Only GET and form POST requests are logged; JSON and text bodies are not.
            LogUtils.debug(logTag, url + " , " + ParamsFormatter.format(params));
            OkHttpUtils.post().url(url).headers(headers).params(params).tag(tag).build().execute(callback);
        } else if (method == NSRequest.RequestMethod.POST_JSON) {
            // POST_JSON and POST_TEXT both send content as it is and differ only in media type.
            OkHttpUtils.postString().url(url).headers(headers).content(content).tag(tag).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
        } else if (method == NSRequest.RequestMethod.POST_TEXT) {
            OkHttpUtils.postString().url(url).headers(headers).content(content).tag(tag).mediaType(MediaType.parse("text/plain")).build().execute(callback);
        }
        // Returning this lets the caller keep a handle to the request after it is sent.
        return this;
    }
}
