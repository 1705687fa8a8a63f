/*
 * Static request helpers for the video catalog, search, third-party login, collections, ads,
 * orders and app configuration. Source-bound methods first look up the source's VideoConfigEntity
 * or SourceDefine through IApplication. They then try a chain of handlers in this order: template
 * sources via MediaRemoteSource, spider sources via SpiderLoader when checkMethod reports the
 * operation, and named sources via their singleton clients. If none applies, they fall back to an
 * HTTP call against AppConfig.siteUrl or siteUrlV2. Backend calls for a source carry the
 * per-source login token and tid that buildAuthHeaders reads from AppPrefs, and every result
 * reaches the caller through the supplied ResultCallback.
 */
package com.callevex.tvseries.api;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.PhoneUtils;
import com.lib.net.HttpRequests;
import com.lib.net.ResultCallback;
import com.callevex.tvseries.AppConfig;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.bidi.BidiSourceClient;
import com.callevex.tvseries.bidi.CookieVodSource;
import com.callevex.tvseries.bidi.FtuanSource;
import com.callevex.tvseries.bidi.GdysSource;
import com.callevex.tvseries.bidi.HtmlVodScraper;
import com.callevex.tvseries.bidi.JsonVodSource;
import com.callevex.tvseries.bidi.KkanSource;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.model.AboutEntity;
import com.callevex.tvseries.model.AdEntity;
import com.callevex.tvseries.model.AdImageEntity;
import com.callevex.tvseries.model.AdStateEntity;
import com.callevex.tvseries.model.AppTipsEntity;
import com.callevex.tvseries.model.AppUpdateEntity;
import com.callevex.tvseries.model.MediaDeatilsEntity;
import com.callevex.tvseries.model.MediaFilterEntity;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.model.MediaSeriesEntity;
import com.callevex.tvseries.model.NeedPayEntity;
import com.callevex.tvseries.model.OrderEntity;
import com.callevex.tvseries.model.OrderInfoEntity;
import com.callevex.tvseries.model.SeriesItemEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.SourceSearchEntity;
import com.callevex.tvseries.model.SpiderLoaderEntity;
import com.callevex.tvseries.model.SucessComm;
import com.callevex.tvseries.model.SystemConfig;
import com.callevex.tvseries.model.TtdLoginEntity;
import com.callevex.tvseries.model.User;
import com.callevex.tvseries.model.VideoConfigEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and calls the unqualified get, post, getWithHeaders and postWithHeaders
 * helpers, so those must be static members reached through HttpRequests.
 */
public class MediaApi extends HttpRequests {
    /**
     * Sends the caller's source and type unchanged and without auth headers. getFilterListByType
     * instead resolves the selected source itself, tries local handlers and attaches login
     * headers.
     */
    public static void getFilterList(String type, String selectedSource, ResultCallback<MediaFilterEntity> callback) {
        String url = AppConfig.siteUrl + "/itv/video/filterList";
        Map<String, String> params = new HashMap<>();
        params.put("source", selectedSource);
        params.put("type", type);
        get(url, params, callback);
    }

    /**
     * Routing order is: a local client for bidi or 1090ys when the config's localRequest() is 1,
     * then a spider loader that supports "list", then the backend list endpoint. Template-type
     * sources have no branch here, so they end up at the backend unless they are also
     * spider-typed.
     */
    public static void getVideoList(String source, String type, String classify, String area, String year, int page, ResultCallback<MediaItemEntity> callback) {
        VideoConfigEntity videoConfig = IApplication.getInstance().findSearchableVideoConfig(source);
        // The localRequest flag only diverts bidi and 1090ys. Any other source with the flag set
        // falls through to the spider check and then to the backend.
        if (videoConfig != null && videoConfig.localRequest() == 1) {
            if ("bidi".equals(source)) {
                BidiSourceClient.getInstance().loadCategory(type, classify, area, year, page, callback);
                return;
            } else if ("1090ys".equals(source)) {
                HtmlVodScraper.getInstance().browseCatalog(type, classify, area, year, page, callback);
                return;
            }
        }
        // A spider source whose loader lacks "list" is not an error; it simply continues to the
        // HTTP request below.
        if (videoConfig != null && "spider".equals(videoConfig.getSourceType())) {
            SpiderLoader loader = SpiderLoader.getInstance(source);
            if (loader.checkMethod("list")) {
                loader.fetchList(source, type, classify, area, year, "", page, callback);
                return;
            }
        }
        String url = AppConfig.siteUrl + "/itv/video/list";
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        // TextUtils.isEmpty treats null and "" alike, so missing filters are sent as empty values.
        // For example, type=null, area="" and page=2 produce type="", area="" and page="2".
        params.put("type", TextUtils.isEmpty(type) ? "" : type);
        params.put("classify", TextUtils.isEmpty(classify) ? "" : classify);
        params.put("area", TextUtils.isEmpty(area) ? "" : area);
        params.put("year", TextUtils.isEmpty(year) ? "" : year);
        params.put("page", page + "");
        get(url, params, callback);
    }

