/*
 * Serializable record of one watched title: its origin, display details, and two indexes plus a
 * label marking a position in it, all through plain getters and setters with no checks.
 */
package com.callevex.tvseries.model;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM derives one from the class
 * shape; adding, removing or retyping a field makes copies written before the change fail to read
 * back.
 */
public class HistoryEntity implements Serializable {

    private String source;
    private String sourceName;
    private String url;
    private String name;
    private String image;
    private String state;
    private String actor;
    private String score;
    /**
     * Both indexes start at 0, so a new record points at the first entry until a setter changes
     * it; no setter rejects negative values.
     */
    private int playIndex = 0;
    private int subIndex = 0;
    /**
     * Starts as an empty string rather than null, so a new record reads back "" here;
     * setPlayName(null) still stores null.
     */
    private String playName ="" ;


    public String getActor() {
        return actor;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public String getPlayName() {
        return playName;
    }

    public String getScore() {
        return score;
    }

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getState() {
        return state;
    }

    public int getSubIndex() {
        return subIndex;
    }

    public String getUrl() {
        return url;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubIndex(int subIndex) {
        this.subIndex = subIndex;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
