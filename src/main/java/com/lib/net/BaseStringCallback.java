package com.lib.net;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public abstract class BaseStringCallback extends Callback<String> {
    public BaseStringCallback() {
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        // Repeated header names collapse to one value per name.
        Map<String, String> headers = new HashMap<>();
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
