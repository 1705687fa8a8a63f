/*
 * Runs VideoConfigLoader against a MockWebServer and checks how it sorts sources by showStatus and
 * which source it selects. The load helper queues one response, starts a load and pumps the
 * Robolectric main looper until the completion callback runs, so every assert sees the loader's
 * finished state. AppConfig.siteUrl must point at the server before the first load, and the test
 * calls load three times in sequence against the same server.
 */
package com.callevex.tvseries.util;

import android.os.Looper;

import com.google.gson.Gson;
import com.callevex.tvseries.AppConfig;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.model.VideoConfigEntity;
import com.callevex.tvseries.prefs.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoConfigLoaderTest {

    /**
     * Holds four sources: a is pay, b and c are free, d is hide. The asserts expect the free list
     * to hold b then c, and the recommended list to start with a.
     */
    private static final String SOURCES = "{\"error\":0,\"data\":[{\"source\":\"a\",\"showStatus\":\"pay\"},"
            + "{\"source\":\"b\",\"showStatus\":\"free\"},{\"source\":\"c\",\"showStatus\":\"free\"},"
            + "{\"source\":\"d\",\"showStatus\":\"hide\"}]}";

    private void load(MockWebServer server, String sources) throws Exception {
        server.enqueue(new MockResponse().setBody(sources));
        AtomicBoolean loaded = new AtomicBoolean();
        VideoConfigLoader.loadConfig(IApplication.getInstance(), () -> loaded.set(true));
        // Polls at most 100 rounds of 50 ms, about 5 s, and idles the main looper each round so
        // that callbacks posted to it run. A timeout shows up as the assertTrue below failing.
        for (int i = 0; i < 100 && !loaded.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loaded.get());
    }

    @Test
    public void splitsFreeAndPayAndKeepsAListedDefault() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        // Strips the trailing slash from the server's base URL before it is stored as the site
        // URL.
        AppConfig.siteUrl = server.url("").toString().replaceAll("/$", "");
        IApplication app = IApplication.getInstance();

        load(server, SOURCES);
        assertEquals(2, app.getVideoConfigs().size());
        assertEquals("c", app.getVideoConfigs().get(1).getSource());
        assertEquals("a", app.getRecommendedVideoConfigs().get(0).getSource());
        // No saved default: the first free source is chosen and saved
        assertEquals("b", app.getSelectedSource());
        assertEquals("b", AppPrefs.getDefaultSource().getSource());

        // With c saved as the default and still listed, the next load keeps c as the current
        // config instead of the first free source.
        AppPrefs.setDefaultSource(new Gson().fromJson("{\"source\":\"c\"}", VideoConfigEntity.class));
        load(server, SOURCES);
        assertEquals("c", app.getCurrentVideoConfig().getSource());

        // No free source and the saved default no longer listed: the first listed source is chosen
        load(server, "{\"error\":0,\"data\":[{\"source\":\"a\",\"showStatus\":\"pay\"}]}");
        assertEquals("a", app.getSelectedSource());
        server.shutdown();
    }
}
