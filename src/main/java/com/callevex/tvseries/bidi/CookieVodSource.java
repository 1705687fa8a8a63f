/*
 * Fetches search, match and play pages from one configured video site while carrying a session
 * cookie between requests. The constructor, reached through getInstance, reads the host and extra
 * settings for sourceKey and sends a warm-up GET to the host. Every request builds its headers
 * with buildHeaders, which adds the stored cookie. Every response passes its headers to
 * storeCookie, so any call can refresh the shared cookie and cookieTime. Page bodies are handed to
 * SourceParser, and request errors reach the caller as a null result rather than as an error
 * callback.
 */
package com.callevex.tvseries.bidi;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lib.net.HttpRequests;
import com.lib.net.ResultCallback;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.api.SourceParser;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.SourceSearchEntity;
import com.callevex.tvseries.model.SourceSearchUnion;
import com.callevex.tvseries.model.SucessComm;
import com.callevex.tvseries.model.VideoConfigEntity;
import com.callevex.tvseries.model.XXEntitys;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CookieVodSource extends HttpRequests {

    /**
     * Raw set-cookie header value, sent back as the Cookie header; empty or null means none is
     * held.
     */
    String cookie;
    /**
     * Milliseconds when cookie was last filled; 0 means never, which storeCookie treats as
     * expired.
     */
    long cookieTime = 0;
    private static CookieVodSource instance;
    private String sourceKey = "nfei";
    private String host = "";
    XXEntitys.ExtraEntity extra;


    /**
     * Runs once, from getInstance. host starts empty, so the branch always runs here. Requests
     * made before the warm-up's headers reach storeCookie go out without a Cookie header.
     */
    private CookieVodSource() {
        if (TextUtils.isEmpty(host)) {
            VideoConfigEntity config = IApplication.getInstance().findSearchableVideoConfig(sourceKey);
            host = config.getHost();
            extra = new Gson().fromJson(config.getExtra(), XXEntitys.ExtraEntity.class);
            warmUpSession(host);
        }
    }

    /**
     * Only the response headers matter here: onHeaders is the one override, so the body is not
     * parsed.
     */
    private void warmUpSession(String host) {
        //预热访问，获取 Cookie
        getWithHeaders(host, buildHeaders(), null, new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {
            @Override
            protected void onHeaders(Map<String, String> heads) {
                storeCookie(heads);
            }
        });
    }

    /**
     * A new map is built for each request, so a cookie stored after one call is picked up by the
     * next.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> header = new HashMap<>();
        header.put("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.63 Safari/537.36");
        if (!TextUtils.isEmpty(cookie))
            header.put("Cookie", cookie);
        return header;
    }

    /**
     * Created lazily, so the config lookup and the warm-up request happen on the first call.
     */
    public static CookieVodSource getInstance() {
        if (instance == null) {
            synchronized (CookieVodSource.class) {
                if (instance == null) {
                    instance = new CookieVodSource();
                }
            }
        }
        return instance;
    }

    /**
     * The stored cookie is cleared when cookieTime is 0 or older than 30 hours (30*1000*60*60 =
     * 108,000,000 ms). It is then refilled only while empty, so the first set-cookie seen wins, and
     * cookieTime restarts. A response without set-cookie leaves a stored cookie as it is.
     */
    private void storeCookie(final Map<String, String> heads) {
        //保存 Cookie
        long now = System.currentTimeMillis();
        if (cookieTime == 0 || now - cookieTime > 30 * 1000 * 60 * 60) {//30小时 过期
            cookie = "";
        }

        if (TextUtils.isEmpty(cookie)) {
            // The lookup uses the lowercase key. If the entry is absent, cookie becomes null,
            // which TextUtils.isEmpty counts as empty, so a later response can fill it.
            cookie = heads.get("set-cookie");
            cookieTime = now;
        }
    }

    /**
     * 搜索
     *
     * @param define   数据源对象
     * @param page     搜索页码
     * @param key      搜索关键词
     * @param callback 获取搜索结果
     */
    public void searchKeyword(SourceDefine define, int page, String key, final ResultCallback<MediaItemEntity> callback) {
        // url2 takes {key} and {page}. For page 2 and key "a b", {key} becomes "a+b" and {page}
        // becomes "2". The one-argument URLEncoder.encode uses the platform default charset.
        String url = define.getSearch().getUrl2().replace("{key}", URLEncoder.encode(key)).replace("{page}", page + "");
        getWithHeaders(url, buildHeaders(), null, new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {
            @Override
            protected void onHeaders(Map<String, String> heads) {
                storeCookie(heads);
            }

            @Override
            public void onResponse(String html, int code) {
                List<MediaItemEntity> list = new SourceParser(define).parseJsoupMediaItems(html);
                // More pages are assumed only when a page is full. With pageCount 20, 20 items
                // give true and 19 give false; a null list gives false.
                boolean hasMore = list != null && list.size() >= define.getSearch().getPageCount();

                callback.onSuccessList(list, hasMore);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                callback.onSuccessList(null, false);
            }
        });
    }

    /**
     * 详情与播放
     *
     * @param context      Context
     * @param detailUrl    详情地址
     * @param fillUrlEntry 填充的对象数据
     * @param callback     回调
     */
    public void loadPlay(Context context, String detailUrl, final MediaPlayEntity fillUrlEntry,
                         final ResultCallback<MediaPlayEntity> callback) {
        getWithHeaders(detailUrl, buildHeaders(), null, new ResultCallback<SucessComm>(context, SucessComm.class) {
            @Override
            protected void onHeaders(Map<String, String> heads) {
                storeCookie(heads);
            }

            @Override
            public void onResponse(String body, int code) {
                // Parsed without the define; the detail body fills fillUrlEntry.
                MediaPlayEntity entity = new SourceParser().resolvePlayEntity(body, fillUrlEntry);
                callback.onSuccess(entity);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                callback.onSuccess(null);
            }
        });
    }

    /**
     * 查找匹配的影片
     *
     * @param context   Context
     * @param define    请求的数据源
     * @param findField 查找的匹配对象
     * @param callback 搜索回调
     */
    public void findMatch(Context context, SourceDefine define, SourceDefine.FindFieldEntity findField,
                          final ResultCallback<SourceSearchEntity> callback) {
        String keyword = findField.getKey();

        // Matching uses the url template rather than url2, and its {*} takes the encoded keyword;
        // no page number is sent.
        String url = define.getSearch().getUrl().replace("{*}", URLEncoder.encode(keyword));
        getWithHeaders(url, buildHeaders(), null, new ResultCallback<SucessComm>(context, SucessComm.class) {
            @Override
            protected void onHeaders(Map<String, String> heads) {
                storeCookie(heads);
            }

            @Override
            public void onResponse(String body, int code) {
                SourceSearchUnion union = new SourceParser(define).parseJsoupSearch(findField, body);
                // When parsing yields null, the callback gets no call at all. Otherwise it
                // receives the match first, then the list with hasMore false.
                if (union != null) {
                    callback.onSuccess(union.getMatchEntity());
                    callback.onSuccessList(union.getMatchList(), false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                // Only onSuccess(null) is sent, so the list callback is not reached on error.
                callback.onSuccess(null);
            }
        });
    }
}