    /**
     * Consults two registries in turn. The searchable VideoConfigEntity is tried as template, then
     * spider with "details", then local bidi/1090ys. The SourceDefine is tried as ftuan, then
     * spider with "details". Only when none of these returns does the request go to the backend
     * details endpoint with login headers.
     */
    public static void getVideoDetails(String source, String path, ResultCallback<MediaDeatilsEntity> callback) {
        VideoConfigEntity videoConfig = IApplication.getInstance().findSearchableVideoConfig(source);
        if (videoConfig != null) {
            if ("template".equals(videoConfig.getSourceType())) {
                MediaRemoteSource parser = new MediaRemoteSource(videoConfig);
                parser.loadDetailsAsync(path, callback);
                return;
            }
            if ("spider".equals(videoConfig.getSourceType())) {
                SpiderLoader loader = SpiderLoader.getInstance(source);
                if (loader.checkMethod("details")) {
                    loader.fetchDetails(path, callback);
                    return;
                }
            }
            // Checked after the template and spider branches, so a bidi or 1090ys config typed as
            // template or as a capable spider never reaches its local client.
            if (videoConfig.localRequest() == 1) {
                if ("bidi".equals(source)) {
                    BidiSourceClient.getInstance().loadDetail(path, callback);
                    return;
                } else if ("1090ys".equals(source)) {
                    HtmlVodScraper.getInstance().loadDetail(path, callback);
                    return;
                }
            }
        }
        // Reached when there is no video config or none of its branches matched. A source can
        // therefore be handled locally through its SourceDefine alone.
        SourceDefine sourceDefine = IApplication.getInstance().findSourceDefine(source);
        if (sourceDefine != null) {
            // ftuan is tested before the spider type, so it always goes to FtuanSource whatever
            // its SourceDefine source type is.
            if ("ftuan".equals(source)) {
                FtuanSource.getInstance().fetchDetail(path, callback);
                return;
            }
            if ("spider".equals(sourceDefine.getSourceType())) {
                SpiderLoader loader = SpiderLoader.getInstance(source);
                if (loader.checkMethod("details")) {
                    loader.fetchDetails(path, callback);
                    return;
                }
            }
        }
        String url = AppConfig.siteUrl + "/itv/video/details";
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("path", path);
        // When AppPrefs holds no login for this source the header map is empty, not null, and the
        // request is sent without trdToken or tid.
        Map<String, String> headers = buildAuthHeaders(source);
        getWithHeaders(url, headers, params, callback);
    }


    /**
     * Passes null headers and no parameters, unlike the source-bound calls that pass a built
     * header map.
     */
    public static void getHotSearch(ResultCallback<String> callback) {
        String url = AppConfig.siteUrl + "/itv/video/hotSearch";
        Map<String, String> params = new HashMap<>();
        getWithHeaders(url, null, params, callback);
    }

    /**
     * Works on the currently selected source rather than a parameter. Order: template via
     * listMediaByFilter, then spider with "list", then the backend list endpoint with login
     * headers. There is no local bidi/1090ys branch here, unlike getVideoList.
     */
    public static void getActiveVideoList(String type, String classify, String area, String year, int page, ResultCallback<MediaItemEntity> callback) {
        String selectSource = IApplication.getInstance().getSelectedSource();
        VideoConfigEntity videoConfig = IApplication.getInstance().findSearchableVideoConfig(selectSource);
        if (videoConfig != null && "template".equals(videoConfig.getSourceType())) {
            MediaRemoteSource parser = new MediaRemoteSource(videoConfig);
            parser.listMediaByFilter(
                    type, classify, area, year, page, callback);
            return;
        }
        if (videoConfig != null && "spider".equals(videoConfig.getSourceType())) {
            SpiderLoader loader = SpiderLoader.getInstance(selectSource);
            if(loader.checkMethod("list")){
                loader.fetchList(selectSource, type,classify,area,year,"",page, callback);
                return;
            }
        }
        String url = AppConfig.siteUrl + "/itv/video/list";
        Map<String, String> params = new HashMap<>();
        params.put("source", selectSource);
        // Concatenating with "" turns a null type or classify into the text "null". Area and year
        // are put into the map as passed, including null.
        params.put("type", "" + type);
        params.put("classify", "" + classify);
        params.put("area", area);
        params.put("year", year);
        params.put("page", page + "");
        Map<String, String> headers = buildAuthHeaders(selectSource);
        getWithHeaders(url, headers, params, callback);
    }

