/*
 * Follows an episode from the details screen into the player and checks the address the GSY video
 * player ends up playing for each kind of source. The web-view sources find their address through
 * intercepted requests. The tests also cover resume, intro skip, episode picking, auto-advance and
 * failover between cached sources. The helpers chain: details() launches the app and opens a
 * title, play() clicks an episode and builds the player from the started intent, and assertPlays()
 * waits for the base URL plus a path in the playing state. Each test gets its own server from
 * setUp, and every player controller is paused, stopped and destroyed before the test goes on.
 * SearchResultCache is static state that the failover test reads directly.
 */
package com.callevex.tvseries.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;

import com.callevex.tvseries.AppHarness;
import com.callevex.tvseries.MainActivity;
import com.callevex.tvseries.R;
import com.callevex.tvseries.helper.SearchResultCache;
import com.callevex.tvseries.model.HistoryEntity;
import com.callevex.tvseries.model.MediaDeatilsEntity;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.prefs.AppPrefs;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJsPromptResult;
import org.robolectric.shadows.ShadowToast;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * J10 Play: from a details episode click to the player, each play type the stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MediaPlayActivityTest {
    /**
     * Base URL returned by startServer; every expected play URL is this plus a path such as
     * "/media/201-2.mp4".
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        AppHarness.stopServer();
    }

    /** Clicks the clickable view that shows the text. */
    private static void click(View root, String text) {
        // Lists fill after network replies, so it waits up to 8 s for the text to appear; the
        // failure message names the missing text.
        assertTrue("no " + text, AppHarness.waitFor(() -> AppHarness.find(root, text) != null, 8000));
        AppHarness.click(root, text);
    }

    /** Launches the app and opens the title's details from the first tab. */
    private MediaDetailsActivity details(String title) {
        MainActivity main = AppHarness.launch();
        // The first tab's fragment is found by its tag "精选", so the title must be listed on that
        // tab.
        click(main.getSupportFragmentManager().findFragmentByTag("精选").getView(), title);
        // Takes the intent the click started, waiting up to 3 s, and opens the details screen with
        // it. The wait below then covers the details loading after the screen is up.
        MediaDetailsActivity details = AppHarness.open(MediaDetailsActivity.class, AppHarness.nextStarted(3000));
        assertTrue(AppHarness.waitFor(() -> details.mediaDetails != null, 8000));
        return details;
    }

    /** Clicks the episode in the details and runs the player the app started. */
    private ActivityController<MediaPlayActivity> play(MediaDetailsActivity details, String episode) {
        click(details.playRecyclerview, episode);
        // Built with Robolectric.buildActivity rather than AppHarness.open, so the caller holds
        // the controller and can pause, stop and destroy the player.
        return Robolectric.buildActivity(MediaPlayActivity.class, AppHarness.nextStarted(3000)).setup();
    }

    private void assertPlays(MediaPlayActivity play, String url, String title) {
        // The URL and the playing state must hold together within 10 s; a matching URL alone could
        // still be preparing. For "/media/201-2.mp4" the player's URL must equal base +
        // "/media/201-2.mp4".
        assertTrue(url, AppHarness.waitFor(() -> (base + url).equals(play.videoPlayer.getUrl())
                && play.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING, 10000));
        assertEquals(title, play.videoPlayer.getTitle());
    }

    private static Dialog dialog() {
        // Robolectric returns the most recently created dialog; asserting it is showing guards
        // against reading one that was already closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The page's web view asks for the address, as the engine reports each request it makes. */
    private static void webRequests(MediaPlayActivity play, String url) {
        // Robolectric's web view loads no pages, so the client's shouldInterceptRequest is called
        // directly and the app sees the URL as one the page requested.
        shadowOf(play.mWebview.mWebView).getWebViewClient().shouldInterceptRequest(play.mWebview.mWebView, url);
    }

    @Test
    public void j10PlayResolvesEachPlayTypeToTheUrlPlayed() {
        MediaDetailsActivity details = details("山海人家");
        // direct (backend), PARSE (template), REQUEST (bidi, webjs rule, jsoup rule)
        String[][] sources = {{"主站", "itv", "/media/201-2.mp4"}, {"模板站", "tpl", "/media/201-2.m3u8"},
                {"比迪", "bidi", "/media/201-2.m3u8"}, {"影视站", "1090ys", "/media/201-2.m3u8"}, {"规则站", "ky77", "/media/201-2.mp4"}};
        // Each row holds a source label, the expected source key and the expected media path. The
        // loop switches source, waits for the details to reload with that key, plays 第2集 and
        // checks the URL and the title.
        for (String[] source : sources) {
            click(details.sourceRv, source[0]);
            assertTrue(AppHarness.waitFor(() -> source[1].equals(details.mediaDetails.getSource()), 8000));
            ActivityController<MediaPlayActivity> play = play(details, "第2集");
            assertPlays(play.get(), source[2], "山海人家 第2集");
            if ("模板站".equals(source[0])) {
                // For the template source the player also carries a referer of the template's own
                // path, base + "/tpl/".
                assertEquals(base + "/tpl/", play.get().videoPlayer.getMapHeadData().get("referer"));
            }
            play.pause().stop().destroy();
        }

        // WEB_PLAY hands the page to the web view
        click(details.sourceRv, "折尔");
        assertTrue(AppHarness.waitFor(() -> "zher".equals(details.mediaDetails.getSource()), 8000));
        ActivityController<MediaPlayActivity> web = play(details, "第2集");
        // For this source nothing reaches the player directly; the check is that the web view was
        // given the source's play page.
        assertTrue(AppHarness.waitFor(() -> (base + "/zher/play/201/2").equals(shadowOf(web.get().mWebview.mWebView).getLastLoadedUrl()), 8000));
        // the same view handed a LOCAL page next looks at the page's requests again
        MediaPlayEntity page = new MediaPlayEntity();
        page.setSource("itv");
        page.setUrl(base + "/rule/play/201/2");
        // The same web view wrapper is handed an itv entry whose URL is a rule page, so it goes
        // back to watching that page's requests.
        web.get().mWebview.play(page);
        webRequests(web.get(), base + "/media/201-2.mp4");
        assertPlays(web.get(), "/media/201-2.mp4", "山海人家 第2集");
        web.pause().stop().destroy();

        // LOCAL: the web view loads the page and the address it requests is played
        click(details.sourceRv, "主站");
        assertTrue(AppHarness.waitFor(() -> "itv".equals(details.mediaDetails.getSource()), 8000));
        // Choosing "网页线路" in the filter list makes the itv episode open as a page in the web view
        // instead of a direct address.
        click(details.filterWayRv, "网页线路");
        ActivityController<MediaPlayActivity> local = play(details, "第2集");
        assertTrue(AppHarness.waitFor(() -> (base + "/rule/play/201/2").equals(shadowOf(local.get().mWebview.mWebView).getLastLoadedUrl()), 8000));
        // the page's alert, confirm and prompt are answered (dismissed), so its script goes on
        JsResult alert = new JsResult(null), confirm = new JsResult(null);
        JsPromptResult prompt = ShadowJsPromptResult.newInstance();
        WebChromeClient chrome = shadowOf(local.get().mWebview.mWebView).getWebChromeClient();
        chrome.onJsAlert(null, base + "/rule/play/201/2", "a", alert);
        chrome.onJsConfirm(null, base + "/rule/play/201/2", "c", confirm);
        chrome.onJsPrompt(null, base + "/rule/play/201/2", "p", "", prompt);
        // Every handler must cancel its result; a JsResult left unanswered keeps the page's script
        // waiting on the dialog.
        assertTrue(shadowOf(alert).wasCancelled() && shadowOf(confirm).wasCancelled() && shadowOf(prompt).wasCancelled());
        webRequests(local.get(), base + "/media/201-2.mp4");
        assertPlays(local.get(), "/media/201-2.mp4", "山海人家 第2集");
        local.pause().stop().destroy();
    }

    @Test
    public void j10PlayEncryptWithHeadersOfTheSignedInSource() {
        MainActivity main = AppHarness.launch();
        // "会员站" on the first tab opens a JuheActivity list, not a details screen, so the title is
        // clicked there.
        click(main.getSupportFragmentManager().findFragmentByTag("精选").getView(), "会员站");
        JuheActivity juhe = AppHarness.open(JuheActivity.class, AppHarness.nextStarted(3000));
        click(juhe.findViewById(android.R.id.content), "长河落日");
        MediaDetailsActivity details = AppHarness.open(MediaDetailsActivity.class, AppHarness.nextStarted(3000));
        assertTrue(AppHarness.waitFor(() -> details.mediaDetails != null, 8000));
        ActivityController<MediaPlayActivity> play = play(details, "正片");
        assertPlays(play.get(), "/media/101-1.m3u8", "长河落日 正片");
        // The expected referer here is the server's root, base + "/", not a source path as with
        // the template source.
        assertEquals(base + "/", play.get().videoPlayer.getMapHeadData().get("referer"));
        play.pause().stop().destroy();
    }

    @Test
    public void j10PlayResumesSkipsIntroPicksEpisodesAndAdvances() {
        MediaDetailsActivity details = details("山海人家");
        ActivityController<MediaPlayActivity> first = play(details, "第2集");
        assertPlays(first.get(), "/media/201-2.mp4", "山海人家 第2集");
        // back saves the position, the same episode resumes there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        first.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        first.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(first.get().isFinishing());
        // The saved position is stored under name:source:index in milliseconds; 第2集 is index 1,
        // counted from zero as the history index below also shows.
        assertTrue(AppPrefs.getIntByKey("山海人家:itv:1") >= 30000);
        first.pause().stop().destroy();
        ActivityController<MediaPlayActivity> controller = play(details, "第2集");
        MediaPlayActivity play = controller.get();
        assertPlays(play, "/media/201-2.mp4", "山海人家 第2集");
        // The resumed player starts from the saved position, so it is already at 30000 ms or more.
        assertTrue(play.videoPlayer.getCurrentPositionWhenPlaying() >= 30000);

        // settings from playset.json: intro skip of 35 s, then retry starts past it
        play.videoPlayer.getViewById(R.id.tvSz).performClick();
        // The dialog opened from tvSz; its texts confirm the defaults before anything is changed.
        Dialog settings = dialog();
        assertTrue(AppHarness.texts(settings.getWindow().getDecorView()).containsAll(
                Arrays.asList("内核选择 — ", "IJK内核", "解码方式 — ", "渲染方式 — ", "屏幕比例 — ", "默认比例", "x1.0倍")));
        // Seven presses of startRight must land exactly on a 35 s intro skip; the retry window
        // below depends on that value.
        for (int i = 0; i < 7; i++) settings.findViewById(R.id.startRight).performClick();
        assertEquals(35, AppPrefs.getSkipStart());
        click(settings.getWindow().getDecorView(), "屏幕比例 — ");
        click(settings.getWindow().getDecorView(), " — 比例4:3");
        // Choosing 4:3 both stores 2 in the prefs and sets GSY's show type to 2 at once.
        assertEquals(2, AppPrefs.getVideoSize());
        assertEquals(2, GSYVideoType.getShowType());
        click(settings.getWindow().getDecorView(), "内核选择 — ");
        click(settings.getWindow().getDecorView(), " — EXO内核");
        // Picking EXO swaps the player factory's manager to Exo2PlayerManager and stores video
        // type 2.
        assertEquals(Exo2PlayerManager.class, PlayerFactory.getPlayManager());
        assertEquals(2, AppPrefs.getVideoType());
        // MENU opens the dialog with the manual retry. The retry restarts the episode past the 35
        // s skip, hence the 35000–40000 ms window within 3 s.
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        click(dialog().getWindow().getDecorView(), "无法播放？手动换源");
        assertTrue(AppHarness.waitFor(() -> play.videoPlayer.isInPlayingState() && play.videoPlayer.getCurrentPositionWhenPlaying() >= 35000
                && play.videoPlayer.getCurrentPositionWhenPlaying() < 40000, 3000));

        // the episode picker
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        click(dialog().getWindow().getDecorView(), "第5集");
        assertPlays(play, "/media/201-5.mp4", "山海人家 第5集");

        // completion goes on to the next episode and keeps it in the history
        play.videoPlayer.onAutoCompletion();
        assertPlays(play, "/media/201-6.mp4", "山海人家 第6集");
        HistoryEntity history = AppPrefs.getHistory().get(0);
        assertEquals("第6集", history.getPlayName());
        assertEquals(5, history.getPlayIndex());
        controller.pause().stop().destroy();
    }

    @Test
    public void searchResultCacheSwitchesThePlayerToTheNextSource() {
        MediaDetailsActivity details = details("山海人家");
        // Ten sources must be listed before playing, because the player's cache is expected to
        // hold the same ten with the current one at index 0.
        assertTrue(AppHarness.waitFor(() -> details.sourceAdapter.getItemCount() == 10, 8000));
        click(details.filterWayRv, "网页线路");
        ActivityController<MediaPlayActivity> controller = play(details, "第2集");
        MediaPlayActivity play = controller.get();
        assertEquals(10, SearchResultCache.sourceList.size());
        assertEquals(0, SearchResultCache.sourceIndex);

        // two addresses found: the first plays, the other takes over when it fails
        webRequests(play, base + "/media/201-2.mp4");
        webRequests(play, base + "/media/201-2.m3u8");
        assertPlays(play, "/media/201-2.mp4", "山海人家 第2集");
        // An error with codes 0, 0; with a second address already found, the player moves to it
        // rather than to another source.
        play.videoPlayer.onError(0, 0);
        assertPlays(play, "/media/201-2.m3u8", "山海人家 第2集");

        // no address left: after 3 s the next cached source plays the same episode
        play.videoPlayer.onError(0, 0);
        assertEquals("播放失败，请切换播放器重试 ^v^ ！", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHarness.texts(dialog().getWindow().getDecorView()).contains("当前片源无法播放，3秒后自动换源"));
        // The next source is read from index 1 before the switch. The wait checks both the details
        // and the current play entry, allowing 15 s for the 3 s delay plus loading.
        String next = SearchResultCache.sourceList.get(1).getSource();
        assertTrue(AppHarness.waitFor(() -> next.equals(play.mediaDetails.getSource()) && next.equals(play.currentPlay.getSource()), 15000));
        assertEquals(1, SearchResultCache.sourceIndex);
        assertEquals("山海人家 第2集", play.playTitle);

        // back on the offer closes the player; closing clears the cache
        play.videoPlayer.onError(0, 0);
        // Back on the switch offer closes the player instead of waiting for the switch.
        dialog().onBackPressed();
        assertTrue(play.isFinishing());
        controller.pause().stop().destroy();
        // After destroy the cache list is null, so the next player opened from details fills it
        // again.
        assertNull(SearchResultCache.sourceList);

        // from the last source there is nothing to switch to
        String last = details.sourceAdapter.getItem(9).getSource();
        // Picking the tenth source (index 9) leaves no next one, so the error below closes the
        // player within 3 s instead of offering a switch.
        click(details.sourceRv, details.sourceAdapter.getItem(9).getText());
        assertTrue(AppHarness.waitFor(() -> last.equals(details.mediaDetails.getSource()), 8000));
        ActivityController<MediaPlayActivity> end = play(details, "第2集");
        assertEquals(9, SearchResultCache.sourceIndex);
        end.get().videoPlayer.onError(0, 0);
        assertTrue(AppHarness.waitFor(() -> end.get().isFinishing(), 3000));
        // of the two failure toasts asked for at once, only the first shows
        assertEquals("播放失败，请切换播放器重试 ^v^ ！", ShadowToast.getTextOfLatestToast());
        end.pause().stop().destroy();
    }

    @Test
    public void playerGivenABareAddressPlaysItWithNoEpisodesToPick() {
        // the intent the browser screen sends for an address its page found
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayActivity.class).putExtra("playUrl", base + "/media/101-1.mp4");
        ActivityController<MediaPlayActivity> controller = Robolectric.buildActivity(MediaPlayActivity.class, intent).setup();
        MediaPlayActivity play = controller.get();
        assertPlays(play, "/media/101-1.mp4", null);
        // Counts the shown dialogs before DPAD_DOWN and the tvXj click, both of which open the
        // picker elsewhere; an unchanged count means no picker opened.
        int shown = ShadowDialog.getShownDialogs().size();
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        play.videoPlayer.getViewById(R.id.tvXj).performClick();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        controller.pause().stop().destroy();
    }

    @Test
    public void anEpisodePickedDuringFailoverPlaysThatEpisode() {
        MediaDetailsActivity details = details("山海人家");
        click(details.filterWayRv, "网页线路");
        ActivityController<MediaPlayActivity> controller = play(details, "第2集");
        MediaPlayActivity play = controller.get();
        // Same two addresses as the failover test, so the first error below falls back inside the
        // same source.
        webRequests(play, base + "/media/201-2.mp4");
        webRequests(play, base + "/media/201-2.m3u8");
        assertPlays(play, "/media/201-2.mp4", "山海人家 第2集");

        // the first address fails; within the failover pause the user picks 第5集
        play.videoPlayer.onError(0, 0);
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        click(dialog().getWindow().getDecorView(), "第5集");
        assertTrue(AppHarness.waitFor(() -> (base + "/rule/play/201/5").equals(shadowOf(play.mWebview.mWebView).getLastLoadedUrl()), 8000));
        // Gives the player time to settle after the new page loads, before the retry is asked for.
        AppHarness.settle(2000);

        // a retry before its address is found asks for 第5集's address again, not 第2集's
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        click(dialog().getWindow().getDecorView(), "无法播放？手动换源");
        AppHarness.settle(500);
        // The old episode's address must not be playing; the 500 ms settle gives a wrongly started
        // retry time to show up.
        assertFalse((base + "/media/201-2.mp4").equals(play.videoPlayer.getUrl())
                && play.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        webRequests(play, base + "/media/201-5.mp4");
        assertPlays(play, "/media/201-5.mp4", "山海人家 第5集");
        controller.pause().stop().destroy();
    }

    @Test
    public void playerWithNoEpisodeToPlayCloses() {
        // No extras at all.
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), MediaPlayActivity.class);
        ActivityController<MediaPlayActivity> none = Robolectric.buildActivity(MediaPlayActivity.class, bare).setup();
        assertTrue(none.get().isFinishing());
        none.pause().stop().destroy();

        // Details with a name but no play list; the player closes during setup in this case too.
        MediaDeatilsEntity noPlays = new MediaDeatilsEntity();
        noPlays.setName("山海人家");
        ActivityController<MediaPlayActivity> empty = Robolectric.buildActivity(MediaPlayActivity.class,
                new Intent(bare).putExtra("detailEntity", noPlays)).setup();
        assertTrue(empty.get().isFinishing());
        empty.pause().stop().destroy();
    }
}
