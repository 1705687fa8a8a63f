/*
 * Robolectric tests on a 1920x1080 television configuration that drive the app through AppHarness.
 * Each test launches MainActivity or opens an activity directly, clicks or focuses rows in
 * RecyclerViews, then opens the activity the app started and checks the titles, filters and
 * preferences it shows. Every test relies on the harness server started in setUp and stopped in
 * tearDown. Some tests change that server's page size or forced failures partway through, so the
 * order of steps inside a test matters. The static helpers at the end find views by adapter type
 * or shown text, and click or focus adapter positions after scrolling them into view.
 */
package com.callevex.tvseries.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.tvseries.AppHarness;
import com.callevex.tvseries.MainActivity;
import com.callevex.tvseries.MainActivity2;
import com.callevex.tvseries.R;
import com.callevex.tvseries.adapter.JuheRecyclerAdapter2;
import com.callevex.tvseries.adapter.MediaSeriesFilterAdapter;
import com.callevex.tvseries.adapter.MediaSeriesMAdapter;
import com.callevex.tvseries.adapter.SiteTypeRvAdapter;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.view.dialog.HomeStyleDialog;
import com.callevex.tvseries.view.dialog.LiteSourceTipsDialog;
import com.callevex.tvseries.view.dialog.Main2SettingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browse jobs followed from the running app: the filter grid (J6), rankings (J7), a source's
 * channel (J8), the lite site launcher (J23) and the settings screen (J24).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class BrowseJobsTest {

    @Before
    public void setUp() throws Exception {
        // Every launch and list load below goes to this server, so it must be running before the
        // first launch of each test.
        AppHarness.startServer();
    }

    @After
    public void tearDown() {
        // Runs whether the test passed or failed, so the next setUp can start the server again.
        AppHarness.stopServer();
    }

    @Test
    public void j6FilterGridShowsTitlesForTheFilters() {
        MainActivity main = AppHarness.launch();
        // The tab row is clicked at position 3, and the wait below is for that tab's filter list;
        // the fragment is then looked up by the tag 电影.
        clickItem(main.findViewById(R.id.tabRecyclerView), 3);
        // Waits up to 8 s for some RecyclerView in the window to be backed by
        // MediaSeriesFilterAdapter, which shows the tab's content has been built.
        AppHarness.waitFor(() -> recyclerWith(main.getWindow().getDecorView(), MediaSeriesFilterAdapter.class) != null, 8000);
        Fragment movie = main.getSupportFragmentManager().findFragmentByTag("电影");
        // a page of one title: selecting the grid's last item brings the next page
        AppHarness.server.setPageSize(1);
        // the movie tab's filter row: 全部, 剧情, 科幻, 悬疑, 动作, 爱情
        clickItem(recyclerWith(movie.getView(), MediaSeriesFilterAdapter.class), 4);
        // nextStarted waits up to 3 s for the Intent the click started, and open builds that
        // activity from it so the test can read its fields.
        MediaFilterActivity filter = AppHarness.open(MediaFilterActivity.class, AppHarness.nextStarted(3000));
        AppHarness.waitFor(() -> filter.mediaAdapter.getItemCount() > 0, 8000);
        assertEquals("电影", filter.tvTitle.getText().toString());
        assertEquals(Arrays.asList("全部", "剧情", "科幻", "悬疑", "动作", "爱情"), AppHarness.texts(filter.leftFilterRv));
        AppHarness.settle(300);
        assertEquals(Arrays.asList("孤城守望"), names(filter.mediaAdapter));
        // a failed next page is asked for again when the focus comes back to the grid's end
        AppHarness.server.fail("/itv/video/list", 500);
        // With a page size of 1 the grid's only item is also its last, so selecting it asks for
        // page 2; the server answers that request with 500, and the count stays at 1.
        filter.mediaGridRv.setSelection(filter.mediaAdapter.getItemCount() - 1);
        AppHarness.settle(500);
        // Setting 0 lifts the failure on this path, as the later wait for two items shows.
        AppHarness.server.fail("/itv/video/list", 0);
        // Focus leaves the grid first, so the next setSelection counts as a return to the grid's
        // end and not as a repeat of the current selection.
        filter.leftFilterRv.getChildAt(0).requestFocus();
        filter.mediaGridRv.setSelection(filter.mediaAdapter.getItemCount() - 1);
        AppHarness.waitFor(() -> filter.mediaAdapter.getItemCount() == 2, 8000);
        assertEquals(Arrays.asList("孤城守望", "疾风车手"), names(filter.mediaAdapter));
        assertTrue(AppHarness.texts(filter.mediaGridRv).contains("疾风车手"));
        // Back to 12 per page, so each filter result below arrives in a single page.
        AppHarness.server.setPageSize(12);

        // MENU opens the filter dialog; its first area (大陆) narrows the action films
        filter.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // getLatestDialog gives the dialog created most recently, which here is the one MENU just
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        clickItem(dialog.findViewById(R.id.filterAreaView), 1);
        // Both class 动作 and area 大陆 are applied now, and only 孤城守望 matches both.
        AppHarness.waitFor(() -> filter.mediaAdapter.getItemCount() == 1, 8000);
        assertEquals(Arrays.asList("孤城守望"), names(filter.mediaAdapter));

        // 全部 in the left column drops the class and keeps the area
        clickItem(filter.leftFilterRv, 0);
        AppHarness.waitFor(() -> filter.mediaAdapter.getItemCount() == 2, 8000);
        // The count grows back to 2 because only the class is dropped; 长河落日, which the class had
        // excluded, now comes first.
        assertEquals(Arrays.asList("长河落日", "孤城守望"), names(filter.mediaAdapter));
    }

    @Test
    public void j7RankingsShowRankedGridPerCategory() {
        MainActivity main = AppHarness.launch();
        // No tab click is made here: the 精选 fragment's view is read straight after launch.
        Fragment almost = main.getSupportFragmentManager().findFragmentByTag("精选");
        // scrollToText gives null when no row shows 热播榜, and then the click below throws instead
        // of failing an assertion.
        View more = scrollToText(almost.getView().findViewById(R.id.seriesVideoRv), "热播榜");
        more.performClick();
        MediaHotActivity hot = AppHarness.open(MediaHotActivity.class, AppHarness.nextStarted(3000));
        AppHarness.waitFor(() -> hot.mediaAdapter.getItemCount() > 0, 8000);
        assertEquals("热播榜", hot.tvTitle.getText().toString());
        assertEquals(Arrays.asList("全部榜", "电影榜", "剧集榜", "动漫榜", "综艺榜"), AppHarness.texts(hot.leftFilterRv));
        List<String> first = names(hot.mediaAdapter);
        // The first page holds 12 titles, and the insert counts checked later rest on this number.
        assertEquals(12, first.size());
        assertEquals(Arrays.asList("山海人家", "长河落日", "星海迷航"), first.subList(0, 3));
        AppHarness.settle(400);
        assertTrue(AppHarness.texts(hot.mediaGridRv).contains("山海人家"));

        // focus near the end of the grid asks for the next page, whose titles are inserted rows
        int[] inserted = new int[2];
        hot.mediaAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        // Focus, not a click, on the last of the 12 items is what asks for the next page.
        focusLast(hot.mediaGridRv);
        AppHarness.waitFor(() -> hot.mediaAdapter.getItemCount() > 12, 8000);
        // 18 items with an insert of 6 at position 12 means page 2 was appended after page 1 and
        // did not replace it; the next check confirms the first 12 titles are unchanged.
        assertEquals(18, hot.mediaAdapter.getItemCount());
        assertArrayEquals(new int[]{12, 6}, inserted);
        assertEquals(first, names(hot.mediaAdapter).subList(0, 12));

        // Position 4 is 综艺榜, the last of the five category labels; its list has fewer than 12
        // entries, and the wait relies on that.
        clickItem(hot.leftFilterRv, 4);
        AppHarness.waitFor(() -> hot.mediaAdapter.getItemCount() < 12, 8000);
        assertEquals(Arrays.asList("歌声与远方", "周末厨房", "城市漫游记"), names(hot.mediaAdapter));
    }

    @Test
    public void j8SourceChannelShowsFiltersAndGrid() {
        MainActivity main = AppHarness.launch();
        Fragment almost = main.getSupportFragmentManager().findFragmentByTag("精选");
        // 高清频道: 会员站, 比迪, 影视站
        clickItem(recyclerWith(almost.getView(), JuheRecyclerAdapter2.class), 0);
        JuheActivity juhe = AppHarness.open(JuheActivity.class, AppHarness.nextStarted(3000));
        AppHarness.waitFor(() -> juhe.adapter.getItemCount() > 0, 8000);
        // Row 0 of the channel strip opens 会员站, whose items carry the source key vip.
        assertEquals("会员站", juhe.tvTitle.getText().toString());
        assertEquals(Arrays.asList("长河落日", "星海迷航", "雾都追凶", "孤城守望", "夏日回声", "疾风车手"), names(juhe.adapter));
        assertEquals("vip", juhe.adapter.getItem(0).getSource());

        juhe.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Position 1 of the dialog's year row narrows the six titles down to one.
        clickItem(dialog.findViewById(R.id.filterYearView), 1);
        AppHarness.waitFor(() -> juhe.adapter.getItemCount() == 1, 8000);
        assertEquals(Arrays.asList("孤城守望"), names(juhe.adapter));

        // a channel's search starts on the channel's source (比迪); 会员站 searches nowhere, so the first stays
        clickItem(recyclerWith(almost.getView(), JuheRecyclerAdapter2.class), 1);
        AppHarness.open(JuheActivity.class, AppHarness.nextStarted(3000)).findViewById(R.id.search).performClick();
        // setup() runs create, start and resume; the controller is kept so destroy() can end this
        // search before the next one starts.
        ActivityController<MediaSearchActivity> search = Robolectric.buildActivity(MediaSearchActivity.class, AppHarness.nextStarted(3000)).setup();
        // Once the channel's source is matched, the source row selects index 2, and sourceKey then
        // reads bidi.
        AppHarness.waitFor(() -> search.get().sourceRv.getSelectedPosition() == 2, 5000);
        assertEquals("bidi", search.get().sourceKey);
        search.destroy();
        juhe.findViewById(R.id.search).performClick();
        ActivityController<MediaSearchActivity> first = Robolectric.buildActivity(MediaSearchActivity.class, AppHarness.nextStarted(3000)).setup();
        // A fixed wait is used because the expected outcome is that the selection does not move,
        // so there is no condition to wait for.
        AppHarness.settle(1000);
        assertEquals("itv", first.get().sourceKey);
        first.destroy();

        // without the filter list the channel's grid loads with its starting filter
        AppHarness.server.fail("/itv/video/filterList", 500);
        clickItem(recyclerWith(almost.getView(), JuheRecyclerAdapter2.class), 0);
        JuheActivity bare = AppHarness.open(JuheActivity.class, AppHarness.nextStarted(3000));
        // waitFor returns whether the condition held in time, so the grid must load here even
        // though the filter list failed.
        assertTrue(AppHarness.waitFor(() -> bare.adapter.getItemCount() > 0, 8000));
        assertEquals("vip", bare.adapter.getItem(0).getSource());
    }

    @Test
    public void j23LiteSiteLauncherOpensSitesAndItsDialogs() {
        AppHarness.launch();
        // The lite launcher is built from an empty Intent after the main launch has run.
        MainActivity2 lite = AppHarness.open(MainActivity2.class, new Intent());
        RecyclerView grid = lite.findViewById(R.id.home2_rv);
        // More than one item is awaited because position 0 is not a site; the loop reads site
        // names from position 1 on.
        AppHarness.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1, 8000);
        SiteTypeRvAdapter sites = (SiteTypeRvAdapter) grid.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 1; i < sites.getItemCount(); i++) names.add(sites.getItem(i).data.name);
        assertEquals(Arrays.asList("比迪", "影视站", "规则站"), names);

        // Position 1 is 比迪; the Intent it starts carries that site's key and the /bidi/ URL on the
        // harness server.
        clickItem(grid, 1);
        Intent next = AppHarness.nextStarted(3000);
        assertEquals("bidi", next.getStringExtra("source"));
        assertEquals(AppHarness.server.getBaseUrl() + "/bidi/", next.getStringExtra("url"));
        BrowserActivity browser = AppHarness.open(BrowserActivity.class, next);
        // the first visit runs the lite check, and bidi is a lite site (the startup dialogs may
        // show too, so the dialogs are looked up by type)
        Dialog tips = AppHarness.shown(LiteSourceTipsDialog.class);
        assertTrue(AppHarness.texts(tips.getWindow().getDecorView()).contains("轻站检测!"));
        AppHarness.waitFor(() -> AppHarness.texts(tips.getWindow().getDecorView()).contains("适配成功!"), 20000);
        assertTrue(AppHarness.texts(tips.getWindow().getDecorView()).contains("【比迪】轻站适配成功"));
        // tvRight on the tips dialog starts JuheActivity for the site and finishes the browser, as
        // the checks below expect.
        tips.findViewById(R.id.tvRight).performClick();
        Intent channel = AppHarness.nextStarted(3000);
        assertEquals(JuheActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("bidi", channel.getStringExtra("source"));
        // After this first visit and the dialog's button, the stored lite click count for bidi is
        // expected to be 2.
        assertEquals(2, AppPrefs.getSourceLiteClick("bidi"));
        assertTrue(browser.isFinishing());

        // MENU opens the settings menu from main2set.json
        lite.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog menu = AppHarness.shown(Main2SettingDialog.class);
        // row climbs from the matching text view up to its funcItem, which is the view that takes
        // the click.
        View core = row(menu, "内核选择");
        core.performClick();
        // The search starts at core's root view, so it covers the whole dialog window that the
        // click filled, not only the row.
        findText(core.getRootView(), " — EXO内核").performClick();
        // The EXO choice stores video type 2, the same value that j24's nh2 button stores.
        assertEquals(2, AppPrefs.getVideoType());
        assertTrue(AppHarness.texts(core).contains("EXO内核"));
        row(menu, "切换模式").performClick();
        Dialog style = AppHarness.shown(HomeStyleDialog.class);
        // Opening the style dialog is expected to close the settings menu.
        assertTrue(style != null && !menu.isShowing());
        style.findViewById(R.id.lite_frame).performClick();
        // Clicking lite_frame stores home style 1.
        assertEquals(1, AppPrefs.getHomeStyle());
    }

    @Test
    public void j24SettingsScreenStoresPlayerSettings() {
        AppHarness.launch();
        SettingsActivity settings = AppHarness.open(SettingsActivity.class, new Intent());
        // nh2, jm2 and handCheck are each clicked once; the checks expect video type 2, MediaCodec
        // off and hand verification on.
        settings.nh2.performClick();
        settings.jm2.performClick();
        settings.handCheck.performClick();
        assertEquals(2, AppPrefs.getVideoType());
        assertFalse(AppPrefs.isMediaCodec());
        assertTrue(AppPrefs.isHandVerify());

        // A second SettingsActivity has to read the stored values back into its checked states.
        SettingsActivity again = AppHarness.open(SettingsActivity.class, new Intent());
        assertTrue(again.nh2.isChecked() && again.jm2.isChecked() && again.handCheck.isChecked());
    }

    /** The clickable row (funcItem) of the settings menu that names the function. */
    static View row(Dialog menu, String fun) {
        View view = findText(menu.getWindow().getDecorView(), fun);
        while (view.getId() != R.id.funcItem) view = (View) view.getParent();
        return view;
    }

    static List<String> names(MediaSeriesMAdapter adapter) {
        List<String> out = new ArrayList<>();
        // Titles come in adapter order, including items that are not bound to any view.
        for (int i = 0; i < adapter.getItemCount(); i++) out.add(adapter.getItem(i).getName());
        return out;
    }

    static void clickItem(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Scrolling first makes RecyclerView lay out a holder for the position;
        // findViewHolderForAdapterPosition returns null for a position with no bound view.
        rv.scrollToPosition(position);
        // The result of waitFor is ignored here; if the holder never appears, the next line
        // throws.
        AppHarness.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null, 3000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The short settle lets work posted by the click run before the caller checks results.
        AppHarness.settle(100);
    }

    static void focusLast(RecyclerView rv) {
        // An empty adapter gives -1, and the wait below then times out.
        int last = rv.getAdapter().getItemCount() - 1;
        rv.scrollToPosition(last);
        AppHarness.waitFor(() -> rv.findViewHolderForAdapterPosition(last) != null, 3000);
        // requestFocus is used rather than performClick, because loading the next page is driven
        // by focus reaching the end.
        rv.findViewHolderForAdapterPosition(last).itemView.requestFocus();
        AppHarness.settle(100);
    }

    /** Scrolls the list item by item until an item shows the text; returns that item. */
    static View scrollToText(RecyclerView rv, String text) {
        // The loop is bounded by the adapter count; each step scrolls one position and waits 60 ms
        // so the newly laid-out children can be checked.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            AppHarness.settle(60);
            for (int c = 0; c < rv.getChildCount(); c++) {
                // contains compares whole entries of the texts list, so the text must equal one
                // shown string.
                if (AppHarness.texts(rv.getChildAt(c)).contains(text)) return rv.getChildAt(c);
            }
        }
        return null;
    }

    static View findText(View view, String text) {
        // toString() on the texts list turns this into a substring test across every text under
        // the view; children are tried before the view itself, so the deepest match is returned.
        if (AppHarness.texts(view).isEmpty() || !AppHarness.texts(view).toString().contains(text)) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return view;
    }

    /** The first RecyclerView under the view whose adapter is of the type. */
    static RecyclerView recyclerWith(View view, Class<?> adapter) {
        // isInstance is false for a null adapter, so a RecyclerView without an adapter is skipped
        // and its children are searched instead.
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The search is depth-first in child order, so the first match in layout order
                // wins.
                RecyclerView found = recyclerWith(group.getChildAt(i), adapter);
                if (found != null) return found;
            }
        }
        return null;
    }
}
