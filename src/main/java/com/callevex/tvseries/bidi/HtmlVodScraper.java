/*
 * Scrapes an HTML video site's catalog listings and detail pages into app models. The constructor,
 * reached through getInstance, takes the host from the video config for sourceKey. browseCatalog
 * and loadDetail build a URL, send a GET with no extra headers, and pass the body first to
 * parseRedirect. When the page is a redirect stub, the extracted path is appended to host and the
 * same callback is sent again, so parsing runs on the followed page. Jsoup CSS selectors then pull
 * fields from the page, and parsing exceptions are caught so the callback still fires with
 * whatever was built.
 */
package com.callevex.tvseries.bidi;

import android.text.TextUtils;

import com.lib.net.HttpRequests;
import com.lib.net.ResultCallback;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.model.MediaDeatilsEntity;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.SucessComm;
import com.callevex.tvseries.model.VideoConfigEntity;
import com.callevex.tvseries.util.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 抓取 HTML 影视站点的分类列表与详情页
 */
@Deprecated
public class HtmlVodScraper extends HttpRequests {

    private static HtmlVodScraper instance;
    private String sourceKey = "1090ys";
    private String host = "";

    private HtmlVodScraper() {
        if (TextUtils.isEmpty(host)) {
            VideoConfigEntity config = IApplication.getInstance().findSearchableVideoConfig(sourceKey);
            host = config.getHost();
        }
    }

    /**
     * Returns the target path from a redirect stub, or "" for an ordinary page. The start skips
     * the 15-character "location.href =" plus one more character, and the end stops one character
     * before the last ";" in the body. For a body ending in location.href ='/p/1'; the result is
     * /p/1.
     */
    private String parseRedirect(String body) {
        if (TextUtils.isEmpty(body)) return "";
        if (body.contains("跳转中")) {//重定向了
            return body.substring(body.indexOf("location.href =") + 16, body.lastIndexOf(";") - 1);
        }
        return "";
    }

    /**
     * No headers are sent; each call returns a fresh empty map.
     */
    private Map<String, String> buildHeaders() {
        return new HashMap<>();
    }

    /**
     * Created lazily, so the config lookup happens on the first call.
     */
    public static HtmlVodScraper getInstance() {
        if (instance == null) {
            synchronized (HtmlVodScraper.class) {
                if (instance == null) {
                    instance = new HtmlVodScraper();
                }
            }
        }
        return instance;
    }

