/*
 * Exercises the search screen reached from the home screen. It covers letter keys that fetch
 * suggestions, searches through each source's route, opening details and playing from the site
 * sources, and failures that fall back or show the empty view. It also covers remote input sent
 * over a WebSocket to the port taken from the shown QR code. Each test starts the harness's
 * server. tearDown destroys the last search screen opened through open(), closes every phone
 * client the test made, then stops the search WebSocket server and the HTTP server.
 */
package com.callevex.tvseries.activity;

import static com.callevex.tvseries.AppHarness.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.callevex.tvseries.AppHarness;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.MainActivity;
import com.callevex.tvseries.R;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.server.SearchWebSocketServer;
import com.callevex.tvseries.view.dialog.OtherInputDialog;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * J4 search and J5 remote input, from the home screen's search entries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MediaSearchActivityTest {

    /**
     * Only the latest screen built by open() is kept; a second open() replaces it, and only that
     * one is destroyed in tearDown.
     */
    private ActivityController<MediaSearchActivity> searchScreen;
    /**
     * Every client send() opens, so tearDown can close them after the test.
     */
    private final List<WebSocketClient> phones = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() {
        // the search screen's static isAlive and its EventBus registration outlive the test
        if (searchScreen != null) searchScreen.destroy();
        for (WebSocketClient phone : phones) phone.close();
        SearchWebSocketServer.getInstance().stopServer();
        AppHarness.stopServer();
    }

    private MediaSearchActivity open(Intent intent) {
        searchScreen = Robolectric.buildActivity(MediaSearchActivity.class, intent).setup();
        return searchScreen.get();
    }

    /** The search screen opened from the home search tab, with its hot words loaded. */
    private MediaSearchActivity openSearch() {
        MainActivity main = AppHarness.launch();
        main.findViewById(R.id.tab_search_layout).performClick();
        MediaSearchActivity search = open(AppHarness.nextStarted(3000));
        // Hot words come from the network; the wait's result isn't checked, so a slow load shows
        // up later as failed assertions.
        AppHarness.waitFor(() -> search.hotSearchAdapter.getItemCount() > 0, 10000);
        return search;
    }

    private static void click(TvRecyclerView list, int position) {
        // Waits up to 3 s for the row to be laid out; if it never is, the lookup returns null and
        // the click throws.
        AppHarness.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Clicks the list's item that shows the text. */
    private static void click(TvRecyclerView list, String text) {
        // Scans rows in adapter order, waiting up to 3 s each for layout, and clicks the first
        // whose texts include the given one. In zmRecyclerview "C" matches the key showing exactly
        // "C".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            AppHarness.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (AppHarness.texts(item).contains(text)) {
                item.performClick();
                return;
            }
        }
        // Reached only when no row shows the text; the shown texts are listed to help find the
        // mismatch.
        throw new AssertionError(text + " not in " + AppHarness.texts(list));
    }

    private static List<String> results(MediaSearchActivity search) {
        // A hidden spinner marks the end of loading; the 300 ms settle lets the rows be laid out
        // before their texts are read.
        AppHarness.waitFor(() -> search.spin_kit.getVisibility() != View.VISIBLE, 10000);
        AppHarness.settle(300);
        return AppHarness.texts(search.recyclerview);
    }

    /**
     * Sends one message as the phone's page does, to the scanned port on this machine. The page
     * stays connected (closing at once can drop the message), until the test ends.
     */
    private void send(String scanned, String message) throws Exception {
        WebSocketClient client = new WebSocketClient(new URI("ws://127.0.0.1:" + new URI(scanned).getPort())) {
            public void onOpen(ServerHandshake handshake) {
            }

            public void onMessage(String text) {
            }

            public void onClose(int code, String reason, boolean remote) {
            }

            public void onError(Exception e) {
            }
        };
        phones.add(client);
        // Waits up to 5 s for the handshake; sending on a connection that isn't open would fail.
        assertTrue(client.connectBlocking(5, TimeUnit.SECONDS));
        client.send(message);
    }

    @Test
    public void j4SearchByLettersSuggestionsEverySourceAndOpenDetails() throws Exception {
        MediaSearchActivity search = openSearch();
        // The source bar's order; the selected positions checked later (2 for 比迪, 4 for 折尔) rely
        // on it.
        assertEquals("[主站, 模板站, 比迪, 影视站, 折尔, 规则站, 奈飞, 光点, 看看, 飞团]", AppHarness.texts(search.sourceRv).toString());
        assertEquals("山海人家", AppHarness.texts(search.hotSearchRv).get(0));

        // letters ask the rule source for suggestions; a suggestion runs the search
        click(search.zmRecyclerview, "C");
        click(search.zmRecyclerview, "H");
        AppHarness.waitFor(() -> AppHarness.texts(search.hotSearchRv).equals(List.of("长河落日")), 10000);
        // Letter clicks append to the input, so C then H gives "CH".
        assertEquals("CH", search.etInput.getText().toString());
        assertEquals(List.of("长河落日"), AppHarness.texts(search.hotSearchRv));
        click(search.hotSearchRv, 0);
        assertTrue(results(search).contains("长河落日"));

        // each source searches by its own route: backend, template, bidi, backend, zher, rule
        for (String source : new String[]{"主站", "模板站", "比迪", "影视站", "折尔", "规则站"}) {
            click(search.sourceRv, source);
            List<String> shown = results(search);
            // A source passes when the title is listed and the empty view is not visible.
            assertTrue(source + " " + shown, shown.contains("长河落日") && search.llNull.getVisibility() != View.VISIBLE);
        }
        click(search.sourceRv, "比迪");
        results(search);
        click(search.recyclerview, 0);
        Intent details = AppHarness.nextStarted(2000);
        assertEquals(MediaDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("长河落日", details.getStringExtra("name"));
        assertEquals("bidi", details.getStringExtra("source"));
        // The details intent carries the result's name, the source key and the source's path for
        // it.
        assertEquals("/detail/101", details.getStringExtra("path"));

        // delete takes off the last character and asks for suggestions; clear shows the hot words
        search.findViewById(R.id.tvDelete).performClick();
        assertEquals("长河落", search.etInput.getText().toString());
        AppHarness.waitFor(() -> AppHarness.texts(search.hotSearchRv).equals(List.of("长河落日")), 10000);
        search.findViewById(R.id.tvClean).performClick();
        AppHarness.waitFor(() -> AppHarness.texts(search.hotSearchRv).size() > 1, 10000);
        assertEquals("", search.etInput.getText().toString());
        assertEquals("山海人家", AppHarness.texts(search.hotSearchRv).get(0));
    }

    @Test
    public void j4j9j10SiteClientsSearchOpenDetailsFindOtherSourcesAndPlay() throws Exception {
        MediaSearchActivity search = openSearch();
        // The keyword is set once; the loop below only switches the source, which runs the same
        // search again.
        search.etInput.setText("山海人家");
        // nfei (cookie HTML client), gdys and kkan (JSON clients), ftuan (rule search, its own details, rhino play)
        String[][] sites = {{"奈飞", "nfei", "/media/201-2.m3u8"}, {"光点", "gdys", "/media/201-2.m3u8"},
                {"看看", "kkan", "/media/201-2.m3u8"}, {"飞团", "ftuan", "/media/201-2.mp4"}};
        for (String[] site : sites) {
            click(search.sourceRv, site[0]);
            List<String> shown = results(search);
            // Each site must return exactly one result, the title itself.
            assertTrue(site[0] + shown, shown.contains("山海人家") && search.mediaAdapter.getItemCount() == 1);
            click(search.recyclerview, 0);
            MediaDetailsActivity details = AppHarness.open(MediaDetailsActivity.class, AppHarness.nextStarted(2000));
            assertTrue(site[0], AppHarness.waitFor(() -> details.mediaDetails != null, 8000));
            assertEquals(site[1], details.mediaDetails.getSource());
            // Every site's details list 24 episodes.
            assertEquals(24, details.playAdapter.getItemCount());
            // the other sources found for the title include the three clients' exact matches
            assertTrue(AppHarness.waitFor(() -> AppHarness.texts(details.sourceRv).containsAll(List.of("奈飞", "光点", "看看")), 8000));
            click(details.playRecyclerview, "第2集");
            ActivityController<MediaPlayActivity> play = Robolectric.buildActivity(MediaPlayActivity.class, AppHarness.nextStarted(3000)).setup();
            // The base URL is read from the server here, because this class keeps no copy of it.
            assertTrue(site[0], AppHarness.waitFor(() -> (AppHarness.server.getBaseUrl() + site[2]).equals(play.get().videoPlayer.getUrl()), 10000));
            play.pause().stop().destroy();
        }
    }

    @Test
    public void j5RemoteInputRunsTheSearchOnTheSearchScreen() throws Exception {
        MainActivity main = AppHarness.launch();
        main.findViewById(R.id.llSearch).performClick();
        // AppHarness.qrText reads the address back from the dialog's QR image, as a phone would
        // scan it. The JSON message names the keyword and the source key.
        send(AppHarness.qrText((ImageView) shown(OtherInputDialog.class).findViewById(R.id.iv_qrcode)), "{\"key\":\"长河落日\",\"source\":\"bidi\"}");

        // no search screen yet: a new one opens with the phone's search
        Intent intent = AppHarness.nextStarted(15000);
        MediaSearchActivity search = open(intent);
        assertEquals("长河落日", search.etInput.getText().toString());
        assertTrue(results(search).contains("长河落日"));
        // Position 2 in the source bar is 比迪, whose key is bidi.
        AppHarness.waitFor(() -> search.sourceRv.getSelectedPosition() == 2, 10000);
        assertEquals("bidi", search.sourceKey);

        // on the search screen the same server hands the search to it
        search.findViewById(R.id.input_other).performClick();
        send(AppHarness.qrText((ImageView) shown(OtherInputDialog.class).findViewById(R.id.iv_qrcode)), "{\"key\":\"星海\",\"source\":\"zher\"}");
        // Waits on search.keyword rather than the input text, so the check passes only once the
        // search itself has taken the new word.
        AppHarness.waitFor(() -> "星海".equals(search.keyword), 15000);
        assertEquals("星海", search.etInput.getText().toString());
        assertEquals(List.of("星海迷航"), results(search));
        AppHarness.waitFor(() -> search.sourceRv.getSelectedPosition() == 4, 10000);
        assertEquals("zher", search.sourceKey);
        // No new screen is started: the open search screen took the search.
        assertNull(AppHarness.nextStarted(100));
    }

    @Test
    public void failedSuggestionsFallBackAndFailedOrEmptySearchesShowTheEmptyView() throws Exception {
        MediaSearchActivity search = openSearch();
        // the rule source's suggestions fail (code 333): the backend's suggestions show instead
        AppHarness.server.fail("/rule/api/search", 500);
        click(search.zmRecyclerview, "X");
        // The backend's three suggestions for X, in the order shown.
        List<String> backend = List.of("星海迷航", "夏日回声", "小狐狸的冒险");
        AppHarness.waitFor(() -> AppHarness.texts(search.hotSearchRv).equals(backend), 10000);
        assertEquals(backend, AppHarness.texts(search.hotSearchRv));

        // With the backend search failing, the source selected by default shows no results and the
        // empty view.
        AppHarness.server.fail("/itv/video/search", 500);
        click(search.hotSearchRv, 0);
        assertEquals(List.of(), results(search));
        assertEquals(View.VISIBLE, search.llNull.getVisibility());
        click(search.sourceRv, "模板站");
        assertTrue(results(search).contains("星海迷航"));
        assertEquals(View.GONE, search.llNull.getVisibility());
        // Setting the text alone starts a new search, here for a title with no matches.
        search.etInput.setText("无此片");
        assertEquals(List.of(), results(search));
        assertEquals(View.VISIBLE, search.llNull.getVisibility());
    }

    @Test
    public void aNewKeywordDropsThePendingNextPageOfTheOldOne() throws Exception {
        MediaSearchActivity search = openSearch();
        // a page of one title: 星海迷航, 夏日回声, 小狐狸的冒险 for X, so its first page chains into the second
        AppHarness.server.setPageSize(1);
        search.etInput.setText("X");
        // the main thread runs task by task until X's first page is shown and its second asked for
        long end = System.currentTimeMillis() + 10000;
        // Runs main-looper tasks one at a time and sleeps while idle so background replies can
        // arrive. It stops as soon as the page counter leaves 1, when the second page has been
        // asked for but not yet shown.
        while (search.page == 1 && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, search.mediaAdapter.getItemCount());
        // the user types on while X's second page is under way
        search.etInput.setText("长河落日");
        results(search);
        // Only 长河落日 remains, so X's second page, arriving late, was dropped rather than appended.
        assertEquals(List.of("长河落日"), BrowseJobsTest.names(search.mediaAdapter));
    }

    @Test
    public void searchScreenOpensWhenNoSourceSearches() throws Exception {
        MainActivity main = AppHarness.launch();
        // Turns search off on every source that has a search definition, in the shared application
        // list, before the search screen opens.
        for (SourceDefine define : IApplication.getInstance().sourceDefines) {
            if (define.getSearch() != null) define.getSearch().setEnable(false);
        }
        main.findViewById(R.id.tab_search_layout).performClick();
        MediaSearchActivity search = open(AppHarness.nextStarted(3000));
        AppHarness.waitFor(() -> search.hotSearchAdapter.getItemCount() > 0, 10000);
        assertEquals(0, search.sourceAdapter.getItemCount());
        search.etInput.setText("长河落日");
        AppHarness.settle(500);
        // With no source searching, typing gives no results, and the screen stays open rather than
        // finishing.
        assertTrue(search.mediaAdapter.getItemCount() == 0 && !search.isFinishing());
    }
}
