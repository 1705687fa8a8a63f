/*
 * Tests how MediaApi and the source clients route requests by pointing AppConfig.siteUrl and every
 * configured host at one local MockWebServer, then reading back the paths it records. A single
 * dispatcher consults the mutable answer function, so each test swaps in its own replies while all
 * other paths get "{}". requested() takes requests in arrival order, so each assertion pairs with
 * the call just before it, and a request left untaken would shift every later pairing. configs()
 * installs new configs and then drops the cached source clients, so it must run before
 * getInstance() in a test.
 */
package com.callevex.tvseries.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.net.ResultCallback;
import com.callevex.tvseries.AppConfig;
import com.callevex.tvseries.AppHarness;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.bidi.BidiSourceClient;
import com.callevex.tvseries.bidi.CookieVodSource;
import com.callevex.tvseries.model.MediaDeatilsEntity;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.model.MediaSeriesEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.SucessComm;
import com.callevex.tvseries.model.VideoConfigEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MediaApiTest {

    private MockWebServer server;
    /**
     * Base URL of the server with its trailing slash stripped, so hosts built as s + "/tpl"
     * contain a single slash.
     */
    private String s;
    // the test's own answer for a request path, or null for "{}"
    private Function<String, MockResponse> answer = path -> null;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath() includes the query string, so answers can match on parameters such as
                // tk=t1&pid=5.
                MockResponse response = answer.apply(request.getPath());
                return response != null ? response : new MockResponse().setBody("{}");
            }
        });
        server.start();
        // server.url("") ends in "/"; the regex removes only that final slash.
        s = server.url("").toString().replaceAll("/$", "");
        // Points the app's backend at this server, so requests that fall back to /itv/... paths
        // land here too.
        AppConfig.siteUrl = s;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String requested() throws Exception {
        // Waits up to 10 seconds for the next request; if none arrives, takeRequest returns null
        // and getPath throws, which fails the test.
        return server.takeRequest(10, TimeUnit.SECONDS).getPath();
    }

    /**
     * The configs must be set before the reset, so that the client rebuilt by the next
     * getInstance() reads this test's configs and not an earlier test's.
     */
    private static void configs(String json) throws Exception {
        IApplication.getInstance().setSearchableVideoConfigs(new Gson().<List<VideoConfigEntity>>fromJson(json,
                new TypeToken<List<VideoConfigEntity>>() {}.getType()));
        // the source clients are made once and keep the host they first met
        for (Class<?> client : new Class<?>[]{BidiSourceClient.class, CookieVodSource.class}) {
            // getDeclaredField throws NoSuchFieldException if the field is renamed, which fails
            // every test that calls configs().
            Field instance = client.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void detailsGoToTemplateSpiderLocalClientSourceDefineThenBackend() throws Exception {
        IApplication app = IApplication.getInstance();
        // One config per branch: a template source with host /tpl, a spider with no host, and the
        // local-request source 1090ys with host /ys.
        app.setSearchableVideoConfigs(new Gson().<List<VideoConfigEntity>>fromJson("["
                + "{\"source\":\"tpl\",\"sourceType\":\"template\",\"host\":\"" + s + "/tpl\"},"
                + "{\"source\":\"spd\",\"sourceType\":\"spider\"},"
                + "{\"source\":\"1090ys\",\"localRequest\":1,\"host\":\"" + s + "/ys\"}]",
                new TypeToken<List<VideoConfigEntity>>() {}.getType()));
        // ftuan has no searchable config, only a SourceDefine, so its details request is expected
        // to go to its baseUrl /ft.
        app.sourceDefines = new Gson().fromJson("[{\"source\":\"ftuan\",\"baseUrl\":\"" + s + "/ft\"}]",
                new TypeToken<List<SourceDefine>>() {}.getType());

        MediaApi.getVideoDetails("tpl", "9", new ResultCallback(app, SucessComm.class) {});
        // With host s/tpl and id 9, the template branch's path starts
        // /tpl/api.php/app/video_detail?id=9.
        assertTrue(requested().startsWith("/tpl/api.php/app/video_detail?id=9"));
        MediaApi.getVideoDetails("1090ys", "/v/9", new ResultCallback(app, SucessComm.class) {});
        // For a local-request config the id is itself a path, appended to the host: /ys + /v/9.
        assertTrue(requested().startsWith("/ys/v/9"));
        MediaApi.getVideoDetails("ftuan", "/v/9", new ResultCallback(app, SucessComm.class) {});
        assertTrue(requested().startsWith("/ft/v/9"));
        // A spider without a loaded jar has no "details" method: the backend serves it
        MediaApi.getVideoDetails("spd", "9", new ResultCallback(app, SucessComm.class) {});
        String path = requested();
        // Only the backend path and the source parameter are checked, not the order of the other
        // query parameters.
        assertTrue(path.startsWith("/itv/video/details?") && path.contains("source=spd"));
    }

    @Test
    public void searchIsLocalOnlyForLocalSearchDefines() throws Exception {
        // Three defines set localSearch (a template, a url pattern and a GET url2) and one does
        // not; that one should go to the backend even though it has a url2.
        IApplication.getInstance().sourceDefines = new Gson().fromJson("["
                + "{\"source\":\"t\",\"sourceType\":\"template\",\"localSearch\":true,\"baseUrl\":\"" + s + "/ts\"},"
                + "{\"source\":\"gdys\",\"localSearch\":true,\"search\":{\"url\":\"" + s + "/gd?wd={key}&p={page}\"}},"
                + "{\"source\":\"r\",\"localSearch\":true,\"search\":{\"method\":\"GET\",\"url2\":\"" + s + "/r?q={key}&p={page}\"}},"
                + "{\"source\":\"n\",\"search\":{\"url2\":\"" + s + "/n?q={key}\"}}]",
                new TypeToken<List<SourceDefine>>() {}.getType());
        IApplication app = IApplication.getInstance();

        MediaApi.searchVideos("t", 2, "k", new ResultCallback(app, SucessComm.class) {});
        // The template search puts the page before the text: pg=2&text=k.
        assertTrue(requested().startsWith("/ts/api.php/app/search?pg=2&text=k"));
        MediaApi.searchVideos("gdys", 2, "k", new ResultCallback(app, SucessComm.class) {});
        // The {key} and {page} placeholders are filled with k and 2.
        assertTrue(requested().startsWith("/gd?wd=k&p=2"));
        MediaApi.searchVideos("r", 2, "k", new ResultCallback(app, SucessComm.class) {});
        assertTrue(requested().startsWith("/r?q=k&p=2"));
        MediaApi.searchVideos("n", 2, "k", new ResultCallback(app, SucessComm.class) {});
        String path = requested();
        // source=n and key=k are checked with contains, so their order in the query doesn't
        // matter.
        assertTrue(path.startsWith("/itv/video/search?") && path.contains("source=n") && path.contains("key=k"));
    }

    @Test
    public void templateListsAndDetailsAnswerWhenTheSourceFails() throws Exception {
        IApplication app = IApplication.getInstance();
        // configs() resets the clients after installing this single template source.
        configs("[{\"source\":\"tpl\",\"sourceType\":\"template\",\"host\":\"" + s + "/tpl\",\"moveType\":\"1\",\"teleplayType\":\"2\"}]");
        app.setSelectedSource("tpl");
        // List requests get a code 0 "busy" body and detail requests get a dropped connection;
        // everything else gets "{}".
        answer = path -> path.startsWith("/tpl/api.php/app/video?") ? new MockResponse().setBody("{\"code\":0,\"msg\":\"busy\"}")
                : path.startsWith("/tpl/api.php/app/video_detail") ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST) : null;
        // Arrays let the anonymous callbacks, which can only capture effectively final locals,
        // store their results.
        MediaSeriesEntity[] modules = new MediaSeriesEntity[2];
        MediaApi.getMovieModule(new ResultCallback<MediaSeriesEntity>(app, MediaSeriesEntity.class) {
            @Override
            public void onSuccess(MediaSeriesEntity result) {
                modules[0] = result;
            }
        });
        MediaApi.getTeleplayModule(new ResultCallback<MediaSeriesEntity>(app, MediaSeriesEntity.class) {
            @Override
            public void onSuccess(MediaSeriesEntity result) {
                modules[1] = result;
            }
        });
        // The callbacks run asynchronously, so the test waits up to 10000 ms for both before
        // reading them.
        assertTrue(AppHarness.waitFor(() -> modules[0] != null && modules[1] != null, 10000));
        // A failing source still yields a module, with an empty series list rather than null.
        assertTrue(modules[0].getSeries().isEmpty() && modules[1].getSeries().isEmpty());

        // a details request the network drops still answers, with no details
        boolean[] answered = new boolean[1];
        MediaApi.getVideoDetails("tpl", "9", new ResultCallback<MediaDeatilsEntity>(app, MediaDeatilsEntity.class) {
            @Override
            public void onSuccess(MediaDeatilsEntity result) {
                // answered becomes true only when the result is null, so a non-null entity or a
                // missing call both leave the wait to time out.
                answered[0] = result == null;
            }
        });
        assertTrue(AppHarness.waitFor(() -> answered[0], 10000));
    }

    @Test
    public void bidiPlaysWithItsFreshTokenAndReadsDetailsLackingALabel() throws Exception {
        IApplication app = IApplication.getInstance();
        // extra is a JSON string nested in the JSON, hence the escaped quotes; its playUrl points
        // at /bd as well.
        configs("[{\"source\":\"bidi\",\"host\":\"" + s + "/bd\",\"extra\":\"{\\\"playUrl\\\":\\\"" + s + "/bd\\\",\\\"id\\\":\\\"7\\\"}\"}]");
        // Login returns token t1, and the play API answers only at tk=t1&pid=5, so a play URL
        // proves the client used the token it just obtained.
        answer = path -> path.startsWith("/bd/app/login.php") ? new MockResponse().setBody("{\"tk\":\"t1\"}")
                : path.startsWith("/bd/app/bde4/api.php?tk=t1&pid=5") ? new MockResponse().setBody("{\"url\":\"http://v.test/5.m3u8\"}")
                : path.startsWith("/bd/detail/5") ? new MockResponse().setBody("<div class='movie-info'><h2 class='header'>《长河》2020.</h2>"
                + "<div class='info0'><p>主演: 甲</p><p>类型: 剧情</p><p>制片国家/地区: 中国</p><p>语言: 国语</p></div>"
                + "<div class='info1'><a class='secondary' href='/play/5/1'>第1集</a></div></div>") : null;

        // the first play of a new client
        MediaPlayEntity[] play = new MediaPlayEntity[1];
        // The client was reset by configs(), so this is its first call and it has to log in first.
        BidiSourceClient.getInstance().loadPlayUrl(app, "5", new ResultCallback<MediaPlayEntity>(app, MediaPlayEntity.class) {
            @Override
            public void onSuccess(MediaPlayEntity result) {
                play[0] = result;
            }
        });
        assertTrue(AppHarness.waitFor(() -> play[0] != null, 10000));
        // The URL comes straight from the play API's "url" field.
        assertEquals("http://v.test/5.m3u8", play[0].getUrl());

        // a page without the director's label
        MediaDeatilsEntity[] details = new MediaDeatilsEntity[1];
        BidiSourceClient.getInstance().loadDetail("/detail/5", new ResultCallback<MediaDeatilsEntity>(app, MediaDeatilsEntity.class) {
            @Override
            public void onSuccess(MediaDeatilsEntity result) {
                details[0] = result;
            }
        });
        assertTrue(AppHarness.waitFor(() -> details[0] != null, 10000));
        // Only the title between the book-title marks is kept; the year after them is dropped.
        assertEquals("长河", details[0].getName());
        // A missing director label yields an empty string, not null.
        assertEquals("", details[0].getDirect());
        // One anchor in the info1 block gives one play entry.
        assertEquals(1, details[0].getPlay().size());
    }

    @Test
    public void nfeiKeepsItsSessionCookieOverResponsesWithoutOne() throws Exception {
        IApplication app = IApplication.getInstance();
        configs("[{\"source\":\"nfei\",\"host\":\"" + s + "/nf\",\"extra\":\"{}\"}]");
        // Only requests to /nf? set the cookie sid=1; play requests under /nf/play get "{}" with
        // no Set-Cookie.
        answer = path -> path.startsWith("/nf?") ? new MockResponse().addHeader("Set-Cookie", "sid=1").setBody("") : null;
        CookieVodSource nfei = CookieVodSource.getInstance();
        // getInstance() itself sends the /nf? request that sets the cookie.
        assertTrue(requested().startsWith("/nf?"));
        // A 300 ms pause lets the client store the cookie before the first play request.
        AppHarness.settle(300);

        // Two rounds: the second request follows a response that had no Set-Cookie and must still
        // send sid=1.
        for (int i = 0; i < 2; i++) {
            int[] done = new int[1];
            nfei.loadPlay(app, s + "/nf/play/1", null, new ResultCallback<MediaPlayEntity>(app, MediaPlayEntity.class) {
                @Override
                public void onSuccess(MediaPlayEntity result) {
                    done[0]++;
                }
            });
            // The request taken here is this round's play request.
            assertEquals("sid=1", server.takeRequest(10, TimeUnit.SECONDS).getHeader("Cookie"));
            // done is new each round, so a value of 1 means one callback for this request.
            assertTrue(AppHarness.waitFor(() -> done[0] == 1, 10000));
        }
    }
}
