/*
 * Stand-in for the app's own backend (AppConfig.siteUrl / siteUrlV2: the /itv, /api and site pages)
 * and for the video sites its source clients read: a MacCMS app API ("template", /tpl), bidi HTML
 * pages (/bidi), 1090ys HTML pages (/ys1090), zher JSON (/zher), a page searched by a
 * SourceParser rule (/rule), nfei HTML pages (/nfei), gdys and kkan JSON APIs (/gdys, /kkan) and
 * ftuan's search, details and play pages (/ftuan). Test-only: one JDK HttpServer on 127.0.0.1 with
 * a free port, every answer computed from the data file standin-server.json (stubs/server/data).
 * Sign-in and billing are not rebuilt: requesting /user/login?code=X signs code X in, and an order
 * stays unpaid until a test calls markPaid.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Serves all requests through one handler on a loopback port picked by start, which must run
 * before the other methods because load fills the data, titles, users and saved lists they read,
 * with {base} in the data file replaced by the live address. handle turns the query and a form or
 * JSON body into a Req; then, holding the object's lock, it answers a preset failure or whatever
 * route returns, by path prefix for each site or by exact backend path. A JsonElement is sent as
 * JSON, bytes as octet-stream, other values as HTML, null as 404 and an exception as 500.
 */
public class StandInServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    // An empty zip archive: what the module jar and the APK download return.
    private static final byte[] ZIP = {0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private String base;
    private JsonObject data;
    private final List<JsonObject> titles = new ArrayList<>();
    // live token -> user of the data file; a user keeps its data-file token as its id
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, JsonObject> codes = new HashMap<>();
    private final Map<String, JsonArray> collects = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, Boolean> adScenes = new HashMap<>();
    private final Map<String, String> playContents = new HashMap<>();
    private final Set<String> trdTokens = new HashSet<>();
    private final Set<String> bidiTokens = new HashSet<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private int serial = 1000;

    /**
     * Starts on 127.0.0.1 with a free port and returns the base URL without a trailing slash
     * ("http://127.0.0.1:PORT"), the form AppConfig.siteUrl / siteUrlV2 / apiUrl take.
     */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        load();
        server.createContext("/", this::handle);
        server.start();
        return base;
    }

    /** Stops outside the lock: a request being handled may still need it to finish. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    public String getBaseUrl() {
        return base;
    }

    /** Test-only: signs login code X in, as requesting /user/login?code=X does. */
    public synchronized String signIn(String code) {
        JsonObject user = data.getAsJsonArray("users").get(0).getAsJsonObject();
        String token = "tk" + (++serial);
        tokens.put(token, user);
        codes.put(code, tokenUser(token));
        return token;
    }

    /** Test-only: marks an order paid; its user becomes vip. */
    public synchronized void markPaid(String orderSn) {
        JsonObject order = orders.get(orderSn);
        order.addProperty("state", 1);
        JsonObject user = tokens.get(s(order, "token"));
        if (user != null) {
            user.addProperty("vip", 1);
        }
    }

    /**
     * Test-only: makes a path fail. A code from 400 to 599 answers that HTTP status; any other
     * non-zero code answers the envelope with that error (e.g. 801, 900, 999); 0 clears it.
     */
    public synchronized void fail(String path, int code) {
        if (code == 0) {
            failures.remove(path);
        } else {
            failures.put(path, code);
        }
    }

    /** Test-only: sets one number of the served update info (e.g. updateType 2 or 5). */
    public synchronized void setUpdate(String key, int value) {
        data.getAsJsonObject("update").addProperty(key, value);
    }

    /** Test-only: sets how many titles a page of the lists holds. */
    public synchronized void setPageSize(int size) {
        data.addProperty("pageSize", size);
    }

    /** Test-only: marks every ad shown so far watched, as opening its webUrl does. */
    public synchronized void watchAds() {
        adScenes.replaceAll((scene, watched) -> true);
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new StandInServer().start());
    }

    private void load() throws IOException {
        String text;
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin-server.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
        }
        data = new JsonParser().parse(text).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("titles")) {
            titles.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            tokens.put(s(e.getAsJsonObject(), "token"), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> c : data.getAsJsonObject("collects").entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonElement r : c.getValue().getAsJsonArray()) {
                list.add(item(title(r.getAsJsonObject().get("id").getAsString()), s(r.getAsJsonObject(), "source")));
            }
            collects.put(c.getKey(), list);
        }
    }

    // ---- request handling ----

    private static class Req {
        String method;
        String path;
        Map<String, String> p = new HashMap<>();
        JsonObject json;
        HttpExchange ex;

        String p(String key) {
            String v = p.get(key);
            return v == null || "null".equals(v) ? "" : v;
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(p("page").isEmpty() ? p("pg") : p("page")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.startsWith("{")) {
                r.json = new JsonParser().parse(body).getAsJsonObject();
            } else {
                parseForm(body, r.p);
            }
            synchronized (this) {
                Integer code = failures.get(r.path);
                if (code != null && code >= 400 && code < 600) {
                    status = code;
                    out = "";
                } else if (code != null) {
                    out = err(code, "stand-in error " + code);
                } else {
                    out = route(r);
                }
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e);
        }
        if (out == null) {
            status = 404;
            out = "not found";
        }
        String contentType = out instanceof JsonElement ? "application/json; charset=utf-8"
                : out instanceof byte[] ? "application/octet-stream" : "text/html; charset=utf-8";
        byte[] bytes = out instanceof byte[] ? (byte[]) out
                : (out instanceof JsonElement ? gson.toJson((JsonElement) out) : out.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private Object route(Req r) {
        String path = r.path;
        if (path.startsWith("/tpl/")) {
            return template(r, path.substring(4));
        } else if (path.startsWith("/bidi")) {
            return bidi(r, path.substring(5));
        } else if (path.startsWith("/ys1090")) {
            return ys1090(path.substring(7));
        } else if (path.startsWith("/zher/")) {
            return zher(r, path.substring(5));
        } else if (path.startsWith("/rule")) {
            return rule(r, path.substring(5));
        } else if (path.startsWith("/nfei")) {
            return nfei(r, path.substring(5));
        } else if (path.startsWith("/gdys/") || path.startsWith("/kkan/")) {
            return gdysKkan(r, path.substring(1, 5), path.substring(5));
        } else if (path.startsWith("/ftuan/")) {
            return ftuan(r, path.substring(6));
        }
        switch (path) {
            case "/itv/video/source":
                return ok(data.get("sources"));
            case "/itv/video/source/define":
                return ok(data.get("defines"));
            case "/itv/video/search/trd":
                return ok(data.get("searchTrd"));
            case "/api/system/config":
                return ok(data.get("system"));
            case "/itv/video/list":
                return list(r.p("source"), filter(r.p("type"), r.p("classify"), r.p("area"), r.p("year")), r.page());
            case "/itv/video/filterList":
                return ok(filters(typeName(r.p("type"))));
            case "/itv/module/filter":
                return ok(homeRows(r.p("source")));
            case "/itv/module/movie":
                return ok(module(r.p("source"), "movie"));
            case "/itv/module/teleplay":
                return ok(module(r.p("source"), "teleplay"));
            case "/itv/video/banner": {
                JsonArray banners = new JsonArray();
                for (JsonElement id : data.getAsJsonArray("banners")) {
                    banners.add(item(title(id.getAsString()), r.p("source")));
                }
                return ok(banners);
            }
            case "/itv/video/details": {
                JsonObject t = title(r.p("path"));
                return t == null ? err(1, "影片不存在") : ok(details(t, r.p("source"), r.p("path")));
            }
            case "/itv/video/play":
                if ("POST".equals(r.method)) {
                    playContents.put(r.p("source") + ":" + r.p("path"), r.p("content"));
                    return ok(null);
                }
                return play(r);
            case "/itv/video/search":
                return list(r.p("source"), search(r.p("key")), r.page());
            case "/itv/video/hotSearch":
                return ok(names(byHot(titles), 10));
            case "/itv/video/suggestSearch":
                return ok(names(search(r.p("key")), 10));
            case "/itv/video/hot":
                if ("POST".equals(r.method)) {
                    JsonObject t = titles.stream().filter(x -> s(x, "name").equals(r.p("name"))).findFirst().orElse(null);
                    if (t != null) {
                        t.addProperty("hot", t.get("hot").getAsInt() + 1);
                    }
                    return ok(null);
                }
                // the rankings screen names variety "fun"
                String mediaType = "fun".equals(r.p("mediaType")) ? "variety" : r.p("mediaType");
                return list(data.get("defaultSource").getAsString(), byHot(filter(mediaType, "", "", "")), r.page());
            case "/itv/video/collect":
            case "/itv/video/uncollect":
                return collect(r, path.endsWith("/collect"));
            case "/itv/video/collectList": {
                List<JsonObject> items = new ArrayList<>();
                JsonObject user = tokens.get(r.p("token"));
                if (user != null) {
                    collects.getOrDefault(s(user, "token"), new JsonArray()).forEach(e -> items.add(e.getAsJsonObject()));
                }
                int size = r.p("size").isEmpty() ? items.size() : Integer.parseInt(r.p("size"));
                JsonObject out = ok(toArray(items.subList(0, Math.min(size, items.size()))));
                out.addProperty("hasMore", size < items.size());
                return out;
            }
            case "/itv/video/collectState":
                return ok(new JsonPrimitive(findCollect(r) >= 0));
            case "/itv/trd/login":
                return trdLogin(r);
            case "/api/user/getLoginUrl":
                return ok(new JsonPrimitive("/user/login"));
            case "/user/login":
                if (r.p("code").isEmpty()) {
                    return page("登录", "<p>请用手机扫描电视上的二维码登录</p>");
                }
                signIn(r.p("code"));
                return page("登录", "<p>登录成功，请回到电视继续</p>");
            case "/user/bind": {
                JsonObject user = tokens.get(r.p("token"));
                if (user == null) {
                    return page("绑定", "<p>登录已失效</p>");
                }
                user.addProperty("phone", s(user, "bindPhone"));
                return page("绑定", "<p>绑定成功</p>");
            }
            case "/api/user/userinfo": {
                JsonObject user = r.p("token").isEmpty() ? codes.get(r.p("code")) : null;
                String token = user != null ? s(user, "token") : r.p("token").isEmpty() ? r.p("code") : r.p("token");
                return ok(tokens.containsKey(token) ? tokenUser(token) : JsonNull.INSTANCE);
            }
            case "/api/user/logout":
                tokens.remove(r.p("token"));
                return ok(null);
            case "/api/user/payInfo": {
                JsonObject user = tokens.get(r.p("token"));
                JsonObject pay = new JsonObject();
                pay.addProperty("needPay", user == null || user.get("vip").getAsInt() != 1);
                return ok(pay);
            }
            case "/api/order/wxqrcode": {
                String sn = "SN" + (++serial);
                JsonObject order = new JsonObject();
                order.addProperty("id", serial);
                order.addProperty("orderSn", sn);
                order.addProperty("orderType", Integer.parseInt(r.p("type").isEmpty() ? "0" : r.p("type")));
                order.addProperty("price", data.get("orderPrice").getAsInt());
                order.addProperty("state", 0);
                order.addProperty("enable", 1);
                order.addProperty("token", r.p("token"));
                orders.put(sn, order);
                JsonObject qr = new JsonObject();
                qr.addProperty("payType", "wxpay");
                qr.addProperty("orderSn", sn);
                qr.addProperty("codeUrl", base + "/pay/" + sn);
                return ok(qr);
            }
            case "/api/order/info": {
                JsonObject order = orders.get(r.p("orderSn"));
                if (order == null) {
                    return err(1, "订单不存在");
                }
                JsonObject info = order.deepCopy();
                info.remove("token");
                return ok(info);
            }
            case "/api/ad/goods":
                return ok(data.get("goods"));
            case "/api/system/adImage":
                return ok(data.get("adImages"));
            case "/api/system/appAds":
                return ok(data.get("appAds"));
            case "/api/system/check/update":
                return ok(data.get("update"));
            case "/itv/about":
                return ok(data.get("about"));
            case "/api/system/spider/loader":
                return ok(data.get("spider"));
            case "/api/ad/qrcode":
            case "/api/ad/scheme": {
                String scene = "sc" + (++serial);
                adScenes.put(scene, false);
                JsonObject ad = data.getAsJsonObject("adState").deepCopy();
                ad.addProperty("scene", scene);
                ad.addProperty("image", "data:image/png;base64," + Base64.getEncoder().encodeToString(PNG));
                ad.addProperty("scheme", s(ad, "scheme") + "?scene=" + scene);
                ad.addProperty("webUrl", base + "/ad/watch?scene=" + scene);
                return ok(ad);
            }
            case "/api/ad/state": {
                JsonObject state = new JsonObject();
                boolean watched = adScenes.getOrDefault(r.p("scene"), false);
                state.addProperty("status", watched);
                state.add("appUpdate", watched ? data.get("update") : null);
                return ok(state);
            }
            case "/ad/watch":
                adScenes.put(r.p("scene"), true);
                return page("广告", "<p>广告已看完，请回到电视</p>");
            case "/api/site/create": {
                JsonObject site = new JsonObject();
                site.addProperty("name", r.p("name"));
                site.addProperty("source", "site" + (++serial));
                site.addProperty("url", r.p("url"));
                site.addProperty("cover", r.p("cover"));
                data.getAsJsonObject("mainSite").getAsJsonArray("sites").add(site);
                return ok(null);
            }
            case "/system/site/link":
                return ok(new JsonPrimitive(base + "/site/main.json"));
            case "/site/main.json":
                return data.get("mainSite");
            case "/null":
                return "";
            default:
        }
        if (path.startsWith("/img/")) {
            return PNG;
        } else if (path.startsWith("/media/")) {
            return path.endsWith(".m3u8") ? "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n0.ts\n#EXT-X-ENDLIST\n" : ZIP;
        } else if (path.startsWith("/download/")) {
            return ZIP;
        } else if (path.startsWith("/pay/")) {
            return orders.containsKey(path.substring(5)) ? page("支付", "<p>订单 " + path.substring(5) + " 待支付</p>") : null;
        } else if (path.equals("/app") || path.equals("/gzh")) {
            return page(s(data.getAsJsonObject("system"), "public_name"), "<p>扫码下载 / 关注</p>");
        }
        return null;
    }

    // ---- backend helpers ----

    private JsonObject ok(JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("error", 0);
        o.addProperty("msg", "ok");
        o.add("data", d);
        return o;
    }

    private JsonObject err(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("msg", msg);
        return o;
    }

    private JsonObject list(String source, List<JsonObject> all, int page) {
        int size = data.get("pageSize").getAsInt();
        JsonArray items = new JsonArray();
        for (JsonObject t : slice(all, page, size)) {
            items.add(item(t, source));
        }
        JsonObject o = ok(items);
        o.addProperty("hasMore", page * size < all.size());
        return o;
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min((page - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray toArray(List<?> list) {
        JsonArray a = new JsonArray();
        for (Object o : list) {
            a.add(o instanceof JsonElement ? (JsonElement) o : new JsonPrimitive(o.toString()));
        }
        return a;
    }

    private static int[] nums(String text) {
        Matcher m = Pattern.compile("\\d+").matcher(text == null ? "" : text);
        List<Integer> found = new ArrayList<>();
        while (m.find()) {
            found.add(Integer.parseInt(m.group()));
        }
        return found.stream().mapToInt(Integer::intValue).toArray();
    }

    /** The title whose id is the first number in a path such as "101", "/detail/101" or "/v/101". */
    private JsonObject title(String path) {
        int[] n = nums(path);
        return n.length == 0 ? null : titles.stream().filter(t -> t.get("id").getAsInt() == n[0]).findFirst().orElse(null);
    }

    /** A type given as a name ("movie") or a type id ("1"); empty stays empty. */
    private String typeName(String type) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("types").entrySet()) {
            if (e.getValue().getAsString().equals(type)) {
                return e.getKey();
            }
        }
        return "all".equals(type) ? "" : type;
    }

    private static boolean match(String value, String wanted) {
        return wanted == null || wanted.isEmpty() || "null".equals(wanted) || "all".equals(wanted) || wanted.equals(value);
    }

    private List<JsonObject> filter(String type, String classify, String area, String year) {
        String name = typeName(type);
        return titles.stream().filter(t -> match(s(t, "type"), name) && match(s(t, "cls"), classify)
                && match(s(t, "area"), area) && match(s(t, "year"), year)).collect(Collectors.toList());
    }

    /** Titles whose name or actor holds the key, or whose pinyin initials start with it. */
    private List<JsonObject> search(String key) {
        String k = key.trim();
        return titles.stream().filter(t -> !k.isEmpty() && (s(t, "name").contains(k) || s(t, "actor").contains(k)
                || s(t, "py").startsWith(k.toUpperCase()))).collect(Collectors.toList());
    }

    private static List<JsonObject> byHot(List<JsonObject> list) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingInt((JsonObject t) -> t.get("hot").getAsInt()).reversed());
        return sorted;
    }

    private static List<JsonObject> byYear(List<JsonObject> list) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparing((JsonObject t) -> s(t, "year")).reversed());
        return sorted;
    }

    private static JsonArray names(List<JsonObject> list, int max) {
        return toArray(list.stream().limit(max).map(t -> s(t, "name")).collect(Collectors.toList()));
    }

    private String image(JsonObject t) {
        return base + "/img/" + t.get("id").getAsInt() + ".png";
    }

    private String media(int id, int ep, String ext) {
        return base + "/media/" + id + "-" + ep + ext;
    }

    /** The path a title has on a source: the detail page on the HTML sites, the id elsewhere. */
    private static String path(JsonObject t, String source) {
        int id = t.get("id").getAsInt();
        if ("bidi".equals(source) || "nfei".equals(source) || "ftuan".equals(source)) {
            return "/detail/" + id;
        } else if ("1090ys".equals(source)) {
            return "/v/" + id;
        }
        return String.valueOf(id);
    }

    private JsonObject item(JsonObject t, String source) {
        JsonObject o = new JsonObject();
        o.addProperty("name", s(t, "name"));
        o.addProperty("url", path(t, source));
        o.addProperty("image", image(t));
        for (String k : new String[]{"score", "state", "actor", "type", "year", "area", "desc", "direct"}) {
            o.addProperty(k, s(t, k));
        }
        o.addProperty("subText", s(t, "cls"));
        o.addProperty("hot", t.get("hot").getAsInt());
        o.addProperty("source", source);
        return o;
    }

    private JsonObject filters(String type) {
        List<JsonObject> of = filter(type, "", "", "");
        JsonObject f = new JsonObject();
        f.add("classify", filterItems(of.stream().map(t -> s(t, "cls")).collect(Collectors.toCollection(LinkedHashSet::new))));
        f.add("area", filterItems(of.stream().map(t -> s(t, "area")).collect(Collectors.toCollection(LinkedHashSet::new))));
        f.add("year", filterItems(of.stream().map(t -> s(t, "year")).collect(Collectors.toCollection(() -> new TreeSet<String>(Comparator.reverseOrder())))));
        return f;
    }

    private static JsonArray filterItems(Set<String> values) {
        JsonArray a = new JsonArray();
        a.add(filterItem("全部", ""));
        values.forEach(v -> a.add(filterItem(v, v)));
        return a;
    }

    private static JsonObject filterItem(String name, String filter) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("filter", filter);
        return o;
    }

    private static JsonObject series(String title, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("style", "");
        o.add("list", list);
        return o;
    }

    private JsonArray items(List<JsonObject> list, String source, int max) {
        JsonArray a = new JsonArray();
        list.stream().limit(max).forEach(t -> a.add(item(t, source)));
        return a;
    }

    /** The rows of the first tab: the hottest titles with a link to the rankings, then the newest per type. */
    private JsonArray homeRows(String source) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("home")) {
            JsonObject row = e.getAsJsonObject();
            List<JsonObject> of = filter(s(row, "type"), "", "", "");
            JsonArray list = items(s(row, "type").isEmpty() ? byHot(of) : byYear(of), source, row.get("count").getAsInt());
            if (row.has("more")) {
                JsonObject more = new JsonObject();
                more.addProperty("name", s(row, "more"));
                more.addProperty("func", "HOT_MORE");
                more.addProperty("image", base + "/img/more.png");
                list.add(more);
            }
            rows.add(series(s(row, "title"), list));
        }
        return rows;
    }

    /** The movie and teleplay tabs: three hottest as banner, then one row per class. */
    private JsonObject module(String source, String type) {
        JsonObject m = new JsonObject();
        List<JsonObject> of = byHot(filter(type, "", "", ""));
        m.add("banner", items(of, source, 3));
        JsonArray series = new JsonArray();
        for (String cls : of.stream().map(t -> s(t, "cls")).collect(Collectors.toCollection(LinkedHashSet::new))) {
            series.add(series(cls, items(filter(type, cls, "", ""), source, 10)));
        }
        m.add("series", series);
        return m;
    }

    private static String episodeText(JsonObject t, int n) {
        return t.get("eps").getAsInt() == 1 ? "正片" : "variety".equals(s(t, "type")) ? "第" + n + "期" : "第" + n + "集";
    }

    private JsonArray episodes(JsonObject t, String source, String suffix) {
        JsonArray a = new JsonArray();
        for (int n = 1; n <= t.get("eps").getAsInt(); n++) {
            JsonObject ep = new JsonObject();
            ep.addProperty("text", episodeText(t, n));
            ep.addProperty("url", t.get("id").getAsInt() + "/" + n + suffix);
            ep.addProperty("source", source);
            a.add(ep);
        }
        return a;
    }

    private JsonObject details(JsonObject t, String source, String path) {
        JsonObject d = item(t, source);
        d.addProperty("url", path);
        d.addProperty("type", s(t, "cls"));
        d.addProperty("mediaType", s(t, "type"));
        JsonArray play = episodes(t, source, "");
        d.add("play", play);
        JsonArray playList = new JsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("text", "高清线路");
        line.add("list", play);
        playList.add(line);
        if ("itv".equals(source)) {
            JsonObject web = new JsonObject();
            web.addProperty("text", "网页线路");
            web.add("list", episodes(t, source, "/web"));
            playList.add(web);
        }
        d.add("playList", playList);
        List<JsonObject> like = byHot(filter(s(t, "type"), "", "", ""));
        like.remove(t);
        d.add("like", items(like, source, 6));
        d.add("ad", data.get("goods"));
        return d;
    }

    /** Play info by source: the route MediaPlayActivity takes for each type. */
    private JsonObject play(Req r) {
        String source = r.p("source");
        String path = r.p("path");
        JsonObject o = new JsonObject();
        o.addProperty("source", source);
        if ("tpl".equals(source)) {
            // template episodes are "parse_api|url"; the PARSE url answers the real address
            int bar = path.indexOf('|');
            if (bar < 0) {
                return err(1, "播放地址无效");
            }
            o.addProperty("type", "PARSE");
            o.addProperty("url", path.substring(0, bar) + path.substring(bar + 1));
            o.addProperty("extra", s(config("tpl"), "extra"));
            return ok(o);
        }
        int[] n = nums(path);
        JsonObject t = title(path);
        int ep = n.length > 1 ? n[1] : 1;
        if (t == null || ep > t.get("eps").getAsInt()) {
            return err(1, "剧集不存在");
        }
        int id = t.get("id").getAsInt();
        JsonObject find = new JsonObject();
        switch (source) {
            case "bidi":
                o.addProperty("type", "REQUEST");
                o.addProperty("url", path);
                break;
            case "1090ys":
                o.addProperty("type", "REQUEST");
                o.addProperty("url", base + "/ys1090" + path);
                find.addProperty("parse", "webjs");
                find.addProperty("url", "\"url\":\"");
                o.add("playFind", find);
                break;
            case "ky77":
                o.addProperty("type", "REQUEST");
                o.addProperty("url", base + "/rule/play/" + id + "/" + ep);
                find.addProperty("parse", "jsoup");
                find.addProperty("element", "div#player");
                find.addProperty("url", "video&&attr:src");
                o.add("playFind", find);
                break;
            case "nfei":
                o.addProperty("type", "REQUEST");
                o.addProperty("url", base + "/nfei/play/" + id + "/" + ep);
                find.addProperty("parse", "jsoup");
                find.addProperty("element", "div.player");
                find.addProperty("url", "source&&attr:src");
                o.add("playFind", find);
                break;
            case "gdys":
            case "kkan":
                o.addProperty("type", "REQUEST");
                o.addProperty("url", base + "/" + source + "/api/play?id=" + id + "&ep=" + ep);
                break;
            case "ftuan":
                o.addProperty("type", "REQUEST");
                o.addProperty("url", base + "/ftuan/play/" + id + "/" + ep);
                find.addProperty("parse", "rhino");
                find.addProperty("element", "function play(html) { return JSON.parse(html.split('var player_data=')[1].split('<')[0]).url; }");
                find.addProperty("url", "play");
                o.add("playFind", find);
                break;
            case "zher":
                o.addProperty("type", "WEB_PLAY");
                o.addProperty("url", base + "/zher/play/" + id + "/" + ep);
                break;
            case "vip":
                String tid = r.ex.getRequestHeaders().getFirst("tid");
                if (!trdTokens.contains(r.ex.getRequestHeaders().getFirst("trdToken"))) {
                    return err(1, "请先登录会员站");
                }
                o.addProperty("type", "encrypt");
                o.addProperty("url", media(id, ep, ".m3u8"));
                o.addProperty("playHeaders", "{\"referer\":\"" + base + "/\",\"tid\":\"" + tid + "\"}");
                break;
            default:
                if (path.endsWith("/web")) {
                    o.addProperty("type", "LOCAL");
                    o.addProperty("url", base + "/rule/play/" + id + "/" + ep);
                    o.addProperty("jsfun", "filter:url=htt");
                } else {
                    o.addProperty("url", media(id, ep, ".mp4"));
                }
        }
        return ok(o);
    }

    private JsonObject config(String source) {
        for (JsonElement e : data.getAsJsonArray("sources")) {
            if (source.equals(s(e.getAsJsonObject(), "source"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject trdLogin(Req r) {
        JsonObject config = config(r.p("source"));
        if (config == null || config.get("needLogin") == null || config.get("needLogin").getAsInt() != 1) {
            return err(1, "该源无需登录");
        }
        JsonObject login = new JsonObject();
        String token = "trd" + (++serial);
        trdTokens.add(token);
        login.addProperty("source", r.p("source"));
        login.addProperty("token", token);
        login.addProperty("tid", r.p("tid").isEmpty() ? "tid" + serial : r.p("tid"));
        login.addProperty("uid", "u" + serial);
        login.addProperty("sCode", "ok");
        return ok(login);
    }

    private JsonObject tokenUser(String token) {
        JsonObject user = tokens.get(token).deepCopy();
        user.remove("bindPhone");
        user.addProperty("token", token);
        return user;
    }

    private int findCollect(Req r) {
        JsonObject user = tokens.get(r.p("token"));
        JsonArray list = user == null ? null : collects.get(s(user, "token"));
        for (int i = 0; list != null && i < list.size(); i++) {
            JsonObject c = list.get(i).getAsJsonObject();
            if (s(c, "url").equals(r.p("url")) && s(c, "source").equals(r.p("source"))) {
                return i;
            }
        }
        return -1;
    }

    private JsonObject collect(Req r, boolean add) {
        JsonObject user = tokens.get(r.p("token"));
        if (user == null) {
            return err(1, "请先登录");
        }
        JsonArray list = collects.computeIfAbsent(s(user, "token"), k -> new JsonArray());
        int at = findCollect(r);
        if (at >= 0) {
            list.remove(at);
        }
        if (add) {
            JsonObject c = new JsonObject();
            for (String k : new String[]{"name", "url", "image", "actor", "state", "source"}) {
                c.addProperty(k, r.p(k));
            }
            JsonArray fresh = new JsonArray();
            fresh.add(c);
            fresh.addAll(list);
            collects.put(s(user, "token"), fresh);
        }
        return ok(null);
    }

    // ---- third-party formats ----

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>";
    }

    private JsonObject vod(JsonObject t) {
        JsonObject v = new JsonObject();
        v.addProperty("vod_id", t.get("id").getAsInt());
        v.addProperty("vod_name", s(t, "name"));
        v.addProperty("vod_pic", image(t));
        v.addProperty("vod_score", s(t, "score"));
        v.addProperty("vod_remarks", s(t, "state"));
        v.addProperty("vod_year", s(t, "year"));
        v.addProperty("vod_area", s(t, "area"));
        return v;
    }

    private JsonObject vods(List<JsonObject> list, int page, int size) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "数据列表");
        o.addProperty("page", page);
        o.addProperty("pagecount", (list.size() + size - 1) / size);
        o.addProperty("limit", size);
        o.addProperty("total", list.size());
        JsonArray a = new JsonArray();
        slice(list, page, size).forEach(t -> a.add(vod(t)));
        o.add("list", a);
        return o;
    }

    /** MacCMS app API: {code:1, msg, data | list}. */
    private Object template(Req r, String path) {
        int size = config("tpl").get("pageCount").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "ok");
        JsonArray a = new JsonArray();
        switch (path) {
            case "/api.php/app/video":
                return vods(filter(r.p("tid"), r.p("class"), r.p("area"), r.p("year")), r.page(), size);
            case "/api.php/app/search":
                return vods(search(r.p("text")), r.page(), size);
            case "/api.php/app/video_prefer": {
                List<JsonObject> like = byHot(filter(r.p("tid"), "", "", ""));
                like.remove(title(r.p("vid")));
                return vods(like, 1, 6);
            }
            case "/api.php/app/index_video":
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("types").entrySet()) {
                    JsonObject section = new JsonObject();
                    section.addProperty("type_id", e.getValue().getAsInt());
                    section.addProperty("type_name", s(data.getAsJsonObject("typeNames"), e.getKey()));
                    JsonArray vlist = new JsonArray();
                    byHot(filter(e.getKey(), "", "", "")).stream().limit(6).forEach(t -> vlist.add(vod(t)));
                    section.add("vlist", vlist);
                    a.add(section);
                }
                break;
            case "/api.php/app/nav":
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("types").entrySet()) {
                    JsonObject nav = new JsonObject();
                    nav.addProperty("type_id", e.getValue().getAsInt());
                    nav.addProperty("type_name", s(data.getAsJsonObject("typeNames"), e.getKey()));
                    JsonObject f = filters(e.getKey());
                    JsonObject extend = new JsonObject();
                    for (String k : new String[]{"classify", "area", "year"}) {
                        List<String> values = new ArrayList<>();
                        f.getAsJsonArray(k).forEach(v -> values.add(s(v.getAsJsonObject(), "filter")));
                        extend.addProperty("classify".equals(k) ? "class" : k, String.join(",", values.subList(1, values.size())));
                    }
                    nav.add("type_extend", extend);
                    a.add(nav);
                }
                break;
            case "/api.php/app/advert":
                for (JsonElement id : data.getAsJsonArray("banners")) {
                    JsonObject t = title(id.getAsString());
                    JsonObject ad = new JsonObject();
                    ad.addProperty("name", s(t, "name"));
                    ad.addProperty("content", image(t));
                    ad.addProperty("req_content", String.valueOf(t.get("id").getAsInt()));
                    ad.addProperty("req_type", 1);
                    a.add(ad);
                }
                break;
            case "/api.php/app/video_detail": {
                JsonObject t = title(r.p("id"));
                if (t == null) {
                    o.addProperty("code", 0);
                    o.addProperty("msg", "视频不存在");
                    return o;
                }
                JsonObject d = vod(t);
                d.addProperty("vod_state", s(t, "state"));
                d.addProperty("vod_class", s(t, "cls"));
                d.addProperty("vod_actor", s(t, "actor"));
                d.addProperty("vod_content", s(t, "desc"));
                d.addProperty("type_id", data.getAsJsonObject("types").get(s(t, "type")).getAsInt());
                List<String> eps = new ArrayList<>();
                for (int n = 1; n <= t.get("eps").getAsInt(); n++) {
                    eps.add(episodeText(t, n) + "$tpl-" + t.get("id").getAsInt() + "-" + n);
                }
                JsonObject line = new JsonObject();
                line.addProperty("name", "高清线路");
                line.addProperty("url", String.join("#", eps));
                line.addProperty("parse_api", base + "/tpl/parse?url=");
                JsonArray lines = new JsonArray();
                lines.add(line);
                d.add("vod_url_with_player", lines);
                o.add("data", d);
                return o;
            }
            case "/parse": {
                int[] n = nums(r.p("url"));
                JsonObject t = title(r.p("url"));
                JsonObject res = new JsonObject();
                if (t == null || n.length < 2 || n[1] > t.get("eps").getAsInt()) {
                    res.addProperty("code", 0);
                    res.addProperty("msg", "解析失败");
                } else {
                    res.addProperty("url", media(n[0], n[1], ".m3u8"));
                    res.addProperty("referer", base + "/tpl/");
                    res.addProperty("userAgent", "Mozilla/5.0 (Linux; Android 9)");
                }
                return res;
            }
            default:
                return null;
        }
        o.add("list", a);
        return o;
    }

    /** bidi: card lists, a detail page and the play-address API. */
    private Object bidi(Req r, String path) {
        String[] seg = path.split("/");
        if (path.isEmpty() || path.equals("/") || path.startsWith("/s/")) {
            String cls = seg.length > 2 ? seg[2] : "all";
            int page = seg.length > 3 ? Integer.parseInt(seg[3]) : 1;
            return page("比迪", cards(slice(filter(r.p("type"), cls, r.p("area"), r.p("year")), page, 24), false));
        } else if (path.startsWith("/search/")) {
            int page = seg.length > 3 ? Integer.parseInt(seg[3]) : 1;
            return page("搜索", cards(slice(search(seg[2]), page, 12), true));
        } else if (path.startsWith("/detail/")) {
            JsonObject t = title(path);
            if (t == null) {
                return null;
            }
            StringBuilder eps = new StringBuilder();
            for (int n = 1; n <= t.get("eps").getAsInt(); n++) {
                eps.append("<a class=\"ui button secondary\" href=\"/play/").append(t.get("id").getAsInt()).append('/').append(n)
                        .append("\">").append(episodeText(t, n)).append("</a>");
            }
            return page(s(t, "name"), "<div class=\"movie-info\"><h2 class=\"header\">《" + esc(s(t, "name")) + "》" + s(t, "year")
                    + ".</h2><div class=\"info0\"><img class=\"image\" src=\"" + image(t) + "\"><p>导演: " + esc(s(t, "direct"))
                    + "</p><p>主演: " + esc(s(t, "actor")) + "</p><p>类型: " + esc(s(t, "cls")) + "</p><p>制片国家/地区: "
                    + esc(s(t, "area")) + "</p><p>语言: 原声</p><p>上映: " + s(t, "year") + "</p><div class=\"summary\">"
                    + esc(s(t, "desc")) + "</div></div><div class=\"info1\">" + eps + "</div></div>");
        } else if (path.equals("/app/login.php")) {
            String tk = "bd" + (++serial);
            bidiTokens.add(tk);
            return gson.toJsonTree(Map.of("tk", tk));
        } else if (path.equals("/app/bde4/api.php")) {
            JsonObject t = title(r.p("pid"));
            int[] n = nums(r.p("pid"));
            if (!bidiTokens.contains(r.p("tk")) || t == null || n.length < 2) {
                return gson.toJsonTree(Map.of("code", 403));
            }
            return gson.toJsonTree(Map.of("url", media(n[0], n[1], ".m3u8")));
        }
        return null;
    }

    private String cards(List<JsonObject> list, boolean search) {
        StringBuilder b = new StringBuilder("<div class=\"ui cards\">");
        for (JsonObject t : list) {
            String href = path(t, "bidi");
            String name = search ? "《" + s(t, "name") + "》" : s(t, "name");
            b.append("<div class=\"card\"><a class=\"image\" href=\"").append(href).append("\"><img src=\"").append(image(t))
                    .append("\"><span class=\"rate\">").append(s(t, "score")).append("</span><span class=\"ep\">")
                    .append(esc(s(t, "state"))).append("</span></a><div class=\"content\"><a class=\"header\" href=\"")
                    .append(href).append("\">").append(esc(name)).append("</a></div></div>");
        }
        return b.append("</div>").toString();
    }

    /** 1090ys: /whole/{type}[/area/x][/class/x][/page/n][/year/y] lists, /v/{id} jumps, detail and play pages. */
    private Object ys1090(String path) {
        String[] seg = path.split("/");
        if (path.isEmpty() || path.equals("/") || path.startsWith("/whole/")) {
            Map<String, String> f = new HashMap<>();
            for (int i = 3; i + 1 < seg.length; i += 2) {
                f.put(seg[i], seg[i + 1]);
            }
            int page = f.containsKey("page") ? Integer.parseInt(f.get("page")) : 1;
            List<JsonObject> of = filter(seg.length > 2 ? seg[2] : "", f.get("class"), f.get("area"), f.get("year"));
            return page("影视站", "<ul class=\"stui-vodlist\">" + vodlist(slice(of, page, 30)) + "</ul>");
        } else if (path.startsWith("/v/")) {
            return title(path) == null ? null : page("跳转中", "<p>跳转中</p><script>location.href ='/vod/" + nums(path)[0] + ".html';</script>");
        } else if (path.startsWith("/vod/")) {
            JsonObject t = title(path);
            if (t == null) {
                return null;
            }
            StringBuilder eps = new StringBuilder();
            for (int n = 1; n <= t.get("eps").getAsInt(); n++) {
                eps.append("<li><a href=\"/play/").append(t.get("id").getAsInt()).append('-').append(n).append(".html\">")
                        .append(episodeText(t, n)).append("</a></li>");
            }
            List<JsonObject> like = byHot(filter(s(t, "type"), "", "", ""));
            like.remove(t);
            return page(s(t, "name"), "<div class=\"stui-content\"><div class=\"stui-content__thumb\"><a title=\"" + esc(s(t, "name"))
                    + "\" data-original=\"" + image(t) + "\"><span class=\"pic-text\">" + esc(s(t, "state"))
                    + "</span></a></div><div class=\"stui-content__detail\"><h1 class=\"title\">" + esc(s(t, "name")) + "（"
                    + s(t, "year") + "）</h1><p class=\"data\">导演：" + esc(s(t, "direct")) + "</p><p class=\"data\">主演："
                    + esc(s(t, "actor")) + "</p><p class=\"data\">类型：" + esc(s(t, "cls")) + " 地区：" + esc(s(t, "area"))
                    + "</p><p class=\"data\">年份：" + s(t, "year") + "</p><div class=\"detail\"><span class=\"detail-content\">"
                    + esc(s(t, "desc")) + "</span></div></div></div><ul class=\"stui-content__playlist\">" + eps
                    + "</ul><div class=\"stui-vodlist__bd\"><ul>" + vodlist(like.subList(0, Math.min(6, like.size()))) + "</ul></div>");
        } else if (path.startsWith("/play/")) {
            int[] n = nums(path);
            JsonObject t = title(path);
            return t == null || n.length < 2 ? null : page(s(t, "name"),
                    "<script>var player_data={\"url\":\"" + media(n[0], n[1], ".m3u8") + "\",\"from\":\"ys\"}</script>");
        }
        return null;
    }

    private String vodlist(List<JsonObject> list) {
        StringBuilder b = new StringBuilder();
        for (JsonObject t : list) {
            b.append("<li><div class=\"stui-vodlist__box\"><a title=\"").append(esc(s(t, "name"))).append("\" href=\"")
                    .append(path(t, "1090ys")).append("\" data-original=\"").append(image(t)).append("\"><span class=\"pic-text\">")
                    .append(esc(s(t, "state"))).append("</span></a><div class=\"stui-vodlist__detail\"><p class=\"text\">")
                    .append(esc(s(t, "actor"))).append("</p></div></div></li>");
        }
        return b.toString();
    }

    /** zher: POST JSON app.php/vod/index with where.keyword (a JSON string or an object). */
    private Object zher(Req r, String path) {
        if (path.startsWith("/play/")) {
            JsonObject t = title(path);
            int[] n = nums(path);
            return t == null || n.length < 2 ? null : page(s(t, "name"), "<video src=\"" + media(n[0], n[1], ".m3u8") + "\"></video>");
        }
        if (!path.equals("/app.php/vod/index") || r.json == null) {
            return null;
        }
        JsonElement where = r.json.get("where");
        JsonObject w = where == null ? new JsonObject()
                : where.isJsonPrimitive() ? new JsonParser().parse(where.getAsString()).getAsJsonObject() : where.getAsJsonObject();
        int page = r.json.has("page") ? r.json.get("page").getAsInt() : 1;
        int limit = r.json.has("limit") ? r.json.get("limit").getAsInt() : 20;
        JsonObject res = new JsonObject();
        res.addProperty("code", 1);
        res.addProperty("msg", "ok");
        JsonObject list = vods(w.has("keyword") ? search(s(w, "keyword")) : titles, page, limit);
        list.remove("code");
        list.remove("msg");
        res.add("data", list);
        return res;
    }

    /** The rule-driven site: an HTML search page, a JSON name search, detail and play pages. */
    private Object rule(Req r, String path) {
        if (path.isEmpty() || path.equals("/") || path.equals("/search")) {
            List<JsonObject> found = r.p("wd").isEmpty() ? byHot(titles) : search(r.p("wd"));
            StringBuilder b = new StringBuilder("<ul class=\"vod-list\">");
            for (JsonObject t : slice(found, r.page(), 10)) {
                b.append("<li><img data-src=\"").append(image(t)).append("\"><h3><a href=\"/rule/detail/").append(t.get("id").getAsInt())
                        .append("\">").append(esc(s(t, "name"))).append("</a></h3><span class=\"note\">").append(esc(s(t, "state")))
                        .append("</span></li>");
            }
            return page("规则站", b.append("</ul>").toString());
        } else if (path.equals("/api/search")) {
            JsonArray list = new JsonArray();
            search(r.p("wd")).forEach(t -> list.add(gson.toJsonTree(Map.of("vod_name", s(t, "name")))));
            JsonObject res = new JsonObject();
            res.add("list", list);
            return res;
        } else if (path.startsWith("/detail/")) {
            JsonObject t = title(path);
            return t == null ? null : page(s(t, "name"), "<h1>" + esc(s(t, "name")) + "</h1><p>" + esc(s(t, "desc")) + "</p>");
        } else if (path.startsWith("/play/")) {
            JsonObject t = title(path);
            int[] n = nums(path);
            return t == null || n.length < 2 ? null : page(s(t, "name"),
                    "<div id=\"player\"><video src=\"" + media(n[0], n[1], ".mp4") + "\"></video></div>");
        }
        return null;
    }

    /** nfei: an HTML search page (its home page lists the hottest titles) and play pages. */
    private Object nfei(Req r, String path) {
        if (path.startsWith("/play/")) {
            JsonObject t = title(path);
            int[] n = nums(path);
            return t == null || n.length < 2 || n[1] > t.get("eps").getAsInt() ? null : page(s(t, "name"),
                    "<div class=\"player\"><video><source src=\"" + media(n[0], n[1], ".m3u8") + "\"></video></div>");
        } else if (!path.isEmpty() && !path.equals("/") && !path.equals("/search")) {
            return null;
        }
        StringBuilder b = new StringBuilder("<div class=\"module-items\">");
        for (JsonObject t : slice(r.p("wd").isEmpty() ? byHot(titles) : search(r.p("wd")), r.page(), 10)) {
            b.append("<div class=\"module-item\"><img data-src=\"").append(image(t)).append("\"><a class=\"title\" href=\"")
                    .append(path(t, "nfei")).append("\">").append(esc(s(t, "name"))).append("</a><span>").append(esc(s(t, "state")))
                    .append("</span></div>");
        }
        return page("奈飞", b.append("</div>").toString());
    }

    /** gdys and kkan: JSON search and play APIs, gdys in the GDEntitys shapes and kkan in the KKEntitys ones. */
    private Object gdysKkan(Req r, String site, String path) {
        boolean gdys = "gdys".equals(site);
        JsonObject res = new JsonObject();
        JsonObject d = new JsonObject();
        if (path.equals("/api/search")) {
            List<JsonObject> found = search(r.p(gdys ? "keyword" : "wd"));
            JsonArray list = new JsonArray();
            for (JsonObject t : slice(found, r.page(), 10)) {
                JsonObject v = gdys ? new JsonObject() : vod(t);
                if (gdys) {
                    v.addProperty("video_id", t.get("id").getAsInt());
                    v.addProperty("video_name", s(t, "name"));
                    v.addProperty("cover", image(t));
                    for (String[] k : new String[][]{{"score", "score"}, {"category", "cls"}, {"area", "area"}, {"year", "year"}, {"intro", "desc"}}) {
                        v.addProperty(k[0], s(t, k[1]));
                    }
                } else {
                    v.addProperty("type_id", data.getAsJsonObject("types").get(s(t, "type")).getAsInt());
                    v.addProperty("vod_class", s(t, "cls"));
                    v.addProperty("vod_actor", s(t, "actor"));
                    v.addProperty("vod_director", s(t, "direct"));
                }
                list.add(v);
            }
            d.addProperty(gdys ? "total_count" : "total", found.size());
            d.addProperty(gdys ? "page_size" : "per_page", 10);
            d.addProperty("current_page", r.page());
            d.addProperty(gdys ? "total_page" : "last_page", (found.size() + 9) / 10);
            d.add(gdys ? "list" : "data", list);
        } else if (path.equals("/api/play")) {
            JsonObject t = title(r.p("id"));
            int ep = r.p("ep").isEmpty() ? 1 : Integer.parseInt(r.p("ep"));
            if (t == null || ep > t.get("eps").getAsInt()) {
                res.addProperty("code", 404);
                res.addProperty("msg", "剧集不存在");
                return res;
            }
            d.addProperty("url", media(t.get("id").getAsInt(), ep, ".m3u8"));
        } else {
            return null;
        }
        res.addProperty("code", gdys ? 0 : 200);
        res.addProperty("msg", "ok");
        res.add("data", d);
        return res;
    }

    /** ftuan: search and details in the backend's envelope, and play pages that carry player_data. */
    private Object ftuan(Req r, String path) {
        JsonObject t = title(path);
        if (path.equals("/search")) {
            return list("ftuan", search(r.p("wd")), r.page());
        } else if (path.startsWith("/detail/")) {
            return t == null ? err(1, "影片不存在") : ok(details(t, "ftuan", path));
        } else if (path.startsWith("/play/")) {
            int[] n = nums(path);
            return t == null || n.length < 2 || n[1] > t.get("eps").getAsInt() ? null : page(s(t, "name"),
                    "<script>var player_data={\"url\":\"" + media(n[0], n[1], ".mp4") + "\"}</script>");
        }
        return null;
    }
}
