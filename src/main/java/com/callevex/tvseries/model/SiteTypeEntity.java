/*
 * Wraps row data for a multi-type list adapter. getItemType returns the type passed to the
 * constructor, and the other public fields start null or false.
 */
package com.callevex.tvseries.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SiteTypeEntity implements MultiItemEntity {
    public SourceConfig data;
    public String text;
    public int type;
    public List<AdEntity> list;
    public boolean fillData;

    public SiteTypeEntity(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