    /**
     * Always served by the backend with no local routing, even for sources that fetch their
     * details locally.
     */
    public static void getPlayInfo(String source, String path, ResultCallback<MediaPlayEntity> callback) {
        String url = AppConfig.siteUrl + "/itv/video/play";
        // The base switches to siteUrlV2 in test mode, or when a loaded SystemConfig has
        // isUseIku2Url set. A null SystemConfig keeps siteUrl, and the null check keeps the second
        // getSystemConfig() call from failing.
        if (IApplication.isTestMode() || (IApplication.getInstance().getSystemConfig() != null &&
                IApplication.getInstance().getSystemConfig().isUseIku2Url())) {
            url = AppConfig.siteUrlV2 + "/itv/video/play";
        }
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("path", path);
        Map<String, String> headers = buildAuthHeaders(source);
        getWithHeaders(url, headers, params, callback);
    }

    /**
     * Only a SourceDefine with isLocalSearch enters the local block, and every branch inside it
     * returns. The backend search endpoint is therefore used only when the define is missing or
     * not marked for local search.
     */
    public static void searchVideos(String source, int page, String keyword, ResultCallback<MediaItemEntity> callback) {
        SourceDefine define = IApplication.getInstance().findSourceDefine(source);
        if (define != null && define.isLocalSearch()) {
            if ("template".equals(define.getSourceType())) {
                // Template search builds MediaRemoteSource with no config and hands the
                // SourceDefine to searchMedia per call. The list and detail paths construct it
                // from a VideoConfigEntity instead.
                MediaRemoteSource parser = new MediaRemoteSource();
                parser.searchMedia(define, keyword, page, callback);
                return;
            }
            if ("spider".equals(define.getSourceType())) {
                SpiderLoader loader = SpiderLoader.getInstance(define.getSource());
                if (loader.checkMethod("search")) {
                    SpiderLoader.getInstance(source).fetchSearch(page, keyword, callback);
                    return;
                }
            }
            // Reached by non-template sources and by spider sources whose loader lacks "search";
            // the source key picks the dedicated client.
            if ("bidi".equals(source)) {
                BidiSourceClient.getInstance().searchMedia(define, page, keyword, callback);
                return;
            } else if ("nfei".equals(source)) {
                CookieVodSource.getInstance().searchKeyword(define, page, keyword, callback);
                return;
            } else if ("gdys".equals(source)) {
                GdysSource.getInstance().search(define, page, keyword, callback);
                return;
            } else if ("kkan".equals(source)) {
                KkanSource.getInstance().search(define, page, keyword, callback);
                return;
            } else if ("tt293".equals(source)) {
                // tt293 calls fetchSearch without a checkMethod test, so this path runs whenever
                // the source is tt293 and the spider branch above did not already return.
                SpiderLoader loader = SpiderLoader.getInstance("tt293");
                loader.fetchSearch(page, keyword, callback);
                return;
            } else if ("zher".equals(source)) {
                JsonVodSource.getInstance().searchList(define, page, keyword, callback);
                return;
            } else {
                // Any other local-search source is scraped generically by a SourceParser built
                // from its SourceDefine.
                SourceParser parser = new SourceParser(define);
                parser.requestSearchPage(keyword, page, callback);
                return;
            }
        }
        String url = AppConfig.siteUrl + "/itv/video/search";
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("page", page + "");
        // A null keyword is sent as the text "null" because of the "" concatenation.
        params.put("key", "" + keyword);
        Map<String, String> headers = buildAuthHeaders(source);
        getWithHeaders(url, headers, params, callback);
    }

