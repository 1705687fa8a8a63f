package com.callevex.tvseries.model;

import java.io.Serializable;

/**
 * Play info: the url to play (or to parse, by type), its headers as JSON strings, and the rule that finds the real url.
 */
public class MediaPlayEntity implements Serializable {

    /**
     * Serializable, so every field type must be serializable too, or serializing an entity fails.
     */
    private String url;
    private String type;
    private String source;
    private String jsfun;
    private String playHeaders;
    private String headers;
    private String host;
    private String userAgent;
    private String extra;
    /**
     * No setter here; this class never sets playFind itself.
     */
    private PlayFind playFind;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getJsfun() {
        return jsfun;
    }

    public void setJsfun(String jsfun) {
        this.jsfun = jsfun;
    }

    public String getPlayHeaders() {
        return playHeaders;
    }

    public void setPlayHeaders(String playHeaders) {
        this.playHeaders = playHeaders;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public PlayFind getPlayFind() {
        return playFind;
    }

    /**
     * How to find the real url in a page: parse is webjs, jsoup, rhino or trd; element and url are
     * that mode's selector, marker or script.
     */
    public static class PlayFind implements Serializable {
        /**
         * Serializable because it is written out with its MediaPlayEntity.
         */
        public String parse, element, url;
    }
}
