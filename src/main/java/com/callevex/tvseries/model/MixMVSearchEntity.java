/*
 * Bundles a VideoConfigEntity, a list of MediaItemEntity, the searchKey string and a hasMore flag
 * into one mutable holder.
 */
package com.callevex.tvseries.model;

import java.util.List;

/**
 * Unlike the other models, it does not implement Serializable. Its fields are package-private, so
 * classes in this package can set them without going through the setters.
 */
public class MixMVSearchEntity {

    VideoConfigEntity configEntity;
    List<MediaItemEntity> itemEntitys;
    String searchKey;
    boolean hasMore;

    public VideoConfigEntity getConfigEntity() {
        return configEntity;
    }

    public List<MediaItemEntity> getItemEntitys() {
        return itemEntitys;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setConfigEntity(VideoConfigEntity configEntity) {
        this.configEntity = configEntity;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setItemEntitys(List<MediaItemEntity> itemEntitys) {
        this.itemEntitys = itemEntitys;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
