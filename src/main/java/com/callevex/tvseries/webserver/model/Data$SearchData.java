package com.callevex.tvseries.webserver.model;

import java.io.Serializable;

/**
 * Serializable search entry carrying a key and a source.
 */
public class Data$SearchData implements Serializable {
        public String key, source;
    }