    public void browseCatalog(String type, String catalog, String region, String year, int page,
                              final ResultCallback<MediaItemEntity> callback) {
        String areaPath = "", classPath = "", yearPath = "", pagePath;
        try {
            areaPath = "";
            if (!TextUtils.isEmpty(region))
                areaPath = "/area/" + URLEncoder.encode(region, "UTF-8");
            classPath = "";
            if (!TextUtils.isEmpty(catalog))
                classPath = "/class/" + URLEncoder.encode(catalog, "UTF-8");
            yearPath = "";
            if (!TextUtils.isEmpty(year))
                yearPath = "/year/" + year;
        } catch (Exception e) {
        }
        pagePath = "";
        if (page > 1) pagePath = "/page/" + page;
        // Segments are joined as area, class, page, then year, and each is left out when its input
        // is empty. For type "2", year "2020", page 3 and no region or catalog, the URL is host +
        // "/whole/2/page/3/year/2020". Page 1 or below adds no page segment.
        String url = host + "/whole/" + type + areaPath + classPath + pagePath + yearPath;

        ResultCallback listCallback = new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {
            @Override
            public void onResponse(String body, int code) {
                ///跳转
                String html = parseRedirect(body);
                if (!TextUtils.isEmpty(html)) {//重定向了
                    String jumpUrl = host + html;
                    // Passing this reuses the same callback, so the followed page goes through
                    // this onResponse and its redirect check again.
                    getWithHeaders(jumpUrl, buildHeaders(), null, this);
                    return;
                }

                List<MediaItemEntity> list = new ArrayList<>();
                boolean hasMore = false;
                try {
                    Element doc = Jsoup.parse(body);
                    Elements movie = doc.select(".stui-vodlist");
                    Elements items = movie.select("li");
                    for (Element item : items) {
                        // Titles are cut at the first "/", so "Name/Alias" becomes "Name".
                        String text = item.select(".stui-vodlist__box").select("a").attr("title");
                        if (!TextUtils.isEmpty(text) && text.indexOf("/") > -1)
                            text = text.substring(0, text.indexOf("/"));
                        String url = item.select(".stui-vodlist__box").select("a").attr("href");
                        String image = item.select(".stui-vodlist__box").select("a").attr("data-original");
                        if (!TextUtils.isEmpty(image) && image.indexOf("http") == -1) image = "http:" + image;
                        String actor = item.select(".stui-vodlist__box").select(".stui-vodlist__detail").select(".text").text();
                        actor = "主演：" + actor;
                        String state = item.select(".stui-vodlist__box").select("a").select(".pic-text").text();

                        MediaItemEntity entity = new MediaItemEntity();
                        entity.setName(text);
                        entity.setUrl(url);
                        entity.setActor(actor);
                        entity.setState(state);
                        entity.setSource(sourceKey);
                        entity.setReferer(host);
                        entity.setImage(image);
                        // Entries missing a name or a link are dropped from the list.
                        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(url)) {
                            list.add(entity);
                        }
                    }
                    // hasMore counts every li found, kept or dropped, against a full page of 30.
                    if (items.size() >= 30) hasMore = true;
                } catch (Exception e) {
                }

                // After a parse exception the list still holds the items read before it.
                callback.onSuccessList(list, hasMore);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                callback.onSuccessList(null, false);
            }
        };
        getWithHeaders(url, buildHeaders(), null, listCallback);
    }

    public void loadDetail(String detailUrl, final ResultCallback<MediaDeatilsEntity> callback) {
        String requestUrl = detailUrl;
        // Relative detail links get the host prefix; the entity still records the original
        // detailUrl.
        if (detailUrl.indexOf("http") == -1)
            requestUrl = host + detailUrl;
        ResultCallback detailCallback = new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {
            @Override
            public void onResponse(String body, int code) {
                ///跳转
                String html = parseRedirect(body);
                if (!TextUtils.isEmpty(html)) {//重定向了
                    String jumpUrl = host + html;
                    getWithHeaders(jumpUrl, buildHeaders(), null, this);
                    return;
                }

                // Stays null if any step throws before the entity is built, and the callback then
                // gets null.
                MediaDeatilsEntity entity = null;
                try {
                    Element doc = Jsoup.parse(body);
                    Elements content = doc.select(".stui-content");
                    String cover = content.select(".stui-content__thumb").select("a").attr("data-original");
                    if (!TextUtils.isEmpty(cover) && cover.indexOf("http") == -1) cover = "http:" + cover;
                    String name = content.select(".stui-content__thumb").select("a").attr("title");
                    String picText = content.select(".stui-content__thumb").select("a").select(".pic-text").text();

                    String actor, type, area, year, date, director, desc;
                    // The .data rows are read by position: 0 is the director, 1 the actors, 2 type
                    // and area together, 3 the date.
                    director = content.select(".stui-content__detail").select(".data").eq(0).text();
                    actor = content.select(".stui-content__detail").select(".data").eq(1).text();
                    String line = content.select(".stui-content__detail").select(".data").eq(2).text();
                    // The row is split at the area label: type is the text before it, and area is
                    // the label plus the rest. If the label is missing, indexOf returns -1,
                    // substring throws, and the callback gets null.
                    type = line.substring(0, line.indexOf("地区"));
                    area = line.substring(line.indexOf("地区"));
                    line = content.select(".stui-content__detail").select(".title").text();
                    // The year is the text between the first full-width parentheses of the title.
                    year = line.substring(line.indexOf("（") + 1, line.indexOf("）"));
                    date = content.select(".stui-content__detail").select(".data").eq(3).text();
                    desc = content.select(".stui-content__detail").select(".detail").select(".detail-content").text();

                    // Only the first playlist on the page is read.
                    Elements ul = doc.select(".stui-content__playlist").eq(0);
                    List<MediaDeatilsEntity.PlayEntity> urlList = new ArrayList<>();
                    for (Element li : ul.select("li")) {
                        MediaDeatilsEntity.PlayEntity play = new MediaDeatilsEntity.PlayEntity();
                        String text = li.select("a").text();
                        String url = li.select("a").attr("href");
                        play.setText(text);
                        play.setUrl(url);
                        play.setSource(sourceKey);
                        urlList.add(play);
                    }

                    // Recommended items are kept as found. Titles are still cut at "/", but there
                    // is no name or link filter and images get no scheme prefix, unlike in
                    // browseCatalog.
                    Elements like = doc.select(".stui-vodlist__bd").select("li");
                    List<MediaItemEntity> list = new ArrayList<>();
                    for (Element l : like) {
                        String text = l.select(".stui-vodlist__box").select("a").attr("title");
                        if (!TextUtils.isEmpty(text) && text.indexOf("/") > -1)
                            text = text.substring(0, text.indexOf("/"));
                        String url = l.select(".stui-vodlist__box").select("a").attr("href");
                        String image = l.select(".stui-vodlist__box").select("a").attr("data-original");
                        String state = l.select(".stui-vodlist__box").select("a").select(".pic-text").text();
                        String act = l.select(".stui-vodlist__box").select(".stui-vodlist__detail").select(".text").text();
                        act = "主演：" + act;
                        MediaItemEntity item = new MediaItemEntity();
                        item.setName(text);
                        item.setUrl(url);
                        item.setReferer(host);
                        item.setImage(image);
                        item.setState(state);
                        item.setActor(act);
                        item.setSource(sourceKey);
                        list.add(item);
                    }

                    entity = new MediaDeatilsEntity();
                    entity.setName(StringUtils.removeWhitespace(name));
                    entity.setUrl(detailUrl);
                    entity.setYear(StringUtils.removeWhitespace(year));
                    entity.setSource(sourceKey);
                    entity.setImage(cover);
                    entity.setReferer(host);
                    entity.setDate(StringUtils.removeWhitespace(date));
                    // Score and language are not read from the page and are set to empty strings.
                    entity.setScore("");
                    entity.setLanguage("");
                    entity.setActor(StringUtils.removeWhitespace(actor));
                    entity.setType(StringUtils.removeWhitespace(type));
                    entity.setState(StringUtils.removeWhitespace(picText));
                    entity.setDirect(StringUtils.removeWhitespace(director));
                    entity.setArea(StringUtils.removeWhitespace(area));
                    entity.setDesc(StringUtils.removeWhitespace(desc));
                    entity.setPlay(urlList);
                    entity.setLike(list);
                } catch (Exception e) {
                }
                callback.onSuccess(entity);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                // A failed request is reported as a null entity through onSuccess.
                callback.onSuccess(null);
            }
        };
        getWithHeaders(requestUrl, buildHeaders(), null, detailCallback);
    }
}
