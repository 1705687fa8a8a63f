/*
 * Request abstraction: set the body, form params or headers that the method needs, then call
 * execute to send it.
 */
package com.lib.net;

import java.util.Map;

public interface NSRequest {

    void setContent(String content);

    void setParams(Map<String, String> params);

    void setHeaders(Map<String, String> headers);

    NSRequest execute();

    enum RequestMethod {
        GET, POST, POST_JSON, POST_TEXT
    }


}
