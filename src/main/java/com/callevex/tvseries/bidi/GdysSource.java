/*
 * Singleton client for the gdys JSON source and the base class of KkanSource. search, findMatch
 * and fetchPlay each send a GET through HttpRequests and pass the body to the overridable
 * parseSearch or parsePlayUrl, so a subclass changes only how bodies are read. findMatch reuses
 * page 1 of the search to collect titles whose names match exactly. A body that cannot be parsed
 * becomes a null list, a null match or a play entity without a url, rather than an exception
 * reaching the caller.
 */
package com.callevex.tvseries.bidi;

import android.content.Context;

import com.google.gson.Gson;
import com.lib.net.HttpRequests;
import com.lib.net.ResultCallback;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.model.GDEntitys;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.MediaListUnion;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.SourceSearchEntity;
import com.callevex.tvseries.model.SucessComm;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * gdys: JSON search and play in the GDEntitys shapes. The search address is the SourceDefine's
 * search.url with {key} and {page} filled in. KkanSource makes the same requests and reads its own
 * shapes through parseSearch and parsePlayUrl.
 */
public class GdysSource extends HttpRequests {

    private static GdysSource instance;
    /**
     * Set on each parsed item as its source. It is protected so that KkanSource.getInstance can
     * replace it with its own key.
     */
    protected String sourceKey = "gdys";

    public static GdysSource getInstance() {
        if (instance == null) {
            synchronized (GdysSource.class) {
                if (instance == null) {
                    instance = new GdysSource();
                }
            }
        }
        return instance;
    }

    // 解析搜索结果（data 里的分页列表），失败时为 null
    protected MediaListUnion parseSearch(String body) {
        try {
            // Parsing takes two passes: the envelope first, then its data element into the paged
            // search shape. Any missing piece throws, and the catch turns that into null.
            GDEntitys.ResponseEntity entity = new Gson().fromJson(body, GDEntitys.ResponseEntity.class);
            GDEntitys.SearchEntity search = new Gson().fromJson(entity.data, GDEntitys.SearchEntity.class);
            List<MediaItemEntity> list = new ArrayList<>();
            for (GDEntitys.SearchEntity.ListEntity item : search.list) {
                MediaItemEntity m = new MediaItemEntity();
                m.setSource(sourceKey);
                m.setName(item.video_name);
                m.setImage(item.cover);
                m.setUrl(item.video_id + "");
                m.setScore(item.score);
                list.add(m);
            }
            // More pages exist while the current page is below the total. Page 2 of 5 gives true;
            // page 5 of 5 gives false.
            return new MediaListUnion(list, search.current_page < search.total_page);
        } catch (Exception e) {
            return null;
        }
    }

    protected String parsePlayUrl(String body) {
        // Unlike parseSearch, this lets parse errors and a missing data element propagate;
        // fetchPlay catches them.
        GDEntitys.ResponseEntity entity = new Gson().fromJson(body, GDEntitys.ResponseEntity.class);
        return new Gson().fromJson(entity.data, GDEntitys.PlayEntity.class).url;
    }

    private String searchUrl(SourceDefine define, int page, String key) {
        // The key is URL-encoded and every occurrence of each placeholder is replaced. A template
        // ending in wd={key}&pg={page} with key "a b" and page 2 gives wd=a+b&pg=2.
        return define.getSearch().getUrl().replace("{key}", URLEncoder.encode(key)).replace("{page}", page + "");
    }

    public void search(SourceDefine define, int page, String key, final ResultCallback<MediaItemEntity> callback) {
        get(searchUrl(define, page, key), null, new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {
            @Override
            public void onResponse(String body, int code) {
                MediaListUnion search = parseSearch(body);
                if (search == null) {
                    // An unparseable body and a failed request are reported the same way: a null
                    // list with no more pages.
                    callback.onSuccessList(null, false);
                    return;
                }
                callback.onSuccessList(search.getList(), search.isHasMore());
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                callback.onSuccessList(null, false);
            }
        });
    }

    /**
     * Delivers the first title whose name equals the key exactly, then every exact match.
     */
    public void findMatch(Context context, final SourceDefine define, SourceDefine.FindFieldEntity findField,
                          final ResultCallback<SourceSearchEntity> callback) {
        final String keyword = findField.getKey();
        get(searchUrl(define, 1, keyword), null, new ResultCallback<SucessComm>(context, SucessComm.class) {
            @Override
            public void onResponse(String body, int code) {
                List<SourceSearchEntity> list = new ArrayList<>();
                SourceSearchEntity match = null;
                MediaListUnion search = parseSearch(body);
                if (search != null) {
                    for (MediaItemEntity item : search.getList()) {
                        // The comparison is exact and case-sensitive, so a title with extra spaces
                        // or a suffix is skipped.
                        if (!keyword.equals(item.getName())) {
                            continue;
                        }
                        SourceSearchEntity entity = new SourceSearchEntity();
                        entity.setText(define.getName());
                        entity.setSource(define.getSource());
                        entity.setUrl(item.getUrl());
                        entity.setName(item.getName());
                        entity.setImage(item.getImage());
                        // The first exact hit in result order becomes the single match; later hits
                        // are only added to the list.
                        if (match == null) {
                            match = entity;
                        }
                        list.add(entity);
                    }
                }
                // On a response, both callbacks run: first the single match (null when nothing
                // matched), then the whole list with no further pages. On error, only
                // onSuccess(null) is called.
                callback.onSuccess(match);
                callback.onSuccessList(list, false);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                callback.onSuccess(null);
            }
        });
    }

    /**
     * The play address answers {data: {url}} (kkan: {code, data: {url, weburl}}); a new entity
     * carries that url.
     */
    public void fetchPlay(Context context, String url, MediaPlayEntity pageEntity,
                          final ResultCallback<MediaPlayEntity> callback) {
        get(url, null, new ResultCallback<SucessComm>(context, SucessComm.class) {
            @Override
            public void onResponse(String body, int code) {
                // The entity is created before parsing. A body that fails to parse therefore still
                // yields a non-null entity with its url unset; only a request error gives null.
                MediaPlayEntity play = new MediaPlayEntity();
                try {
                    play.setUrl(parsePlayUrl(body));
                } catch (Exception e) {
                }
                callback.onSuccess(play);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                callback.onSuccess(null);
            }
        });
    }
}
