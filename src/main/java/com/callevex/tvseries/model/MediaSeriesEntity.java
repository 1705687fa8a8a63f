/*
 * Groups a list of SeriesItemEntity with a list of MediaItemEntity.
 */
package com.callevex.tvseries.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MediaSeriesEntity implements Serializable {

    /**
     * Gson fills this field from the JSON key banner, not other, so the Java name and the wire
     * name differ.
     */
    @SerializedName("banner")
    private List<MediaItemEntity> other;

    private List<SeriesItemEntity> series;

    public List<MediaItemEntity> getOther() {
        return other;
    }

    public List<SeriesItemEntity> getSeries() {
        return series;
    }

    public void setOther(List<MediaItemEntity> other) {
        this.other = other;
    }

    public void setSeries(List<SeriesItemEntity> series) {
        this.series = series;
    }


}