    /**
     * Loads the filter/home configuration for the selected source. A template source uses
     * loadHomeSections, a spider source uses fetchFilter when it supports "filter", and otherwise
     * the request goes to /itv/module/filter with login headers.
     */
    public static void getFilterConfig(ResultCallback<SeriesItemEntity> callback) {
        String selectSource = IApplication.getInstance().getSelectedSource();
        VideoConfigEntity videoConfig = IApplication.getInstance().findSearchableVideoConfig(selectSource);
        if (videoConfig != null && "template".equals(videoConfig.getSourceType())) {
            MediaRemoteSource parser = new MediaRemoteSource(videoConfig);
            parser.loadHomeSections(callback);
            return;
        }
        if (videoConfig != null && "spider".equals(videoConfig.getSourceType())) {
            SpiderLoader loader = SpiderLoader.getInstance(selectSource);
            if(loader.checkMethod("filter")) {
                loader.fetchFilter(callback);
                return;
            }
        }
        String url = AppConfig.siteUrl + "/itv/module/filter";
        Map<String, String> params = new HashMap<>();
        params.put("source", selectSource);
        Map<String, String> headers = buildAuthHeaders(selectSource);
        getWithHeaders(url, headers, params, callback);
    }

    /**
     * Same three-step routing as getFilterConfig for the movie module: template loadMoviesAsync,
     * then spider "movie", then /itv/module/movie.
     */
    public static void getMovieModule(ResultCallback<MediaSeriesEntity> callback) {
        String selectSource = IApplication.getInstance().getSelectedSource();
        VideoConfigEntity videoConfig = IApplication.getInstance().findSearchableVideoConfig(selectSource);
        if (videoConfig != null && "template".equals(videoConfig.getSourceType())) {
            MediaRemoteSource parser = new MediaRemoteSource(videoConfig);
            parser.loadMoviesAsync(callback);
            return;
        }
        if (videoConfig != null && "spider".equals(videoConfig.getSourceType())) {
            SpiderLoader loader = SpiderLoader.getInstance(selectSource);
            if(loader.checkMethod("movie")) {
                loader.fetchMovie(callback);
                return;
            }
        }
        String url = AppConfig.siteUrl + "/itv/module/movie";
        Map<String, String> params = new HashMap<>();
        params.put("source", selectSource);
        Map<String, String> headers = buildAuthHeaders(selectSource);
        getWithHeaders(url, headers, params, callback);
    }

    /**
     * Same routing again for the teleplay module. The spider capability name checked is "teleplay"
     * and the backend path is /itv/module/teleplay.
     */
    public static void getTeleplayModule(ResultCallback<MediaSeriesEntity> callback) {
        String selectSource = IApplication.getInstance().getSelectedSource();
        VideoConfigEntity videoConfig = IApplication.getInstance().findSearchableVideoConfig(selectSource);
        if (videoConfig != null && "template".equals(videoConfig.getSourceType())) {
            MediaRemoteSource parser = new MediaRemoteSource(videoConfig);
            parser.loadTeleplaysAsync(callback);
            return;
        }
        if (videoConfig != null && "spider".equals(videoConfig.getSourceType())) {
            SpiderLoader loader = SpiderLoader.getInstance(selectSource);
            if(loader.checkMethod("teleplay")) {
                loader.fetchTeleplay(callback);
                return;
            }
        }
        String url = AppConfig.siteUrl + "/itv/module/teleplay";
        Map<String, String> params = new HashMap<>();
        params.put("source", selectSource);
        Map<String, String> headers = buildAuthHeaders(selectSource);
        getWithHeaders(url, headers, params, callback);
    }

    /**
     * POSTs to the same /itv/video/play path that getPlayInfo reads with GET. It always uses
     * siteUrl and sends no login headers.
     */
    public static void submitPlayContent(String source, String path, String insertContent, ResultCallback<SucessComm> callback) {
        String url = AppConfig.siteUrl + "/itv/video/play";
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("path", path);
        params.put("content", insertContent);
        post(url, params, callback);
    }

    /**
     * deviceId is sent as "did".
     */
    public static void submitHotItem(String name, String url, String image, String mediaType, String actor, String state, String source, String deviceId, String submitType, ResultCallback<SucessComm> callback) {
        // Writes to the /itv/video/hot path that getHotList reads. Every field is concatenated
        // with "", so any null argument is sent as the text "null" rather than omitted.
        String apiUrl = AppConfig.siteUrl + "/itv/video/hot";
        Map<String, String> params = new HashMap<>();
        params.put("name", "" + name);
        params.put("url", "" + url);
        params.put("image", "" + image);
        params.put("mediaType", "" + mediaType);
        params.put("actor", "" + actor);
        params.put("state", "" + state);
        params.put("source", "" + source);
        params.put("did", "" + deviceId);
        params.put("submitType", "" + submitType);
        post(apiUrl, params, callback);
    }

