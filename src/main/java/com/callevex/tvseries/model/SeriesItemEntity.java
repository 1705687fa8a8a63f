/*
 * Groups a list of MediaItemEntity objects with a title and a style string, all stored and
 * returned through plain getters and setters.
 */
package com.callevex.tvseries.model;

import java.util.List;

public class SeriesItemEntity {


    /**
     * Null until setList is called; the list reference is kept as given, not copied.
     */
    private List<MediaItemEntity> list;
    private String style;
    private String title;

    public List<MediaItemEntity> getList() {
        return list;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<MediaItemEntity> list) {
        this.list = list;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
