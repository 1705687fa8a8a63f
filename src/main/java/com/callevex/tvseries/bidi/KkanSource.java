package com.callevex.tvseries.bidi;

import android.content.Context;

import com.google.gson.Gson;
import com.lib.net.HttpRequests;
import com.lib.net.ResultCallback;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.model.KKEntitys;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.SourceSearchEntity;
import com.callevex.tvseries.model.SucessComm;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * kkan: JSON search and play in the KKEntitys shapes. The search address is the SourceDefine's
 * search.url with {key} and {page} filled in.
 */
public class KkanSource extends HttpRequests {

    private static KkanSource instance;
    private String sourceKey = "kkan";

    public static KkanSource getInstance() {
        if (instance == null) {
            synchronized (KkanSource.class) {
                if (instance == null) {
                    instance = new KkanSource();
                }
            }
        }
        return instance;
    }

    // 解析搜索结果（data 里的分页列表），失败时为 null
    private KKEntitys.SearchEntity parseSearch(String body) {
        try {
            KKEntitys.ResponseEntity entity = new Gson().fromJson(body, KKEntitys.ResponseEntity.class);
            return new Gson().fromJson(entity.data, KKEntitys.SearchEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

    private String searchUrl(SourceDefine define, int page, String key) {
        return define.getSearch().getUrl().replace("{key}", URLEncoder.encode(key)).replace("{page}", page + "");
    }

    public void search(SourceDefine define, int page, String key, final ResultCallback<MediaItemEntity> callback) {
        get2(searchUrl(define, page, key), null, new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {
            @Override
            public void onResponse(String body, int code) {
                KKEntitys.SearchEntity search = parseSearch(body);
                if (search == null || search.data == null) {
                    callback.onSuccessList(null, false);
                    return;
                }
                List<MediaItemEntity> list = new ArrayList<>();
                for (KKEntitys.SearchEntity.DataEntity item : search.data) {
                    MediaItemEntity m = new MediaItemEntity();
                    m.setSource(sourceKey);
                    m.setName(item.vod_name);
                    m.setImage(item.vod_pic);
                    m.setUrl(item.vod_id + "");
                    m.setScore(item.vod_score);
                    m.setState(item.vod_remarks);
                    list.add(m);
                }
                callback.onSuccessList(list, search.current_page < search.last_page);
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
        get2(searchUrl(define, 1, keyword), null, new ResultCallback<SucessComm>(context, SucessComm.class) {
            @Override
            public void onResponse(String body, int code) {
                List<SourceSearchEntity> list = new ArrayList<>();
                SourceSearchEntity match = null;
                KKEntitys.SearchEntity search = parseSearch(body);
                if (search != null && search.data != null) {
                    for (KKEntitys.SearchEntity.DataEntity item : search.data) {
                        if (!keyword.equals(item.vod_name)) {
                            continue;
                        }
                        SourceSearchEntity entity = new SourceSearchEntity();
                        entity.setText(define.getName());
                        entity.setSource(define.getSource());
                        entity.setUrl(item.vod_id + "");
                        entity.setName(item.vod_name);
                        entity.setImage(item.vod_pic);
                        if (match == null) {
                            match = entity;
                        }
                        list.add(entity);
                    }
                }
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
     * The play address answers {code, data: {url, weburl}}; a new entity carries that url.
     */
    public void fetchPlay(Context context, String url, MediaPlayEntity pageEntity,
                          final ResultCallback<MediaPlayEntity> callback) {
        get2(url, null, new ResultCallback<SucessComm>(context, SucessComm.class) {
            @Override
            public void onResponse(String body, int code) {
                MediaPlayEntity play = new MediaPlayEntity();
                try {
                    play.setUrl(new Gson().fromJson(body, KKEntitys.PlayEntity.class).data.url);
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
