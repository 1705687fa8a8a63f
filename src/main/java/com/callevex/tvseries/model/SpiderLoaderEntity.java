/*
 * Holds public fields with no behavior; version and enable are plain ints with no range checks.
 */
package com.callevex.tvseries.model;

public class SpiderLoaderEntity {
    public int id;
    public String channel;
    public int version;
    public String downloadUrl;
    public String createTime;
    public int enable;


}
