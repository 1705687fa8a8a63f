/*
 * Reuses every request of GdysSource and swaps in parsers for the kkan JSON layout. search,
 * findMatch and fetchPlay therefore behave the same but read different field names.
 */
package com.callevex.tvseries.bidi;

import com.google.gson.Gson;
import com.callevex.tvseries.model.KKEntitys;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.MediaListUnion;

import java.util.ArrayList;
import java.util.List;

/**
 * kkan: the requests of GdysSource, read in the KKEntitys shapes.
 */
public class KkanSource extends GdysSource {

    private static KkanSource instance;

    public static KkanSource getInstance() {
        if (instance == null) {
            synchronized (KkanSource.class) {
                if (instance == null) {
                    instance = new KkanSource();
                    // Set right after construction, inside the lock, so items parsed by this
                    // instance are tagged kkan rather than gdys.
                    instance.sourceKey = "kkan";
                }
            }
        }
        return instance;
    }

    // 解析搜索结果（data 里的分页列表），失败时为 null
    @Override
    protected MediaListUnion parseSearch(String body) {
        try {
            KKEntitys.ResponseEntity entity = new Gson().fromJson(body, KKEntitys.ResponseEntity.class);
            KKEntitys.SearchEntity search = new Gson().fromJson(entity.data, KKEntitys.SearchEntity.class);
            List<MediaItemEntity> list = new ArrayList<>();
            for (KKEntitys.SearchEntity.DataEntity item : search.data) {
                MediaItemEntity m = new MediaItemEntity();
                m.setSource(sourceKey);
                m.setName(item.vod_name);
                m.setImage(item.vod_pic);
                m.setUrl(item.vod_id + "");
                m.setScore(item.vod_score);
                // This layout also carries a remarks text, which is kept as the item's state; the
                // gdys parser sets no state.
                m.setState(item.vod_remarks);
                list.add(m);
            }
            // Here the page limit is last_page: current page 3 with last page 3 means no more
            // pages.
            return new MediaListUnion(list, search.current_page < search.last_page);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected String parsePlayUrl(String body) {
        // Reads the url from a single top-level parse, without a second pass over data. Any error
        // propagates to the catch in fetchPlay.
        return new Gson().fromJson(body, KKEntitys.PlayEntity.class).data.url;
    }
}
