/*
 * Pairs one SourceSearchEntity with a list of them. Both are fixed at construction, because the
 * class has no setters.
 */
package com.callevex.tvseries.model;

import java.io.Serializable;
import java.util.List;

public class SourceSearchUnion implements Serializable {

    private SourceSearchEntity matchEntity;
    private List<SourceSearchEntity> matchList;

    /**
     * Stores the list reference with no copy or null check, so later changes to that list show
     * through getMatchList.
     */
    public SourceSearchUnion(SourceSearchEntity matchEntity, List<SourceSearchEntity> matchList) {
        this.matchEntity = matchEntity;
        this.matchList = matchList;
    }

    public SourceSearchEntity getMatchEntity() {
        return matchEntity;
    }

    public List<SourceSearchEntity> getMatchList() {
        return matchList;
    }
}
