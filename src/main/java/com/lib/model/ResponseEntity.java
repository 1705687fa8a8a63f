/*
 * Gson target for the server's response envelope: an error code, a message, a raw data element
 * converted later, and a paging flag.
 */
package com.lib.model;

import com.google.gson.JsonElement;

public class ResponseEntity {
    /**
     * ResponseParser treats 0 as success; a missing field keeps this default.
     */
    int error = 0;
    String msg;
    JsonElement data;
    boolean hasMore;

    public JsonElement getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
