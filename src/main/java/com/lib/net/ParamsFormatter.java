package com.lib.net;

import java.util.Map;

/**
 * 请求参数格式化，只用于日志
 */
public class ParamsFormatter {

    /**
     * Writes the params as "k=v&k=v" for the request log; null or empty gives "".
     */
    public static String format(Map<String, String> params) {
        StringBuilder buf = new StringBuilder();
        if (params != null) {
            // Pairs come out in the map's iteration order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (buf.length() > 0) {
                    buf.append('&');
                }
                // Keys and values are written unescaped, and a null value shows as "null".
                buf.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return buf.toString();
    }
}
