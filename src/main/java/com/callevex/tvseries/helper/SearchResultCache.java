/*
 * Keeps one search state, a source list and a selected index, in static fields shared by the whole
 * process; save overwrites both values and reset returns them to 0 and null.
 */
package com.callevex.tvseries.helper;

import com.callevex.tvseries.model.SourceSearchEntity;

import java.util.List;

public class SearchResultCache {
    public static int sourceIndex;
    public static List<SourceSearchEntity> sourceList;

    public static void reset(){
        sourceIndex=0;
        sourceList=null;
    }

    public static void save(int index, List<SourceSearchEntity> list) {
        sourceIndex = index;
        sourceList = list;
    }
}
