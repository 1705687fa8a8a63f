/*
 * Fetches video lists, search hits, home sections, recommendation pages, details, play addresses,
 * banners and filter options from a remote JSON API, and turns them into the app's model entities.
 * The constructors parse an optional JSON extra into the shared headers map, which is sent with
 * every request. Callback methods use HttpRequests.getWithHeaders and parse inside onResponse. The
 * *Async methods run blocking OkHttp calls on a new thread and post their results through the
 * handler created when the object is built. All responses except play resolution go through
 * parseResponse, which returns either the payload JSON or an "Error:"-prefixed message, and
 * callers check for an empty result or that prefix before deserializing.
 */
package com.callevex.tvseries.api;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.net.HttpRequests;
import com.lib.net.ResultCallback;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.model.KuMediaEntitys;
import com.callevex.tvseries.model.MediaDeatilsEntity;
import com.callevex.tvseries.model.MediaFilterEntity;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.model.MediaSeriesEntity;
import com.callevex.tvseries.model.SeriesItemEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.SourceSearchEntity;
import com.callevex.tvseries.model.SucessComm;
import com.callevex.tvseries.model.VideoConfigEntity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MediaRemoteSource extends HttpRequests {

    /**
     * Supplies the host, source, page count and movie/teleplay type ids; it stays null unless the
     * VideoConfigEntity constructor is used, so every method that reads config needs that
     * constructor.
     */
    private VideoConfigEntity config;
    /**
     * Parsed from the extra JSON; only its httpHeaders string is read here, to fill headers.
     */
    private KuMediaEntitys.ExtraEntity extra;

    /**
     * Leaves config and extra null and headers empty; only searchMedia, resolvePlayUrl and
     * findSourceMatch read no config.
     */
    public MediaRemoteSource() {
    }

    /**
     * Created as a field initializer, so it binds to the looper of the thread that constructs this
     * object; the blocking loaders post their callbacks through it so that they run on that
     * thread.
     */
    private Handler handler = new Handler();

    /**
     * Sent with every request; it is replaced whole by the parsed httpHeaders map, and stays empty
     * when extra is blank or parsing throws before the assignment.
     */
    private Map<String, String> headers = new HashMap<>();

    /**
     * Builds a source without config, so only the methods that take a SourceDefine or a full URL
     * can be used; a parse failure is only printed and keeps the empty header map.
     */
    public MediaRemoteSource(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            try {
                this.extra = new Gson().fromJson(extra, KuMediaEntitys.ExtraEntity.class);
                if (!TextUtils.isEmpty(this.extra.httpHeaders)) {
                    // httpHeaders is itself a JSON string holding an object of string pairs, such
                    // as {"User-Agent":"x"}, which becomes the header map.
                    headers = new Gson().fromJson(this.extra.httpHeaders, new TypeToken<Map<String, String>>() {
                    }.getType());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * config must be non-null because getExtra is read at once; extra and header parsing behave
     * the same as in the String constructor.
     */
    public MediaRemoteSource(VideoConfigEntity config) {
        this.config = config;
        if (!TextUtils.isEmpty(config.getExtra())) {
            try {
                this.extra = new Gson().fromJson(config.getExtra(), KuMediaEntitys.ExtraEntity.class);
                if (!TextUtils.isEmpty(this.extra.httpHeaders)) {
                    headers = new Gson().fromJson(this.extra.httpHeaders, new TypeToken<Map<String, String>>() {
                    }.getType());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 列出多媒体列表
     */
    public void listMediaByFilter(String tid, String clazz, String area, String year,int page,
                                  final ResultCallback<MediaItemEntity> callback) {
        // Pages are 1-based, and any page below 1 is coerced to 1, so 0 and -3 both request page
        // 1.
        if (page <= 0) {
            page = 1;
        }

        String url =  (config.getHost() + "/api.php/app/video");
        Map<String, String> params = new HashMap<>();
        // Values are built by string concatenation, so a null tid, clazz, area or year is sent as
        // the text "null", not as an empty value.
        params.put("pg", "" + page);
        params.put("tid", "" + tid);
        params.put("class", "" + clazz);
        params.put("area", "" + area);
        params.put("lang", "");
        params.put("year", "" + year);
        HttpRequests.getWithHeaders(url, headers, params, new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {
            @Override
            public void onResponse(String response, int id) {
                try {
                    String result = parseResponse(response);
                    // An empty result means an empty body or a failed envelope parse. Because
                    // contains scans the whole payload, any payload text holding "Error:" is also
                    // treated as failure.
                    if (TextUtils.isEmpty(result) || result.contains("Error:")) {
                        callback.onSuccessList(null, false);
                        return;
                    }
                    List<MediaItemEntity> list = new ArrayList<>();
                    Type type = new TypeToken<ArrayList<KuMediaEntitys.MediaEntity>>() {
                    }.getType();
                    List<KuMediaEntitys.MediaEntity> entityList = new Gson().fromJson(result, type);
                    KuMediaEntitys.MediaEntity src = null;
                    MediaItemEntity item = null;
                    // Each entry becomes an item whose URL is the vod_id as text; this id is what
                    // loadDetailsAsync later takes as vodId.
                    for (int i = 0; i < entityList.size(); i++) {
                        src = entityList.get(i);
                        item = new MediaItemEntity();
                        item.setUrl("" + src.vod_id);
                        item.setName(src.vod_name);
                        item.setImage(src.vod_pic);
                        item.setScore(src.vod_score);
                        item.setState(src.vod_remarks);
                        item.setSource(config.getSource());
                        list.add(item);
                    }
                    // The hasMore flag compares the page size with config's page count: with a
                    // page count of 20, 20 items give true and 19 give false.
                    callback.onSuccessList(list, entityList.size() >= config.getPageCount());
                } catch (Exception ex) {
                    // A Gson parse failure, such as an object where an array is expected, reports
                    // a null list with no further pages, as a network error does.
                    callback.onSuccessList(null, false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onSuccessList(null, false);
            }
        });
    }

    /**
     * Uses def's base URL, page size and source instead of config, so it works with any
     * constructor; the key is URL-encoded with the platform default charset, and the token is sent
     * empty.
     */
    public void searchMedia(SourceDefine def, String key, int page, ResultCallback<MediaItemEntity> callback) {
        String url = (def.getBaseUrl() + "/api.php/app/search?pg=" + page + "&text=" + URLEncoder.encode(key) + "&token=");
        HttpRequests.getWithHeaders(url, headers, null, new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {
            @Override
            public void onResponse(String response, int id) {
                try {
                    String result = parseResponse(response);
                    if (TextUtils.isEmpty(result) || result.contains("Error:")) {
                        callback.onSuccessList(null, false);
                        return;
                    }
                    List<MediaItemEntity> videos = new ArrayList<>();
                    Type type = new TypeToken<ArrayList<KuMediaEntitys.SearchEntity>>() {
                    }.getType();
                    List<KuMediaEntitys.SearchEntity> entityList = new Gson().fromJson(result, type);
                    KuMediaEntitys.SearchEntity search = null;
                    MediaItemEntity item = null;

                    for (int i = 0; i < entityList.size(); i++) {
                        search = entityList.get(i);
                        item = new MediaItemEntity();
                        item.setUrl("" + search.vod_id);
                        item.setImage(search.vod_pic);
                        item.setName(search.vod_name);
                        item.setSource(def.getSource());
                        videos.add(item);
                    }
                    // More pages are assumed when this page holds at least
                    // def.getSearch().getPageCount() hits.
                    callback.onSuccessList(videos, videos.size() >= def.getSearch().getPageCount());
                } catch (Exception ex) {
                    callback.onSuccessList(null, false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onSuccessList(null, false);
            }

        });
    }


    /**
     * 最新推荐,分类推荐
     */
    public void loadHomeSections(final ResultCallback<SeriesItemEntity> callback) {
        // A single request returns grouped sections, each with a type_name title and a vlist of
        // videos.
        String url = config.getHost() + "/api.php/app/index_video?token=";
        HttpRequests.getWithHeaders(url, headers, null, new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {
            @Override
            public void onResponse(String response, int id) {
                try {
                    String result = parseResponse(response);
                    if (TextUtils.isEmpty(result) || result.contains("Error:")) {
                        callback.onSuccessList(null, false);
                        return;
                    }
                    List<SeriesItemEntity> series = new ArrayList<>();
                    SeriesItemEntity section = null;
                    KuMediaEntitys.AlmostEntity.VlistEntity src = null;
                    MediaItemEntity mi = null;

                    Type type = new TypeToken<ArrayList<KuMediaEntitys.AlmostEntity>>() {
                    }.getType();
                    List<KuMediaEntitys.AlmostEntity> almost = new Gson().fromJson(result, type);
                    for (int j = 0; j < almost.size(); j++) {
                        KuMediaEntitys.AlmostEntity entity = almost.get(j);
                        section = new SeriesItemEntity();
                        section.setStyle("");
                        section.setTitle(entity.type_name);
                        List<MediaItemEntity> list = new ArrayList<MediaItemEntity>();
                        // Each group's vlist becomes one section; items carry the vod_id as URL
                        // and config's source.
                        for (int k = 0; k < entity.vlist.size(); k++) {
                            src = entity.vlist.get(k);
                            mi = new MediaItemEntity();
                            mi.setUrl("" + src.vod_id);
                            mi.setImage(src.vod_pic);
                            mi.setName(src.vod_name);
                            mi.setSource(config.getSource());
                            list.add(mi);
                        }

                        section.setList(list);
                        // Groups with an empty vlist are dropped, so the callback can get fewer
                        // sections than the server sent.
                        if (list.size() > 0) {
                            series.add(section);
                        }
                    }
                    // The home feed has no paging, so hasMore is always false.
                    callback.onSuccessList(series, false);
                } catch (Exception ex) {
                    callback.onSuccessList(null, false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onSuccessList(null, false);
            }
        });
    }


    /**
     * 解析接口返回：成功时取 data 或 list 的 JSON，code 不为 1 时返回 "Error:" 加消息，解析失败时返回空串
     */
    private String parseResponse(String result) {
        // Both an empty input and any exception while parsing return this empty string, which
        // callers treat the same as a failure.
        String parsed = "";
        if (TextUtils.isEmpty(result)) {
            return parsed;
        }
        try {
            // unwrap is applied before Gson reads the envelope.
            result = unwrap(result);
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                KuMediaEntitys.ResponseEntity entity = gson.fromJson(result, KuMediaEntitys.ResponseEntity.class);
                // A code other than 1 becomes a message, for example code 0 with msg "x" gives
                // "Error:x", and a null msg gives "Error:null".
                if (entity.code != 1) {
                    parsed = "Error:" + entity.msg;
                } else {
                    if (entity.data != null) {
                        // data is preferred over list; callers deserialize the returned text again
                        // into their own entity types.
                        parsed = entity.data.toString();
                    } else {
                        if (entity.list != null) {
                            parsed = entity.list.toString();
                        } else {
                            // With code 1 but neither data nor list, the whole body is returned,
                            // so a caller expecting an array gets the envelope object and its Gson
                            // parse throws.
                            parsed = result;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return parsed;
    }

    /**
     * Returns its input unchanged, so parseResponse parses the raw body as it is.
     */
    private String unwrap(String v) {
        return v;
    }

    /**
     * 电影推荐列表
     */
    private void loadMovies(final ResultCallback<MediaSeriesEntity> callback) {
        // Blocking network calls; it runs only on the thread started by loadMoviesAsync, never on
        // the handler's looper thread.
        String url = config.getHost() + "/api.php/app/video";
        Map<String, String> params = new HashMap<>();
        params.put("tid", config.getMoveType());
        params.put("class", "");
        params.put("area", "");
        params.put("lang", "");
        params.put("year", "");
        List<SeriesItemEntity> series = new ArrayList<>();
        SeriesItemEntity section = null;

        // Fetches exactly pages 1 and 2 in sequence, reusing one params map with pg overwritten
        // each time. An IOException stops the loop but keeps the sections already built, so a
        // failure on page 2 still delivers one section.
        for (int i = 1; i <= 2; i++) {
            try {
                params.put("pg", "" + i);
                // execute blocks until the response arrives; the body is read as a string and
                // passed to parseResponse.
                RequestCall call = OkHttpUtils.get().url(url).headers(headers).params(params).build();
                String result = parseResponse(call.execute().body().string());
                // An "Error:" string, like an empty one, adds no section.
                if (!TextUtils.isEmpty(result) && !result.contains("Error:")) {
                    List<MediaItemEntity> list = new ArrayList<>();
                    Type type = new TypeToken<ArrayList<KuMediaEntitys.MediaEntity>>() {
                    }.getType();
                    List<KuMediaEntitys.MediaEntity> entityList = new Gson().fromJson(result, type);
                    KuMediaEntitys.MediaEntity src = null;
                    MediaItemEntity item = null;
                    for (int j = 0; j < entityList.size(); j++) {
                        src = entityList.get(j);
                        item = new MediaItemEntity();
                        item.setUrl("" + src.vod_id);
                        item.setName(src.vod_name);
                        item.setImage(src.vod_pic);
                        item.setScore(src.vod_score);
                        item.setState(src.vod_remarks);
                        item.setSource(config.getSource());
                        list.add(item);
                    }
                    // Each non-empty page becomes its own section, titled with the page number,
                    // such as "推荐列表1" and "推荐列表2".
                    if (list.size() > 0) {
                        section = new SeriesItemEntity();
                        section.setTitle("推荐列表" + i);
                        section.setList(list);
                        series.add(section);
                    }
                }

            } catch (IOException ex) {
                ex.printStackTrace();
                break;
            }
        }

        MediaSeriesEntity result = new MediaSeriesEntity();
        result.setOther(null);
        result.setSeries(series);
        // Posted through the handler, so onSuccess runs on the constructing thread, even when
        // series is empty after both pages failed.
        handler.post(() -> callback.onSuccess(result));
    }


    /**
     * 电视剧推荐列表
     */
    private void loadTeleplays(final ResultCallback<MediaSeriesEntity> callback) {
        // Same two-page blocking fetch as loadMovies, but for config's teleplay type id; it runs
        // only on the thread from loadTeleplaysAsync.
        String url = config.getHost() + "/api.php/app/video";
        Map<String, String> params = new HashMap<>();
        params.put("tid", config.getTeleplayType());
        params.put("class", "");
        params.put("area", "");
        params.put("lang", "");
        params.put("year", "");
        List<SeriesItemEntity> series = new ArrayList<>();
        SeriesItemEntity section = null;

        // Pages 1 and 2 are requested in order; an IOException ends the loop and keeps the
        // sections already built.
        for (int i = 1; i <= 2; i++) {
            try {
                params.put("pg", "" + i);
                RequestCall call = OkHttpUtils.get().url(url).headers(headers).params(params).build();
                String result = parseResponse(call.execute().body().string());
                // Empty or "Error:" results add no section for that page, and the loop continues
                // to the next one.
                if (!TextUtils.isEmpty(result) && !result.contains("Error:")) {
                    List<MediaItemEntity> list = new ArrayList<>();
                    Type type = new TypeToken<ArrayList<KuMediaEntitys.MediaEntity>>() {
                    }.getType();
                    List<KuMediaEntitys.MediaEntity> entityList = new Gson().fromJson(result, type);
                    KuMediaEntitys.MediaEntity src = null;
                    MediaItemEntity item = null;
                    for (int j = 0; j < entityList.size(); j++) {
                        src = entityList.get(j);
                        item = new MediaItemEntity();
                        item.setUrl("" + src.vod_id);
                        item.setName(src.vod_name);
                        item.setImage(src.vod_pic);
                        item.setScore(src.vod_score);
                        item.setState(src.vod_remarks);
                        item.setSource(config.getSource());
                        list.add(item);
                    }
                    if (list.size() > 0) {
                        section = new SeriesItemEntity();
                        // Section titles repeat the movie numbering, so a movie result and a
                        // teleplay result can both hold "推荐列表1".
                        section.setTitle("推荐列表" + i);
                        section.setList(list);
                        series.add(section);
                    }
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                break;
            }
        }

        MediaSeriesEntity result = new MediaSeriesEntity();
        result.setOther(null);
        result.setSeries(series);
        // The result is always wrapped with other set to null and is delivered on the handler's
        // thread.
        handler.post(() -> callback.onSuccess(result));
    }


    public void loadMoviesAsync(final ResultCallback<MediaSeriesEntity> callback) {
        // Each call starts a new thread with no pooling or cancellation; the callback arrives
        // later through the handler.
        new Thread(() -> loadMovies(callback)).start();
    }

    public void loadTeleplaysAsync(final ResultCallback<MediaSeriesEntity> callback) {
        // Each call starts a new thread, like loadMoviesAsync, for the teleplay pages.
        new Thread(() -> loadTeleplays(callback)).start();
    }

    /**
     * The given url is requested as it is, and its body is read directly as a play entity with
     * url, referer and userAgent; parseResponse is not used.
     */
    public void resolvePlayUrl(final String source, final String url, final ResultCallback<MediaPlayEntity> callback) {
        HttpRequests.getWithHeaders(url, headers, null, new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {
            // Held per anonymous callback; it stays null when the body parses but has no url, and
            // the callback then gets null.
            MediaPlayEntity play = null;

            @Override
            public void onResponse(String response, int id) {
                try {
                    // An empty body parses to null, and the exception from reading entity.url also
                    // ends in the local fallback below.
                    KuMediaEntitys.PlayEntity entity = new Gson().fromJson(response, KuMediaEntitys.PlayEntity.class);
                    if (!TextUtils.isEmpty(entity.url)) {
                        play = new MediaPlayEntity();
                        play.setSource(source);
                        // Play headers are created only when a referer or user agent is present,
                        // then serialized to JSON, for example {"referer":"r"}; with neither
                        // present, no play headers are set.
                        Map<String, String> playHeaders = null;
                        if (!TextUtils.isEmpty(entity.referer)) {
                            if (playHeaders == null) {
                                playHeaders = new HashMap<>();
                            }
                            playHeaders.put("referer", entity.referer);
                        }
                        if (!TextUtils.isEmpty(entity.userAgent)) {
                            if (playHeaders == null) {
                                playHeaders = new HashMap<>();
                            }
                            playHeaders.put("user-agent", entity.userAgent);
                        }
                        if (playHeaders != null) {
                            play.setPlayHeaders(new Gson().toJson(playHeaders));
                        }
                        play.setUrl(entity.url);
                    }
                } catch (Exception e) {
                    // 响应不是 JSON 时，交给本地解析原地址
                    play = new MediaPlayEntity();
                    play.setSource(source);
                    play.setUrl(url);
                    play.setType("LOCAL");
                    play.setJsfun("filter:url=htt");
                }
                callback.onSuccess(play);
            }

            // A network failure builds the same LOCAL fallback as a non-JSON body, so in both
            // cases the callback gets a non-null entity with the original url.
            @Override
            public void onError(Call call, Exception e, int id) {
                play = new MediaPlayEntity();
                play.setSource(source);
                play.setUrl(url);
                play.setType("LOCAL");
                play.setJsfun("filter:url=htt");
                callback.onSuccess(play);
            }
        });
    }

    public void loadDetailsAsync(final String vodId, final ResultCallback<MediaDeatilsEntity> callback) {
        // Runs loadDetails on a new thread; the result, or null, arrives through the handler.
        new Thread(() -> loadDetails(vodId, callback)).start();
    }

    private void loadDetails(String vodId, final ResultCallback<MediaDeatilsEntity> callback) {
        // vodId is appended without encoding; it is expected to be the vod_id text stored as an
        // item URL.
        String url = (config.getHost() + "/api.php/app/video_detail?id=" + vodId + "&token=");
        try {
            RequestCall call = OkHttpUtils.get().url(url).headers(headers).build();
            String result = parseResponse(call.execute().body().string());
            // On an empty or error result, null is posted and the related-items request is
            // skipped.
            if (TextUtils.isEmpty(result) || result.contains("Error:")) {
                handler.post(() -> callback.onSuccess(null));
                return;
            }
            Gson gson = new Gson();
            KuMediaEntitys.DetailsEntity entity = gson.fromJson(result, KuMediaEntitys.DetailsEntity.class);
            MediaDeatilsEntity detail = new MediaDeatilsEntity();
            detail.setName(entity.vod_name);
            detail.setUrl("" + entity.vod_id);
            detail.setImage(entity.vod_pic);
            detail.setState(entity.vod_state);
            detail.setScore(entity.vod_score);
            detail.setType(entity.vod_class);
            detail.setActor(entity.vod_actor);
            detail.setArea(entity.vod_area);
            detail.setYear(entity.vod_year);
            detail.setDesc(entity.vod_content);
            detail.setSource(config.getSource());

            List<MediaDeatilsEntity.PlayListEntity> playlist = new ArrayList<>();
            MediaDeatilsEntity.PlayListEntity playlist1 = null;
            MediaDeatilsEntity.PlayEntity play = null;

            // Each playback route becomes one named playlist, and its episodes are parsed from
            // route.url.
            for (KuMediaEntitys.DetailsEntity.VodUrlWithPlayerEntity route : entity.vod_url_with_player) {
                playlist1 = new MediaDeatilsEntity.PlayListEntity();
                String name = route.name;

                // Route names containing one of the listed keywords are replaced with a short
                // label, checked in the listed order so the first match wins; other names stay
                // unchanged.
                if (!TextUtils.isEmpty(name)) {
                    if (name.indexOf("腾讯") > -1) {
                        name = "TX线路";
                    } else if (name.indexOf("优酷") > -1) {
                        name = "YK线路";
                    } else if (name.indexOf("爱奇艺") > -1) {
                        name = "AQY线路";
                    } else if (name.indexOf("芒果") > -1) {
                        name = "MG线路";
                    } else if (name.indexOf("搜狐") > -1) {
                        name = "SH线路";
                    } else if (name.indexOf("乐视") > -1) {
                        name = "LS线路";
                    }
                }
                playlist1.setText(name);
                List<MediaDeatilsEntity.PlayEntity> list1 = new ArrayList<>();
                // route.url holds episodes separated by "#", each as "title$address"; for example
                // "E1$a#E2$b" gives two entries, and a segment without "$" is skipped.
                String[] video = route.url.split("#");
                for (String v : video) {
                    String[] parts = v.split("\\$");
                    if (parts.length >= 2) {
                        String text = parts[0];
                        String videoUrl = parts[1];
                        play = new MediaDeatilsEntity.PlayEntity();
                        play.setSource(config.getSource());
                        play.setText(text);
                        // The stored URL joins the route's parse_api and the episode address with
                        // "|", for example "p|a", and a null parse_api becomes "null|a".
                        play.setUrl(route.parse_api + "|" + videoUrl);
                        list1.add(play);
                    }
                }
                playlist1.setList(list1);
                playlist.add(playlist1);
            }

            if (playlist.size() > 0) {
                // The first route's episodes are the default play list; with no routes, neither
                // play nor playList is set.
                detail.setPlay(playlist.get(0).getList());
                detail.setPlayList(playlist);
            }

            // Second blocking request for related items, made only after the detail parsed; an
            // error answer yields an empty list, a network failure (as on the first) a null detail.
            url = config.getHost() + "/api.php/app/video_prefer?tid=" + entity.type_id + "&vid=" + entity.vod_id;
            // call and result are reused for the related-items request, and the same IOException
            // handler covers both requests.
            call = OkHttpUtils.get().url(url).headers(headers).build();
            result = parseResponse(call.execute().body().string());
            if (TextUtils.isEmpty(result) || result.contains("Error:")) {
                detail.setLike(new ArrayList<>());
            } else {
                List<MediaItemEntity> videos = new ArrayList<>();
                Type type1 = new TypeToken<ArrayList<KuMediaEntitys.MediaEntity>>() {
                }.getType();
                List<KuMediaEntitys.MediaEntity> entityList = new Gson().fromJson(result, type1);
                KuMediaEntitys.MediaEntity src = null;
                MediaItemEntity item = null;

                // Related items get the same field mapping as the listing pages and go into the
                // detail's like list.
                for (int i = 0; i < entityList.size(); i++) {
                    src = entityList.get(i);
                    item = new MediaItemEntity();
                    item.setUrl("" + src.vod_id);
                    item.setName(src.vod_name);
                    item.setImage(src.vod_pic);
                    item.setScore(src.vod_score);
                    item.setState(src.vod_remarks);
                    item.setSource(config.getSource());
                    videos.add(item);
                }
                detail.setLike(videos);
            }
            // The detail is posted only after both requests finish, so the callback sees the play
            // lists and related items together.
            handler.post(() -> callback.onSuccess(detail));
        } catch (IOException ex) {
            ex.printStackTrace();
            // Any IOException from either request posts null, which drops a detail that had
            // already been parsed.
            handler.post(() -> callback.onSuccess(null));
        }
    }


    /**
     * Searches only page 1 of the source's own base URL for the source's find key, to check
     * whether this source lists a title with exactly that name.
     */
    public void findSourceMatch(SourceDefine source, ResultCallback<SourceSearchEntity> callback) {
        String key = source.getFindFieldEntity().getKey();
        String url = (source.getBaseUrl() + "/api.php/app/search?pg=1&text=" + URLEncoder.encode(key) + "&token=");
        HttpRequests.getWithHeaders(url, headers, null, new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {

            @Override
            public void onResponse(String response, int id) {
                List<SourceSearchEntity> list = new ArrayList<>();
                SourceSearchEntity match = null;
                try {
                    String result = parseResponse(response);
                    // Empty or error results call only onSuccess(null); onSuccessList is not
                    // called on this path or on a network error.
                    if (TextUtils.isEmpty(result) || result.contains("Error:")) {
                        callback.onSuccess(null);
                        return;
                    }
                    Type type = new TypeToken<ArrayList<KuMediaEntitys.SearchEntity>>() {
                    }.getType();
                    List<KuMediaEntitys.SearchEntity> entityList = new Gson().fromJson(result, type);
                    KuMediaEntitys.SearchEntity search = null;

                    for (int i = 0; i < entityList.size(); i++) {
                        search = entityList.get(i);
                        SourceSearchEntity hit = new SourceSearchEntity();
                        hit.setText(source.getName());
                        hit.setSource(source.getSource());
                        hit.setUrl("" + search.vod_id);
                        hit.setName("" + search.vod_name);
                        hit.setImage(search.vod_pic);

                        String name = search.vod_name;
                        // Only exact, case-sensitive name matches count. match keeps the first one
                        // and list gathers all of them; for key "A" with hits "A", "A 2", "A",
                        // match is the first hit and list holds two.
                        if (key.equals(name) && match == null) match = hit;
                        if (key.equals(name)) list.add(hit);
                    }
                } catch (Exception ex) {
                }
                // Both callbacks fire in this order even after a parse exception, and carry
                // whatever was gathered before it, so onSuccess can get null while the list is
                // empty.
                callback.onSuccess(match);
                callback.onSuccessList(list, false);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onSuccess(null);
            }
        });
    }


    /**
     * 加载Banner
     */
    public void loadBanners(final ResultCallback<MediaItemEntity> callback) {
        // Requests the banner adverts for position 2 with an empty token.
        String url = config.getHost() + "/api.php/app/advert?token=&position=2";
        HttpRequests.getWithHeaders(url, headers, null, new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {
            @Override
            public void onResponse(String response, int id) {
                try {
                    String result = parseResponse(response);
                    // An empty result calls onSuccess(null), while parse and network failures call
                    // onSuccessList(null, false), so a caller has to handle both.
                    if (TextUtils.isEmpty(result)) {
                        callback.onSuccess(null);
                        return;
                    }
                    if (result.contains("Error:")) {
                        // The "Error:" prefix is stripped, and the server message goes to
                        // handleError with code 1.
                        result = result.replace("Error:", "");
                        callback.handleError(1, result);
                        return;
                    }
                    List<MediaItemEntity> medias = new ArrayList<>();
                    Type type = new TypeToken<ArrayList<KuMediaEntitys.BannerEntity>>() {
                    }.getType();
                    List<KuMediaEntitys.BannerEntity> entityList = new Gson().fromJson(result, type);
                    KuMediaEntitys.BannerEntity banner = null;
                    MediaItemEntity item = null;

                    for (int i = 0; i < entityList.size(); i++) {
                        banner = entityList.get(i);
                        item = new MediaItemEntity();
                        // A banner's req_content becomes the item URL and its content becomes the
                        // image.
                        item.setUrl(banner.req_content);
                        item.setImage(banner.content);
                        item.setName(banner.name);
                        item.setSource(config.getSource());
                        // A banner is kept only if its name lacks the advert keyword and its
                        // req_type is 1; a null name throws and is reported through the catch as a
                        // null list.
                        if (!banner.name.contains("广告")) {
                            if (banner.req_type == 1) {
                                medias.add(item);
                            }
                        }

                    }
                    // When no banner passes the filter, a single placeholder item with only an
                    // image and a name is returned, so a successful response never gives an empty
                    // list.
                    if (medias.size() == 0) {
                        item = new MediaItemEntity();
                        item.setImage("https://pic.imgdb.cn/item/5f1b841614195aa5944ea36c.jpg");
                        item.setName("关注公众号，发现更多精彩！");
                        medias.add(item);
                    }
                    callback.onSuccessList(medias, false);
                } catch (Exception ex) {
                    callback.onSuccessList(null, false);
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onSuccessList(null, false);
            }
        });
    }

    /**
     * 加载筛选
     */
    public void loadFilters(final String flag, final ResultCallback<MediaFilterEntity> callback) {
        // The nav endpoint returns every category with its extra filter values; flag "1" selects
        // the movie type id and flag "2" the teleplay type id.
        String url = config.getHost() + "/api.php/app/nav?token=";
        HttpRequests.getWithHeaders(url, headers, null, new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {
            @Override
            public void onResponse(String response, int id) {
                try {
                    String result = parseResponse(response);
                    if (TextUtils.isEmpty(result)) {
                        callback.onSuccess(null);
                        return;
                    }
                    if (result.contains("Error:")) {
                        result = result.replace("Error:", "");
                        callback.handleError(1, result);
                        return;
                    }

                    MediaFilterEntity mediaFilter = new MediaFilterEntity();
                    Type type = new TypeToken<ArrayList<KuMediaEntitys.FilterEntity>>() {
                    }.getType();
                    List<KuMediaEntitys.FilterEntity> entityList = new Gson().fromJson(result, type);
                    KuMediaEntitys.FilterEntity filterEntity = null;
                    KuMediaEntitys.FilterEntity.TypeExtendEntity filter = null;

                    for (int i = 0; i < entityList.size(); i++) {
                        filterEntity = entityList.get(i);
                        // type_id is turned into text before it is compared with config's id
                        // strings. When several entries match, the last one wins.
                        if ("1".equals(flag) && (filterEntity.type_id + "").equals(config.getMoveType())) {
                            filter = filterEntity.type_extend;
                        } else if ("2".equals(flag) && (filterEntity.type_id + "").equals(config.getTeleplayType())) {
                            filter = filterEntity.type_extend;
                        }
                    }

                    List<MediaFilterEntity.FilterItemEntity> all = new ArrayList<>();
                    List<MediaFilterEntity.FilterItemEntity> clazz = new ArrayList<>();
                    List<MediaFilterEntity.FilterItemEntity> area = new ArrayList<>();
                    List<MediaFilterEntity.FilterItemEntity> year = new ArrayList<>();

                    MediaFilterEntity.FilterItemEntity ft = null;

                    // When no entry matches the flag, filter stays null, and the exception from
                    // reading it reaches the catch, which calls onSuccess(null).
                    if (!TextUtils.isEmpty(filter.classX)) {
                        // Each comma-separated value becomes an item whose name and filter are the
                        // same text; for example "2020,2019" gives two items, and empty segments
                        // between commas are kept.
                        String[] arr = filter.classX.split(",");
                        for (String v : arr) {
                            ft = new MediaFilterEntity.FilterItemEntity();
                            ft.setName(v);
                            ft.setFilter(v);
                            clazz.add(ft);
                        }
                    }

                    if (!TextUtils.isEmpty(filter.area)) {
                        String[] arr = filter.area.split(",");
                        for (String v : arr) {
                            ft = new MediaFilterEntity.FilterItemEntity();
                            ft.setName(v);
                            ft.setFilter(v);
                            area.add(ft);
                        }
                    }

                    if (!TextUtils.isEmpty(filter.year)) {
                        String[] arr = filter.year.split(",");
                        for (String v : arr) {
                            ft = new MediaFilterEntity.FilterItemEntity();
                            ft.setName(v);
                            ft.setFilter(v);
                            year.add(ft);
                        }
                    }

                    mediaFilter.setArea(area);
                    // The type list is always empty; only classify, area and year are filled.
                    mediaFilter.setType(all);
                    mediaFilter.setClassify(clazz);
                    mediaFilter.setYear(year);

                    callback.onSuccess(mediaFilter);

                } catch (Exception ex) {
                    // Any parse failure, including a missing matching category, reports null in
                    // the same way as a network error.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onSuccess(null);
            }
        });
    }

}