    /**
     * The type argument is sent under the key mediaType, which is the same key submitHotItem uses.
     */
    public static void getHotList(String type, int page, ResultCallback<MediaItemEntity> callback) {
        String url = AppConfig.siteUrl + "/itv/video/hot";
        Map<String, String> params = new HashMap<>();
        params.put("mediaType", "" + type);
        params.put("page", "" + page);
        get(url, params, callback);
    }

    /**
     * Fetches source definitions from /itv/video/search/trd without parameters or headers.
     */
    public static void getSearchSources(ResultCallback<SourceDefine> callback) {
        String url = AppConfig.siteUrl + "/itv/video/search/trd";
        Map<String, String> params = new HashMap<>();
        get(url, params, callback);
    }

    /**
     * Goes to siteUrlV2. Only cover is normalised, so a null cover becomes ""; name and url are
     * put as passed.
     */
    public static void createSite(String name, String url, String cover, ResultCallback<SucessComm> callback) {
        String apiUrl = AppConfig.siteUrlV2 + "/api/site/create";
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("url", url);
        params.put("cover", cover == null ? "" : cover);
        post(apiUrl, params, callback);
    }

    /**
     * The type parameter is fixed at "Both" and cannot be chosen by callers.
     */
    public static void getSourceDefines(ResultCallback<SourceDefine> callback) {
        String url = AppConfig.siteUrl + "/itv/video/source/define";
        Map<String, String> params = new HashMap<>();
        params.put("type", "Both");
        get(url, params, callback);
    }

    /**
     * Fans one query out over IApplication's secondarySourceDefines, handing the same callback to
     * each source's handler, so it may be invoked once per enabled source. A null or empty list
     * makes the method return before any request. Entries that are null, lack a search block or
     * have search disabled are skipped.
     */
    public static void searchAllSources(Context context, SourceDefine.FindFieldEntity find, ResultCallback<SourceSearchEntity> callback) {
        if (IApplication.getInstance().secondarySourceDefines == null || IApplication.getInstance().secondarySourceDefines.size() == 0) {
            return;
        }
        for (SourceDefine item : IApplication.getInstance().secondarySourceDefines) {
            if (item == null || item.getSearch() == null || !item.getSearch().isEnable()) {
                continue;
            }
            if ("template".equals(item.getSourceType())) {
                // setFindFieldEntity stores the query on the shared SourceDefine held by the
                // application, and findSourceMatch reads it from the item. The value stays on that
                // object after this call.
                item.setFindFieldEntity(find);
                MediaRemoteSource parser = new MediaRemoteSource();
                parser.findSourceMatch(item, callback);
                continue;
            }
            // A spider source whose loader lacks "sourceSearch" does not continue; it drops
            // through to the source-name chain below and, if unnamed, to SourceParser.
            if ("spider".equals(item.getSourceType())) {
                SpiderLoader loader = SpiderLoader.getInstance(item.getSource());
                if(loader.checkMethod("sourceSearch")) {
                    loader.fetchSource(find, callback);
                    continue;
                }
            }
            if ("bidi".equals(item.getSource())) {
                BidiSourceClient.getInstance().findExactMatch(context, item, find, callback);
            } else if ("nfei".equals(item.getSource())) {
                CookieVodSource.getInstance().findMatch(context, item, find, callback);
            } else if ("gdys".equals(item.getSource())) {
                GdysSource.getInstance().findMatch(context, item, find, callback);
            } else if ("kkan".equals(item.getSource())) {
                KkanSource.getInstance().findMatch(context, item, find, callback);
            } else if ("tt293".equals(item.getSource())) {
                // tt293 uses its spider loader's fetchSource directly, without a checkMethod test.
                SpiderLoader loader = SpiderLoader.getInstance("tt293");
                loader.fetchSource(find, callback);
            } else if ("zher".equals(item.getSource())) {
                JsonVodSource.getInstance().findMatch(context, item, find, callback);
            } else {
                SourceParser parser = new SourceParser(item);
                parser.searchSources(context, find, callback);
            }
        }
    }

