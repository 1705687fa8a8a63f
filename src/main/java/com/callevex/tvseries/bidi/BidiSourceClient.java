/*
 * Fetches category listings, details, search results and play addresses for one video source. HTML
 * pages come from a configured host, and play addresses come from a separate token-based API on a
 * play host. The single shared instance reads both hosts from the application config when first
 * built, then starts a background login that stores a token. Each page method sends a GET request
 * with a referer and browser user-agent, parses the HTML with Jsoup selectors, strips jsessionid
 * suffixes from links and hands entities to the caller's ResultCallback. Login and play responses
 * that are not JSON are hex-decoded and run through RC4 before Gson parses them, and the token
 * field is the state that login writes and loadPlayUrl reads.
 */
package com.callevex.tvseries.bidi;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.lib.net.HttpRequests;
import com.lib.net.ResultCallback;
import com.lib.util.DeviceUtils;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.model.BDEntitys;
import com.callevex.tvseries.model.MediaDeatilsEntity;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.SourceSearchEntity;
import com.callevex.tvseries.model.SucessComm;
import com.callevex.tvseries.model.VideoConfigEntity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BidiSourceClient extends HttpRequests {
    /**
     * Source key used to look up this source's config in the constructor and to tag every entity
     * returned, so it must match the configured source name.
     */
    private String sourceName = "bidi";

    private BidiSourceClient() {
        String key = "";
        if (!TextUtils.isEmpty(key)) {
        } else {
            // Reads host and extra settings from the config; the private constructor runs only
            // through getInstance, so this happens once per process.
            VideoConfigEntity videoConfigEntity = IApplication.getInstance().findSearchableVideoConfig(sourceName);
            host = videoConfigEntity.getHost();
            try {
                // If the extra string is malformed, Gson throws and the login is skipped, leaving
                // extra null; later play calls then use the same fallback play URL and id as the
                // next two lines.
                extra = new Gson().fromJson(videoConfigEntity.getExtra(), BDEntitys.ExtraEntity.class);
                String url = extra == null ? "http://playback.example" : extra.playUrl;
                String id = extra == null ? "20220118" : extra.id;
                // Primes the shared token with no follow-up action; nothing waits on it, since
                // loadPlayUrl logs in again before each play request.
                login(IApplication.getInstance(), url, id, null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Parsed extra config supplying the play host and login id; null when parsing failed or the
     * config held none, in which case defaults apply.
     */
    private BDEntitys.ExtraEntity extra;
    /**
     * Base address of the HTML site, prefixed to every page path and sent as the referer; stays
     * empty if the config lookup threw.
     */
    private String host = "";

    // RC4 keystream applied to the data
    private byte[] rc4Transform(byte[] data, String key) {
        // A fresh key box is built on every call, so no state carries between calls and applying
        // the transform twice with the same key restores the input.
        byte[] s = initKeyBox(key);
        byte[] cipher = new byte[data.length];
        int i = 0, j = 0;
        for (int n = 0; n < data.length; n++) {
            // i and j wrap at 256 through the 0xff mask, and box bytes are masked to unsigned
            // before indexing so values above 127 never become negative indexes.
            i = (i + 1) & 0xff;
            j = ((j + (s[i] & 0xff)) & 0xff);
            byte temp = s[i];
            s[i] = s[j];
            s[j] = temp;
            // The keystream byte is the box entry at the sum of the two swapped entries, XORed
            // into the input byte; output length always equals input length.
            int t = ((s[i] & 0xff) + (s[j] & 0xff)) & 0xff;
            cipher[n] = (byte) (data[n] ^ s[t]);
        }
        return cipher;
    }

    /**
     * A new map is built for each request, so adding to one request's headers never affects
     * another.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("referer", host);
        headers.put("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.122 " +
                "Safari/537.36");
        return headers;
    }


    /**
     * Lazily creates the shared client; the first call runs the constructor, which reads config
     * and starts a login.
     */
    public static BidiSourceClient getInstance() {
        if (instance == null) {
            synchronized (BidiSourceClient.class) {
                if (instance == null) {
                    instance = new BidiSourceClient();
                }
            }
        }
        return instance;
    }

    private static BidiSourceClient instance;

    // then, when given, runs once the login has answered, its token stored
    private void login(Context context, String url, String id, Runnable then) {
        // Device fingerprint in the form |brand|model|display|deviceId|release|, sent
        // Base64-encoded as the login key together with the configured id.
        String key = "|" + Build.BRAND + "|"
                + Build.MODEL + "|" + Build.DISPLAY + "|"
                + DeviceUtils.getDeviceId(IApplication.getInstance()) + "|" + Build.VERSION.RELEASE + "|";
        String loginUrl = url + "/app/login.php?id=" + id + "&key=" + new String(Base64.encode(key.getBytes(), Base64.DEFAULT));
        // The answer arrives asynchronously and the token changes only inside this callback, so
        // code that needs the new token must run through then.
        HttpRequests.get(loginUrl, null, new ResultCallback<SucessComm>(context, SucessComm.class) {
            @Override
            public void onResponse(String body, int code) {
                String response = body;
                // Encrypted bodies are hex text; after decryption the JSON's tk field becomes the
                // shared token, and a parse failure keeps the previous token.
                if (isEncrypted(body)) {
                    response = decryptResponse(response);
                }
                try {
                    BDEntitys.TokenEntity tokenEntity = new Gson().fromJson(response, BDEntitys.TokenEntity.class);
                    token = tokenEntity.tk;
                } catch (Exception e) {
                }
                // Runs whether or not a token was parsed, so the follow-up always proceeds,
                // possibly with the old or empty token.
                if (then != null) {
                    then.run();
                }
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                super.onError(call, e, code);
                // On a network error then still runs after the base class's handling, so a caller
                // such as loadPlayUrl is not left waiting.
                if (then != null) {
                    then.run();
                }
            }
        });
    }

    // RC4 key scheduling over the GBK bytes of the key
    private byte[] initKeyBox(String key) {
        try {
            // The key is encoded as GBK bytes; the catch turns an unavailable charset into a null
            // result.
            byte[] keyBytes = key.getBytes("GBK");
            byte[] s = new byte[256];
            for (int i = 0; i < 256; i++) {
                s[i] = (byte) i;
            }
            // An empty key yields null instead of a box, although the identity fill above has
            // already been done.
            if (keyBytes == null || keyBytes.length == 0) {
                return null;
            }
            int keyIndex = 0;
            int j = 0;
            // RC4 key scheduling: j adds the box entry and the current key byte, and keyIndex
            // wraps by key length, so a 3-byte key is used at positions 0,1,2,0,1,2 and so on.
            for (int i = 0; i < 256; i++) {
                int kj = (keyBytes[keyIndex] & 0xff);
                j = (j + (s[i] & 0xff)
                        + kj) & 0xff;
                byte tmp = s[i];
                s[i] = s[j];
                s[j] = tmp;
                keyIndex = (keyIndex + 1) % keyBytes.length;
            }
            return s;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Converts hex text two characters per byte; odd-length input is left-padded with one zero, so
     * "abc" becomes "0abc" and yields 0x0A, 0xBC.
     */
    private byte[] hexToBytes(String string) {
        byte[] bytes;
        int i;
        if (string.length() % 2 != 0) {
            string = "0" + string;
        }
        bytes = new byte[string.length() / 2];
        for (i = 0; i < bytes.length; i++) {
            int h = hexDigitValue(string.charAt(2 * i));
            int l = hexDigitValue(string.charAt(2 * i + 1));
            // Any character that hexDigitValue rejects makes the whole conversion return null
            // rather than partial bytes.
            if (h < 0 || l < 0) {
                return null;
            }
            bytes[i] = (byte) ((h << 4) | l);
        }
        return bytes;
    }

    /**
     * Returns "" when the hex text is empty or not valid hex; otherwise the RC4 output is decoded
     * with the platform default charset.
     */
    public String decryptResponse(String hexText) {
        byte[] data = hexToBytes(hexText);
        if (data == null || data.length == 0 || TextUtils.isEmpty(hexText)) {
            return "";
        }
        byte[] decrypt = rc4Transform(data, "?");
        return new String(decrypt);
    }

    /**
     * Loads one page of a category listing and reports the parsed cards with a has-next flag; when
     * type is empty, classify is used exactly as passed.
     */
    public void loadCategory(String type, String classify, String area, String year,
                             int pageIndex, final ResultCallback<MediaItemEntity> callback) {
        String url = host;
        String params = "";
        if (!TextUtils.isEmpty(area)) {
            // Only area is URL-encoded and year is appended as given; each filter begins with &,
            // so the query starts as "?&".
            params += "&area=" + URLEncoder.encode(area);
        }
        if (!TextUtils.isEmpty(year)) {
            params += "&year=" + year;
        }
        String queryStr = "";
        if (!TextUtils.isEmpty(type)) {
            if (TextUtils.isEmpty(classify)) {
                classify = "all";
            }
            if ("all".equals(type)) {
                classify = "all";
            } else {
                queryStr += "&type=" + type;
            }
        }
        // Example: type "movie", empty classify, area and year, page 2 gives host +
        // "/s/all/2?&type=movie"; type "all" forces classify "all" and sends no type filter.
        url = url + "/s/" + classify + "/" + pageIndex + "?" + params + queryStr;
        HttpRequests.getWithHeaders(url, buildHeaders(), null, new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {
            @Override
            public void onResponse(String body, int code) {
                List<MediaItemEntity> dataList = new ArrayList<>();
                boolean hasNextPage = false;
                try {
                    Document doc = Jsoup.parse(body);
                    Elements elements = doc.select(".cards").select(".card");
                    // A full category page is taken to hold 24 cards, and fewer means this is the
                    // last page.
                    if (elements.size() >= 24) {
                        hasNextPage = true;
                    } else {
                        hasNextPage = false;
                    }
                    for (Element element : elements) {
                        String name = element.select(".content").select(".header").text().trim();
                        String detailsUrl = element.select(".image").attr("href");
                        // Cuts a ;jsessionid suffix from the link, so "/m/1.htm;jsessionid=X"
                        // becomes "/m/1.htm".
                        if (detailsUrl.indexOf(";jsessionid") > -1) {
                            detailsUrl = detailsUrl.substring(0, detailsUrl.indexOf(";jsessionid"));
                        }

                        String image = element.select(".image").select("img").attr("src");
                        if (image.indexOf(";jsessionid") > -1) {
                            image = image.substring(0, image.indexOf(";jsessionid"));
                        }
                        // Protocol-relative sources such as "//img/x.jpg" get an https: prefix,
                        // while any address already containing http is kept.
                        if (!image.contains("http")) {
                            image = "https:" + image;
                        }
                        String score = element.select(".image").select(".rate").text();
                        String date = element.select(".image").select(".ep").text();
                        MediaItemEntity entity = new MediaItemEntity();
                        entity.setName(name);
                        entity.setUrl(detailsUrl);
                        entity.setState(date);
                        entity.setScore(score);
                        entity.setSource(sourceName);
                        entity.setImage(image);
                        dataList.add(entity);
                    }

                } catch (Exception e) {
                }
                // Parse errors are swallowed, so the callback still receives the cards read before
                // the failure, which may be an empty list.
                callback.onSuccessList(dataList, hasNextPage);
            }


            @Override
            public void onError(Call call, Exception e, int code) {
                // Only the base class's error handling runs, and this method's callback is not
                // told of the failure.
                super.onError(call, e, code);
            }
        });
    }

    /**
     * Accepts an absolute address, which is used as is, or a site path joined to host; the details
     * URL stored later is always the argument as given.
     */
    public void loadDetail(String url, final ResultCallback<MediaDeatilsEntity> callback) {
        String requestUrl = "";
        final String detailsUrl = host + url;
        if (url.indexOf("http") > -1) {
            requestUrl = url;
        } else {
            requestUrl = detailsUrl;
        }
        Map<String, String> params = new HashMap<>();
        HttpRequests.getWithHeaders(requestUrl, buildHeaders(), params, new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {
            @Override
            public void onResponse(String body, int code) {
                MediaDeatilsEntity details = null;
                try {
                    Document doc = Jsoup.parse(body);
                    Elements movieInfo = doc.select(".movie-info");
                    String image = movieInfo.select(".info0").select(".image").attr("src");
                    if (image.indexOf(";jsessionid") > -1) {
                        image = image.substring(0, image.indexOf(";jsessionid"));
                    }
                    String header = movieInfo.select(".header").text();
                    String name = "";
                    String date = "";
                    // Header text is read as 《name》state. The name lies between the brackets, and
                    // the state runs from after 》 to the first period; without 》 both stay empty.
                    int start = header.indexOf("》");
                    if (start > -1) {
                        name = header.substring(header.indexOf("《") + 1, header.indexOf("》"));
                        // If the header has no period, substring throws, the whole parse is
                        // abandoned and the callback gets null.
                        date = header.substring(header.indexOf("》") + 1, header.indexOf("."));
                    }

                    String info = movieInfo.select(".info0").text();
                    // Each field is the info text from its own label up to the next one, with the
                    // starting label kept; if the start label is missing or comes after the end
                    // label, the field is "".
                    String actors = cut(info, "主演", "类型");
                    String type = cut(info, "类型", "制片国家");

                    String director = cut(info, "导演", "主演");
                    String area = cut(info, "地区", "语言");

                    int yearStartIndex = info.lastIndexOf("地区");
                    // Takes five characters starting three past the last 地区 label, which skips the
                    // label and one separator; indexes outside the text throw and leave details
                    // null.
                    String year = "年份:" + info.substring(yearStartIndex + 3, yearStartIndex + 8);

                    String desc = movieInfo.select(".info0").select(".summary").text();

                    List<MediaDeatilsEntity.PlayEntity> list = new ArrayList<>();
                    Elements playGroup = movieInfo.select(".info1").select(".secondary");
                    // Each secondary link in the play block becomes one episode, keeping its text
                    // and its href with any jsessionid suffix removed.
                    for (Element element : playGroup) {
                        MediaDeatilsEntity.PlayEntity episode = new MediaDeatilsEntity.PlayEntity();
                        String text = element.text();
                        String href = element.attr("href");
                        if (href.indexOf(";jsessionid") > -1) {
                            href = href.substring(0, href.indexOf(";jsessionid"));
                        }
                        episode.setText(text);
                        episode.setUrl(href);
                        episode.setSource(sourceName);
                        list.add(episode);
                    }
                    details = new MediaDeatilsEntity();
                    details.setName(name);
                    details.setUrl(url);
                    details.setYear(year);
                    details.setSource(sourceName);
                    details.setImage(image);
                    details.setActor(actors);
                    details.setType(type);
                    details.setState(date);
                    details.setDirect(director);
                    details.setArea(area);
                    details.setDesc(desc);
                    details.setPlay(list);
                } catch (Exception e) {
                }
                // Called with null when anything in the parse threw; this request has no onError
                // override.
                callback.onSuccess(details);
            }
        });
    }

    /**
     * Searches by keyword, URL-encoding it as UTF-8 into the path; if encoding throws, the raw key
     * is used.
     */
    public void searchMedia(SourceDefine sourceEntity, int pageIndex, String key, final ResultCallback<MediaItemEntity> callback) {
        try {
            key = URLEncoder.encode(key, "utf-8");
        } catch (Exception e) {
        }
        String url = host + "/search/" + key + "/" + pageIndex;
        Map<String, String> params = new HashMap<>();
        HttpRequests.getWithHeaders(url, buildHeaders(), params, new ResultCallback<SucessComm>(IApplication.getInstance(), SucessComm.class) {
            @Override
            public void onResponse(String body, int code) {
                List<MediaItemEntity> dataList = new ArrayList<>();
                boolean hasNextPage = false;
                try {
                    Document doc = Jsoup.parse(body);
                    Elements elements = doc.select(".cards").select(".card");
                    // Search pages are taken as full at 12 results, half the category page size.
                    if (elements.size() >= 12) {
                        hasNextPage = true;
                    } else {
                        hasNextPage = false;
                    }
                    for (Element element : elements) {
                        MediaItemEntity item = new MediaItemEntity();
                        String name = element.select(".content").select(".header").text().trim();
                        // Titles written as 《name》extra are cut to the text between the brackets,
                        // and titles without 》 are kept whole.
                        if (name.indexOf("》") > -1) {
                            name = name.substring(name.indexOf("《") + 1, name.indexOf("》"));
                        }
                        String url = element.select(".content").select(".header").attr("href");
                        if (url.indexOf(";jsessionid") > -1) {
                            url = url.substring(0, url.indexOf(";jsessionid"));
                        }
                        String image = element.select(".image").select("img").attr("src");
                        if (image.indexOf(";jsessionid") > -1) {
                            image = image.substring(0, image.indexOf(";jsessionid"));
                        }
                        if (!image.contains("http")) {
                            image = "https:" + image;
                        }
                        item.setSource(sourceName);
                        item.setName(name);
                        item.setUrl(url);
                        item.setImage(image);
                        dataList.add(item);
                    }
                } catch (Exception e) {
                }
                callback.onSuccessList(dataList, hasNextPage);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                // A failure reports a null list rather than an empty one, so callers must handle
                // null.
                callback.onSuccessList(null, false);
            }

        });
    }

    // Plain JSON responses parse; anything else is treated as hex-encoded ciphertext
    public boolean isEncrypted(String text) {
        try {
            // Only whether parsing throws matters here; the parsed object is discarded.
            new Gson().fromJson(text, BDEntitys.CommonEntity.class);
            return false;
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Login token that login writes and loadPlayUrl reads; it stays empty until a login answer is
     * parsed.
     */
    private String token = "";

    /**
     * Uses the default play URL and id when extra is missing, then logs in afresh before each
     * request so the newest token is sent.
     */
    public void loadPlayUrl(final Context context, String url, final ResultCallback<MediaPlayEntity> callback) {
        String playUrl = extra == null ? "http://playback.example" : extra.playUrl;
        String id = extra == null ? "20220118" : extra.id;
        login(context, playUrl, id, () -> {
            // Built inside the login callback, so token is read only after the login has answered
            // or failed.
            String path = playUrl + "/app/bde4/api.php?tk=" + token + "&pid=" + url;
            HttpRequests.get(path, null, new ResultCallback<SucessComm>(context, SucessComm.class) {
                @Override
                public void onResponse(String body, int code) {
                    String response = body;
                    if (isEncrypted(body)) {
                        response = decryptResponse(body);
                    }
                    MediaPlayEntity play = new MediaPlayEntity();
                    try {
                        BDEntitys.PlayEntity playEntity = new Gson().fromJson(response, BDEntitys.PlayEntity.class);
                        play.setUrl(playEntity.url);
                    } catch (Exception e) {

                    }

                    // Always delivers an entity; its url stays unset when the response could not
                    // be parsed.
                    callback.onSuccess(play);

                }


            });
        });
    }

    /**
     * Fetches the key's first results page and reports the first card whose name equals the key
     * exactly, followed by the list of all such cards.
     */
    public void findExactMatch(final Context context,
                               final SourceDefine sourceDefine, SourceDefine.FindFieldEntity findFieldEntity, final ResultCallback<SourceSearchEntity> callback) {
        String key = findFieldEntity.getKey();
        try {
            key = URLEncoder.encode(key, "utf-8");
        } catch (Exception e) {
        }
        String url = host + "/search/" + key + "/1";
        Map<String, String> params = new HashMap<>();
        // Comparison uses the unencoded key, because key above has been replaced by its
        // URL-encoded form.
        final String finalKey = findFieldEntity.getKey();
        HttpRequests.getWithHeaders(url, buildHeaders(), params, new ResultCallback<SucessComm>(context, SucessComm.class) {

            @Override
            public void onResponse(String body, int code) {
                List<SourceSearchEntity> matches = new ArrayList<>();
                SourceSearchEntity match = null;
                try {
                    Document doc = Jsoup.parse(body);
                    Elements elements = doc.select(".cards").select(".card");
                    for (Element element : elements) {
                        String name = element.select(".content").select(".header").text().trim();
                        if (name.indexOf("》") > -1) {
                            name = name.substring(name.indexOf("《") + 1, name.indexOf("》"));
                        }
                        String url = element.select(".content").select(".header").attr("href");
                        if (url.indexOf(";jsessionid") > -1) {
                            url = url.substring(0, url.indexOf(";jsessionid"));
                        }
                        String image = element.select(".image").select("img").attr("src");
                        SourceSearchEntity item = new SourceSearchEntity();
                        item.setSource(sourceDefine.getSource());
                        item.setText(sourceDefine.getName());
                        item.setUrl(url);
                        item.setName(name);
                        item.setImage(image);
                        // Both checks test the same equality, so match is always the first entry
                        // of matches, or null when nothing matched.
                        if (finalKey.equals(name) && match == null) {
                            match = item;
                        }
                        if (name.equals(finalKey)) {
                            matches.add(item);
                        }
                    }


                } catch (Exception e) {
                }
                // On success, onSuccess and then onSuccessList are called; on a request error,
                // only onSuccess(null) is.
                callback.onSuccess(match);
                callback.onSuccessList(matches, false);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                callback.onSuccess(null);

            }

        });

    }

    // The text from one label up to the next, or "" when the page lacks either of them
    private String cut(String text, String from, String to) {
        int start = text.indexOf(from);
        int end = text.indexOf(to);
        // For example, cut("导演A主演B类型C", "主演", "类型") returns "主演B", including the start label but
        // not the end label.
        return start > -1 && end >= start ? text.substring(start, end) : "";
    }

    /**
     * Maps one character to its value for hex conversion, or -1 when it is not a letter or digit;
     * upper and lower case give the same value.
     */
    private int hexDigitValue(char hexDigit) {
        if (hexDigit >= 'a' && hexDigit <= 'z') {
            return hexDigit - 'a' + 10;
        }
        if (hexDigit >= 'A' && hexDigit <= 'Z') {
            return hexDigit - 'A' + 10;
        }
        if (hexDigit >= '0' && hexDigit <= '9') {
            return hexDigit - '0';
        }
        return -1;
    }
}
