package com.callevex.tvseries.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.net.ResultCallback;
import com.callevex.tvseries.AppConfig;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.SucessComm;
import com.callevex.tvseries.model.VideoConfigEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MediaApiTest {

    private MockWebServer server;
    private String s;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        s = server.url("").toString().replaceAll("/$", "");
        AppConfig.siteUrl = s;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String requested() throws Exception {
        return server.takeRequest(10, TimeUnit.SECONDS).getPath();
    }

    @Test
    public void detailsGoToTemplateSpiderLocalClientSourceDefineThenBackend() throws Exception {
        IApplication app = IApplication.getInstance();
        app.setSearchableVideoConfigs(new Gson().<List<VideoConfigEntity>>fromJson("["
                + "{\"source\":\"tpl\",\"sourceType\":\"template\",\"host\":\"" + s + "/tpl\"},"
                + "{\"source\":\"spd\",\"sourceType\":\"spider\"},"
                + "{\"source\":\"1090ys\",\"localRequest\":1,\"host\":\"" + s + "/ys\"}]",
                new TypeToken<List<VideoConfigEntity>>() {}.getType()));
        app.sourceDefines = new Gson().fromJson("[{\"source\":\"ftuan\",\"baseUrl\":\"" + s + "/ft\"}]",
                new TypeToken<List<SourceDefine>>() {}.getType());

        MediaApi.getVideoDetails("tpl", "9", new ResultCallback(app, SucessComm.class) {});
        assertTrue(requested().startsWith("/tpl/api.php/app/video_detail?id=9"));
        MediaApi.getVideoDetails("1090ys", "/v/9", new ResultCallback(app, SucessComm.class) {});
        assertTrue(requested().startsWith("/ys/v/9"));
        MediaApi.getVideoDetails("ftuan", "/v/9", new ResultCallback(app, SucessComm.class) {});
        assertTrue(requested().startsWith("/ft/v/9"));
        // A spider without a loaded jar has no "details" method: the backend serves it
        MediaApi.getVideoDetails("spd", "9", new ResultCallback(app, SucessComm.class) {});
        String path = requested();
        assertTrue(path.startsWith("/itv/video/details?") && path.contains("source=spd"));
    }

    @Test
    public void searchIsLocalOnlyForLocalSearchDefines() throws Exception {
        IApplication.getInstance().sourceDefines = new Gson().fromJson("["
                + "{\"source\":\"t\",\"sourceType\":\"template\",\"localSearch\":true,\"baseUrl\":\"" + s + "/ts\"},"
                + "{\"source\":\"gdys\",\"localSearch\":true,\"search\":{\"url\":\"" + s + "/gd?wd={key}&p={page}\"}},"
                + "{\"source\":\"r\",\"localSearch\":true,\"search\":{\"method\":\"GET\",\"url2\":\"" + s + "/r?q={key}&p={page}\"}},"
                + "{\"source\":\"n\",\"search\":{\"url2\":\"" + s + "/n?q={key}\"}}]",
                new TypeToken<List<SourceDefine>>() {}.getType());
        IApplication app = IApplication.getInstance();

        MediaApi.searchVideos("t", 2, "k", new ResultCallback(app, SucessComm.class) {});
        assertTrue(requested().startsWith("/ts/api.php/app/search?pg=2&text=k"));
        MediaApi.searchVideos("gdys", 2, "k", new ResultCallback(app, SucessComm.class) {});
        assertTrue(requested().startsWith("/gd?wd=k&p=2"));
        MediaApi.searchVideos("r", 2, "k", new ResultCallback(app, SucessComm.class) {});
        assertTrue(requested().startsWith("/r?q=k&p=2"));
        MediaApi.searchVideos("n", 2, "k", new ResultCallback(app, SucessComm.class) {});
        String path = requested();
        assertTrue(path.startsWith("/itv/video/search?") && path.contains("source=n") && path.contains("key=k"));
    }
}
