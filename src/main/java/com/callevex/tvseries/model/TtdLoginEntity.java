/*
 * Holds five private String fields with plain getters and setters and no checks.
 */
package com.callevex.tvseries.model;

public class TtdLoginEntity {
    private String tid;
    private String uid;
    private String source;
    private String sCode;
    /**
     * Starts as an empty string rather than null, so getToken returns a non-null value until
     * setToken is given null; the other four fields start null.
     */
    private String token = "";

    public String getSource() {
        return source;
    }

    public String getTid() {
        return tid;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    /**
     * The accessor names follow the field sCode, with a lowercase s after get and set.
     */
    public String getsCode() {
        return sCode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setsCode(String sCode) {
        this.sCode = sCode;
    }
}
