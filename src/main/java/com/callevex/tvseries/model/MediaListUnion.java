/*
 * Pairs a MediaItemEntity list with a hasMore flag. Both are set only in the constructor, since
 * the class has no setters.
 */
package com.callevex.tvseries.model;

import java.io.Serializable;
import java.util.List;

public class MediaListUnion implements Serializable {

    private List<MediaItemEntity> list;
    private boolean hasMore;

    public MediaListUnion(List<MediaItemEntity> list, boolean hasMore) {
        this.list = list;
        this.hasMore = hasMore;
    }

    public List<MediaItemEntity> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
