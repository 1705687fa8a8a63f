package com.lib.net;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Response;

public abstract class BaseStringCallback extends Callback<String> {
    public BaseStringCallback() {
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        // Repeated header names collapse to one value per name; a name is found in any case, as
        // "set-cookie" for "Set-Cookie".
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String key : response.headers().names()) {
            headers.put(key, response.header(key, ""));
        }
        onHeaders(headers);
        // The body is read once here. Headers are delivered first through onHeaders.
        return response.body().string();
    }

    /**
     * A hook for subclasses. It runs on the thread that parses the response, before onResponse.
     */
    protected void onHeaders(Map<String, String> headers) {
    }
}
