/*
 * Holds four lists of filter choices (area, classify, type and year), each made of
 * FilterItemEntity entries that pair a filter string with a name string. The whole object graph
 * implements Serializable, so it can be written with Java serialization as one object.
 */
package com.callevex.tvseries.model;

import java.io.Serializable;
import java.util.List;

public class MediaFilterEntity implements Serializable {

    private List<FilterItemEntity> area;
    private List<FilterItemEntity> classify;
    private List<FilterItemEntity> type;
    private List<FilterItemEntity> year;

    /**
     * Static nested class, so entries need no enclosing MediaFilterEntity. It must be Serializable
     * too, or serializing the outer lists would throw NotSerializableException.
     */
    public static class FilterItemEntity implements Serializable {
        private String filter;
        private String name;

        public String getFilter() {
            return filter;
        }

        public String getName() {
            return name;
        }

        public void setFilter(String filter) {
            this.filter = filter;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public List<FilterItemEntity> getArea() {
        return area;
    }

    public List<FilterItemEntity> getClassify() {
        return classify;
    }

    public List<FilterItemEntity> getType() {
        return type;
    }

    public List<FilterItemEntity> getYear() {
        return year;
    }

    /**
     * Each setter keeps the caller's list reference, so later changes to that list show through
     * the matching getter.
     */
    public void setArea(List<FilterItemEntity> area) {
        this.area = area;
    }

    public void setClassify(List<FilterItemEntity> classify) {
        this.classify = classify;
    }

    public void setType(List<FilterItemEntity> type) {
        this.type = type;
    }

    public void setYear(List<FilterItemEntity> year) {
        this.year = year;
    }
}
