/*
 * Event payload that carries one Data.SearchData object to its subscribers.
 */
package com.callevex.tvseries.event;

import com.callevex.tvseries.webserver.model.Data;

public class SearchEvent {
    public Data.SearchData searchData;

    public SearchEvent(Data.SearchData searchData) {
        this.searchData = searchData;
    }
}
