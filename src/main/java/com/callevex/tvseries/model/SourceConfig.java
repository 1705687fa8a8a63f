/*
 * Holds one source's settings as public fields. It implements Serializable so instances can pass
 * through Java serialization.
 */
package com.callevex.tvseries.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SourceConfig implements Serializable {
    public String name;
    public String source;
    public String color;
    public String url;
    public boolean isLite;
    public String userAgent;
    public boolean searchEnable;
    /**
     * When reading, Gson accepts either the key extend or the key ext for this field; when
     * writing, it always uses extend.
     */
    @SerializedName(value = "extend", alternate = "ext")
    public String extend;
    public String extra;
    public String sourceType;
    public String cover;
    public List<MediaFilterEntity.FilterItemEntity> filters;
    public boolean autoParse;

    public SourceConfig() {

    }

    /**
     * Sets only source and name; every other field keeps its default of null or false.
     */
    public SourceConfig(String source, String name) {
        this.source = source;
        this.name = name;

    }

}
