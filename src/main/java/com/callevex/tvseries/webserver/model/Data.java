package com.callevex.tvseries.webserver.model;

import java.io.Serializable;

/**
 * Messages of the remote input server.
 */
public class Data {

    /**
     * Serializable search entry carrying a key and a source.
     */
    public static class SearchData implements Serializable {
        /**
         * Both fields start as null and are set directly; nothing checks them.
         */
        public String key, source;
    }
}