    /**
     * Asks siteUrlV2 for the site link and delivers it as a plain String.
     */
    public static void fetchSiteListUrl(ResultCallback<String> callback) {
        String url = AppConfig.siteUrlV2 + "/system/site/link";
        Map<String, String> params = new HashMap<>();
        get(url, params, callback);
    }

    public static void getAdImage(ResultCallback<AdImageEntity> callback) {
        String url = AppConfig.siteUrl + "/api/system/adImage";
        Map<String, String> params = new HashMap<>();
        get(url, params, callback);
    }

    /**
     * A null keyword is sent as "null" because of the "" concatenation.
     */
    public static void getSuggestions(String keyword, ResultCallback<String> callback) {
        String url = AppConfig.siteUrl + "/itv/video/suggestSearch";
        Map<String, String> params = new HashMap<>();
        params.put("key", "" + keyword);
        get(url, params, callback);
    }

    /**
     * Always uses the generic SourceParser, whatever the define's source type, unlike
     * searchAllSources which routes template, spider and named sources elsewhere.
     */
    public static void findSourceField(Context context, SourceDefine define, SourceDefine.FindFieldEntity find, ResultCallback<String> callback) {
        SourceParser parser = new SourceParser(define);
        parser.requestSearch(context, find, callback);
    }

    public static void getSystemConfig(ResultCallback<SystemConfig> callback) {
        String url = AppConfig.siteUrl + "/api/system/config";
        Map<String, String> params = new HashMap<>();
        get(url, params, callback);
    }

    /**
     * Returns at once when the source has no searchable video config. A spider loader supporting
     * "trdLogin" handles the login locally when localRequest() or getLocalLogin() is 1, or when
     * the SourceDefine is spider-typed. Otherwise the credentials are POSTed to /itv/trd/login
     * with the stored login headers.
     */
    public static void trdLogin(String source, String token, String tid, String tidName,String did, ResultCallback<TtdLoginEntity> callback) {
        VideoConfigEntity videoConfig = IApplication.getInstance().findSearchableVideoConfig(source);
        if (videoConfig == null) {
            return;
        }
        if (videoConfig.localRequest() == 1 || videoConfig.getLocalLogin() == 1) {
            if ("spider".equals(videoConfig.getSourceType())) {
                SpiderLoader loader = SpiderLoader.getInstance(source);
                if(loader.checkMethod("trdLogin")) {
                    loader.login();
                    return;
                }
            }
        }
        SourceDefine define = IApplication.getInstance().findSourceDefine(source);
        if (define != null) {
            if ("spider".equals(define.getSourceType())) {
                SpiderLoader loader = SpiderLoader.getInstance(source);
                if(loader.checkMethod("trdLogin")) {
                    loader.login();
                    return;
                }
            }
        }
        String url = AppConfig.siteUrl + "/itv/trd/login";
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("trdToken", token);
        params.put("tid", tid);
        // tidName is sent under the key deviceid, while did is sent separately under did.
        params.put("deviceid", tidName);
        params.put("did", did);
        Map<String, String> headers = buildAuthHeaders(source);
        postWithHeaders(url, headers, params, callback);
    }

    /**
     * Routes the banner request for the selected source. A template source uses loadBanners, a
     * spider source uses fetchBanner when it supports "banner", and otherwise the request goes to
     * /itv/video/banner with login headers.
     */
    public static void getBanner(ResultCallback<MediaItemEntity> callback) {
        String selectSource = IApplication.getInstance().getSelectedSource();
        VideoConfigEntity videoConfig = IApplication.getInstance().findSearchableVideoConfig(selectSource);
        if (videoConfig != null && "template".equals(videoConfig.getSourceType())) {
            MediaRemoteSource parser = new MediaRemoteSource(videoConfig);
            parser.loadBanners(callback);
            return;
        }
        if (videoConfig != null && "spider".equals(videoConfig.getSourceType())) {
            SpiderLoader loader = SpiderLoader.getInstance(selectSource);
            if(loader.checkMethod("banner")) {
                loader.fetchBanner(callback);
                return;
            }
        }
        String url = AppConfig.siteUrl + "/itv/video/banner";
        Map<String, String> params = new HashMap<>();
        params.put("source", selectSource);
        Map<String, String> headers = buildAuthHeaders(selectSource);
        getWithHeaders(url, headers, params, callback);
    }

