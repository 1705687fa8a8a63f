/*
 * Turns a response body into callbacks. It reads the envelope into ResponseEntity. On error code 0
 * it converts data to the caller's class and calls onSuccess or onSuccessList; on any other code
 * it passes the code and message to handleError.
 */
package com.lib.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.lib.model.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class ResponseParser {

    public static final String TAG = "ResponseParser";

    public <T> void parse(String json, Class<T> clazz, ResultCallback<T> callback) {
        try {
            Gson gson = new Gson();
            ResponseEntity responseEntity = gson.fromJson(json, ResponseEntity.class);
            if (responseEntity.getError() == 0) {
                // Success with a null clazz or with no data field reports success with null.
                if (clazz == null) {
                    Log.w(TAG, "null parse class");
                    callback.onSuccess(null);
                } else {
                    if (responseEntity.getData() == null) {
                        Log.w(TAG, json);
                        callback.onSuccess(null);
                        return;
                    }
                    // Each array element is converted on its own. For example, a data array of two
                    // objects gives a two-item list plus the envelope's hasMore flag.
                    if (responseEntity.getData().isJsonArray()) {
                        JsonArray array = responseEntity.getData().getAsJsonArray();
                        List<T> resultList = new ArrayList<T>();
                        for (int i = 0; i < array.size(); i++) {
                            T entity = gson.fromJson(array.get(i), clazz);
                            resultList.add(entity);
                        }
                        callback.onSuccessList(resultList, responseEntity.isHasMore());
                    } else if (responseEntity.getData().isJsonObject()) {
                        T t = gson.fromJson(responseEntity.getData(), clazz);
                        callback.onSuccess(t);
                    } else if (responseEntity.getData().isJsonPrimitive()) {
                        T t = gson.fromJson(responseEntity.getData(), clazz);
                        callback.onSuccess(t);
                    } else {
                        callback.onSuccess(null);
                    }
                }
            } else {
                callback.handleError(responseEntity.getError(), responseEntity.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "解析异常");
            callback.handleError(-1, "");
        }
    }
}