    /**
     * The user token travels as a POST field rather than a header, and every field is concatenated
     * with "", so nulls become "null".
     */
    public static void submitCollect(String token, String name, String url, String image, String actor, String state, String source, ResultCallback<SucessComm> callback) {
        String apiUrl = AppConfig.siteUrl + "/itv/video/collect";
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + token);
        params.put("name", "" + name);
        params.put("url", "" + url);
        params.put("image", "" + image);
        params.put("actor", "" + actor);
        params.put("state", "" + state);
        params.put("source", "" + source);
        post(apiUrl, params, callback);
    }

    /**
     * The size parameter is added only for a positive pageSize. With 0 or a negative value the
     * request omits size and leaves the count to the backend.
     */
    public static void getCollectList(String token, int pageSize, ResultCallback<MediaItemEntity> callback) {
        String url = AppConfig.siteUrl + "/itv/video/collectList";
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + token);
        if (pageSize > 0) {
            params.put("size", "" + pageSize);
        }
        get(url, params, callback);
    }

    /**
     * Identifies the item by the same token, url and source triple that submitCollect and
     * cancelCollect send.
     */
    public static void getCollectState(String token, String url, String source, ResultCallback<Boolean> callback) {
        String apiUrl = AppConfig.siteUrl + "/itv/video/collectState";
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + token);
        params.put("url", "" + url);
        params.put("source", "" + source);
        get(apiUrl, params, callback);
    }

    public static void getSourceList(ResultCallback<VideoConfigEntity> callback) {
        String url = AppConfig.siteUrl + "/itv/video/source";
        Map<String, String> params = new HashMap<>();
        get(url, params, callback);
    }

    /**
     * Counterpart to submitCollect on /itv/video/uncollect; the item is matched on token, url and
     * source.
     */
    public static void cancelCollect(String token, String url, String source, ResultCallback<SucessComm> callback) {
        String apiUrl = AppConfig.siteUrl + "/itv/video/uncollect";
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + token);
        params.put("url", "" + url);
        params.put("source", "" + source);
        post(apiUrl, params, callback);
    }

    /**
     * Shares /api/user/userinfo with getUserInfoByToken; the two differ only in sending code
     * instead of token.
     */
    public static void getUserInfoByCode(String code, ResultCallback<User> callback) {
        String url = AppConfig.siteUrl + "/api/user/userinfo";
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        get(url, params, callback);
    }

    /**
     * POSTs an empty parameter map, so no token or device id is sent with it here.
     */
    public static void logout(ResultCallback<SucessComm> callback) {
        String url = AppConfig.siteUrl + "/api/user/logout";
        Map<String, String> params = new HashMap<>();
        post(url, params, callback);
    }

    public static void getAbout(ResultCallback<AboutEntity> callback) {
        String url = AppConfig.siteUrl + "/itv/about";
        Map<String, String> params = new HashMap<>();
        get(url, params, callback);
    }

    public static void getAppAds(ResultCallback<AppTipsEntity> callback) {
        String url = AppConfig.siteUrl + "/api/system/appAds";
        Map<String, String> params = new HashMap<>();
        get(url, params, callback);
    }

    public static void checkUpdate(ResultCallback<AppUpdateEntity> callback) {
        String url = AppConfig.siteUrl + "/api/system/check/update";
        Map<String, String> params = new HashMap<>();
        get(url, params, callback);
    }

    /**
     * The tid argument is sent under the key token, and did is put as passed.
     */
    public static void getPayInfo(String tid, String did, ResultCallback<NeedPayEntity> callback) {
        String url = AppConfig.siteUrl + "/api/user/payInfo";
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + tid);
        params.put("did", did);
        get(url, params, callback);
    }

    /**
     * deviceType is "1" when PhoneUtils.isPhone() returns true and "2" otherwise. getAdScheme sends the same
     * value.
     */
    public static void getAdQrcode(int type, ResultCallback<AdStateEntity> callback) {
        // Uses siteUrlV2, the same base as getAdState and getAdScheme, while getAdGoods uses
        // siteUrl.
        String url = AppConfig.siteUrlV2 + "/api/ad/qrcode";
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("deviceType", PhoneUtils.isPhone() ? "1" : "2");
        get(url, params, callback);
    }

    /**
     * The first argument is sent as token and payType as type. The request is a POST whose result
     * is an OrderEntity.
     */
    public static void getWxQrCode(String string, String did, int payType, ResultCallback<OrderEntity> callback) {
        String url = AppConfig.siteUrl + "/api/order/wxqrcode";
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + string);
        params.put("did", did);
        params.put("type", "" + payType);
        post(url, params, callback);
    }


    /**
     * Filter lists for the selected source. A template source uses loadFilters, a spider source
     * uses fetchFilterList when it supports "filterList", and otherwise the request goes to
     * /itv/video/filterList with login headers, unlike getFilterList.
     */
    public static void getFilterListByType(String type, ResultCallback<MediaFilterEntity> callback) {
        String selectSource = IApplication.getInstance().getSelectedSource();
        VideoConfigEntity videoConfig = IApplication.getInstance().findSearchableVideoConfig(selectSource);
        if (videoConfig != null && "template".equals(videoConfig.getSourceType())) {
            MediaRemoteSource parser = new MediaRemoteSource(videoConfig);
            parser.loadFilters(type, callback);
            return;
        }
        if (videoConfig != null && "spider".equals(videoConfig.getSourceType())) {
            SpiderLoader loader = SpiderLoader.getInstance(selectSource);
            if(loader.checkMethod("filterList")) {
                loader.fetchFilterList(type, callback);
                return ;
            }
        }
        String url = AppConfig.siteUrl + "/itv/video/filterList";
        Map<String, String> params = new HashMap<>();
        params.put("source", selectSource);
        params.put("type", type);
        Map<String, String> headers = buildAuthHeaders(selectSource);
        getWithHeaders(url, headers, params, callback);
    }

    /**
     * count is sent as its decimal text, e.g. 3 becomes "3".
     */
    public static void getAdGoods(int count, ResultCallback<AdEntity> callback) {
        String url = AppConfig.siteUrl + "/api/ad/goods";
        Map<String, String> params = new HashMap<>();
        params.put("count", "" + count);
        get(url, params, callback);
    }

    /**
     * Uses siteUrlV2 and passes scene unchanged, including null.
     */
    public static void getAdState(String scene, ResultCallback<AdStateEntity> callback) {
        String url = AppConfig.siteUrlV2 + "/api/ad/state";
        Map<String, String> params = new HashMap<>();
        params.put("scene", scene);
        get(url, params, callback);
    }

    public static void getAdScheme(int type, ResultCallback<AdStateEntity> callback) {
        String url = AppConfig.siteUrlV2 + "/api/ad/scheme";
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("deviceType", PhoneUtils.isPhone() ? "1" : "2");
        get(url, params, callback);
    }

    /**
     * Builds a new map on every call. When AppPrefs has a stored login for this source it holds
     * trdToken and tid with whatever values the entity returns; otherwise it is empty.
     */
    private static Map<String, String> buildAuthHeaders(String source) {
        Map<String, String> headers = new HashMap<>();
        TtdLoginEntity trdLogin = AppPrefs.getTrdLogin(source);
        if (trdLogin != null) {
            headers.put("trdToken", trdLogin.getToken());
            headers.put("tid", trdLogin.getTid());
        }
        return headers;
    }


    /**
     * Requests the login URL from siteUrl and returns it as a plain String.
     */
    public static void getLoginUrl(ResultCallback<String> callback) {
        String url = AppConfig.siteUrl + "/api/user/getLoginUrl";
        Map<String, String> params = new HashMap<>();
        get(url, params, callback);
    }

    /**
     * A null orderSn is sent as the text "null" because of the "" concatenation.
     */
    public static void getOrderInfo(String orderSn, ResultCallback<OrderInfoEntity> callback) {
        String url = AppConfig.siteUrl + "/api/order/info";
        Map<String, String> params = new HashMap<>();
        params.put("orderSn", "" + orderSn);
        get(url, params, callback);
    }

    /**
     * Sends the caller's integer version, e.g. 5 becomes "5", when asking for the spider loader
     * entity.
     */
    public static void getSpiderLoader(int version, ResultCallback<SpiderLoaderEntity> callback) {
        String url = AppConfig.siteUrl + "/api/system/spider/loader";
        Map<String, String> params = new HashMap<>();
        params.put("version", "" + version);
        get(url, params, callback);
    }

    /**
     * Same endpoint as getUserInfoByCode, keyed by token; the token is put as passed, not
     * concatenated.
     */
    public static void getUserInfoByToken(String token, ResultCallback<User> callback) {
        String url = AppConfig.siteUrl + "/api/user/userinfo";
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        get(url, params, callback);
    }
}
