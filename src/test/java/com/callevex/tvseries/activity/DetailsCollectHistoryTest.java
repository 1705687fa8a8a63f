/*
 * Robolectric tests that follow details, collecting and watch history through the running app.
 * Each test launches MainActivity and opens MediaDetailsActivity from a title in the 精选 tab. It
 * then moves through the activities the app starts, checking each one's component class before
 * opening it. Screens are checked through the strings shown under their content view. Some steps
 * bind an adapter row to a different item, to check that fields left empty hide the row's earlier
 * text. The harness server started in setUp answers every request, and j11 signs in on it with the
 * login dialog's scene code.
 */
package com.callevex.tvseries.activity;

import static com.callevex.tvseries.AppHarness.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.callevex.tvseries.AppHarness;
import com.callevex.tvseries.MainActivity;
import com.callevex.tvseries.R;
import com.callevex.tvseries.adapter.ModuleMyCollectRecyclerAdapter;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.view.dialog.LoginDialog;
import com.callevex.tvseries.view.dialog.SourceSearchDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
/** J9 details, J11 collect and favourites, J12 history: each followed from the running app. */
public class DetailsCollectHistoryTest {

    @Before
    public void setUp() throws Exception {
        // Each test needs the harness server running before launch().
        startServer();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    /** Clicks the clickable view that shows the text. */
    static View tab(MainActivity main, String name) {
        // Gives the root view of the fragment tagged with the tab name, or null when no such
        // fragment exists or it is hidden, so callers only search a visible tab.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(name);
        return f == null || f.isHidden() ? null : f.getView();
    }

    /** Opens the activity the app started, after the click given. */
    static <T extends android.app.Activity> T follow(Class<T> type, boolean clicked) {
        // The click's result is asserted first, so a click that did not happen fails here instead
        // of as a timeout.
        assertTrue(clicked);
        Intent next = nextStarted(3000);
        assertNotNull(next);
        // Checking the class name before open() makes a wrong navigation fail with a readable
        // message.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    static MediaDetailsActivity details(View grid, String title) {
        MediaDetailsActivity d = follow(MediaDetailsActivity.class, click(grid, title));
        // Details load asynchronously, and mediaDetails stays null until the data arrives.
        assertTrue(waitFor(() -> d.mediaDetails != null, 8000));
        return d;
    }

    /** Clicks the 我的 tab and returns its view. */
    static View myTab(MainActivity main) {
        // The tab row is clicked at position 0, and the fragment is then looked up by the tag 我的.
        assertTrue(clickItem(main.findViewById(R.id.tabRecyclerView), 0));
        settle(300);
        return tab(main, "我的");
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // A toast with a custom view is read as that view's texts joined together; otherwise the
        // plain toast text is used, and when there is no toast the result is null.
        return t == null ? null : t.getView() != null ? String.join("", texts(t.getView())) : ShadowToast.getTextOfLatestToast();
    }

    static List<String> shown(android.app.Activity a) {
        // android.R.id.content holds the activity's own layout, so window decor is left out.
        return texts(a.findViewById(android.R.id.content));
    }

    @Test
    public void j9DetailsShowInfoEpisodesAndOtherSources() throws Exception {
        MainActivity main = launch();
        MediaDetailsActivity d = details(tab(main, "精选"), "山海人家");
        // 比迪 and 折尔 are searched by singletons that keep the host of the first server a JVM ran
        assertTrue(waitFor(() -> texts(d.sourceRv).containsAll(List.of("主站", "模板站", "影视站", "规则站")), 8000));
        List<String> shown = shown(d);
        assertEquals("山海人家", d.tvName.getText().toString());
        // The info line joins area, year, class and episode count, with two spaces on each side of
        // every bar.
        assertEquals("大陆  |  2023  |  家庭  |  全24集", d.tvInfo.getText().toString());
        assertTrue(shown.containsAll(List.of("8.8", "王建国,李秋", "收藏", "电视支架\n限时特惠", "高清线路", "网页线路",
                "第1-20集", "第21-24集", "第1集", "第24集", "猜你喜欢", "青石巷")));

        // llDetails opens a dialog with the full description; the dialog is dismissed, and the
        // settle lets it close before the next click.
        d.llDetails.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).toString().contains("三代人守着海岛上的一间小旅馆"));
        dialog.dismiss();
        settle(1000);
        d.llRrecommend.performClick();
        // The recommend result shows only as a toast, so toast() is polled.
        assertTrue(waitFor(() -> "推荐成功".equals(toast()), 5000));

        // another play list, then another source from the dialog of found sources
        assertTrue(clickItem(d.filterWayRv, 1));
        // Play list position 1 switches the first play entry to the web line's URL.
        assertTrue(d.mediaDetails.getPlay().get(0).getUrl().contains("/web"));
        d.llSource.performClick();
        settle(300);
        // The dialog is looked up by type, since other dialogs may also be showing.
        dialog = AppHarness.shown(SourceSearchDialog.class);
        assertTrue(click(dialog.getWindow().getDecorView(), "视频来源：模板站"));
        // Choosing 模板站 reloads the same title from source tpl, with its 24 episodes.
        assertTrue(waitFor(() -> "tpl".equals(d.mediaDetails.getSource()), 8000));
        assertEquals("山海人家", d.tvName.getText().toString());
        assertEquals(24, d.playAdapter.getItemCount());

        MediaDetailsActivity like = details(d.moreRecyclerview, "青石巷");
        assertEquals("青石巷", like.tvName.getText().toString());

        // rows bound again to another item, as recycled ones are: the like card shows none of the
        // state, score and actors that item lacks, the play list row drops the select marker
        RecyclerView.ViewHolder card = d.moreRecyclerview.findViewHolderForAdapterPosition(0);
        MediaItemEntity bare = d.moreAdapter.getItem(1);
        bare.setState("");
        bare.setScore("");
        bare.setActor("");
        ((RecyclerView.Adapter) d.moreAdapter).onBindViewHolder(card, 1);
        assertEquals(List.of(bare.getName()), texts(card.itemView));
        RecyclerView.ViewHolder way = d.filterWayRv.findViewHolderForAdapterPosition(1);
        ((RecyclerView.Adapter) d.filterWayAdapter).onBindViewHolder(way, 0);
        // Row 1 was selected earlier; binding it again with item 0 must set its marker to
        // INVISIBLE.
        assertEquals(View.INVISIBLE, way.itemView.findViewById(R.id.dir_select).getVisibility());
    }

    @Test
    public void j11CollectAndFavourites() throws Exception {
        MainActivity main = launch();
        MediaDetailsActivity d = details(tab(main, "精选"), "山海人家");
        // Waiting for 收藏 means the collect state has loaded and shows the title as not collected.
        assertTrue(waitFor(() -> "收藏".equals(d.tvCollect.getText().toString()), 5000));
        // logged out: the login dialog; signed in at the stand-in, the click collects
        d.llCollect.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog);
        // sceneCode is private to LoginDialog, so it is read by reflection; it is set after the
        // dialog opens, which is why the next line waits for it.
        Field code = LoginDialog.class.getDeclaredField("sceneCode");
        code.setAccessible(true);
        assertTrue(waitFor(() -> get(code, dialog) != null, 5000));
        // Signing in with that code completes the dialog's login, and the next line waits for the
        // dialog to close.
        server.signIn((String) get(code, dialog));
        assertTrue(waitFor(() -> !dialog.isShowing(), 5000));
        // Three clicks toggle the title to collected, uncollected and collected again, which
        // leaves it in the favourites for the 我的 tab.
        for (String state : new String[]{"已收藏", "收藏", "已收藏"}) {
            d.llCollect.performClick();
            assertTrue(waitFor(() -> state.equals(d.tvCollect.getText().toString()), 5000));
        }

        View my = myTab(main);
        assertTrue(waitFor(() -> texts(my).contains("山海人家"), 5000));
        // rows bound again, as recycled ones are: a title without actors hides the earlier ones,
        // the see-more tile's row shows the title, and the tile keeps no state of the title
        RecyclerView strip = my.findViewById(R.id.collect_recyclerview);
        // first and more are holders 0 and 1 of the strip; with one title collected, holder 1 is
        // the see-more tile.
        RecyclerView.ViewHolder first = strip.findViewHolderForAdapterPosition(0), more = strip.findViewHolderForAdapterPosition(1);
        ((MediaItemEntity) ((ModuleMyCollectRecyclerAdapter) strip.getAdapter()).getItem(0)).setActor("");
        ((RecyclerView.Adapter) strip.getAdapter()).onBindViewHolder(first, 0);
        assertEquals(View.GONE, first.itemView.findViewById(R.id.tv_actor).getVisibility());
        ((RecyclerView.Adapter) strip.getAdapter()).onBindViewHolder(more, 0);
        assertTrue(texts(more.itemView).contains("山海人家"));
        ((RecyclerView.Adapter) strip.getAdapter()).onBindViewHolder(more, 1);
        assertFalse(texts(more.itemView).contains("全24集"));
        // -1 clicks the strip's last item, the see-more tile, which starts CollectActivity.
        CollectActivity c = follow(CollectActivity.class, clickItem(my.findViewById(R.id.collect_recyclerview), -1));
        assertTrue(waitFor(() -> shown(c).contains("山海人家"), 5000));
        RecyclerView.ViewHolder card = c.recyclerview.findViewHolderForAdapterPosition(0);
        c.adapter.getItem(0).setActor("");
        ((RecyclerView.Adapter) c.adapter).onBindViewHolder(card, 0);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.tv_actor).getVisibility());
        // After tvDelete, clicking card 0 removes it, as the empty adapter below shows.
        c.tvDelete.performClick();
        assertTrue(clickItem(c.recyclerview, 0));
        assertTrue(waitFor(() -> c.adapter.getItemCount() == 0, 5000));
        settle(300);
        assertFalse(shown(c).contains("山海人家"));
    }

    /** Clicks the item at the position, the last one for -1. */
    static boolean clickItem(View list, int position) {
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) list;
        // A negative position counts from the end: -1 with 5 items gives 4.
        int at = position < 0 ? rv.getAdapter().getItemCount() + position : position;
        rv.scrollToPosition(at);
        // This is a fixed settle, not a wait, so if the holder is not laid out by then the next
        // line throws.
        settle(100);
        return rv.findViewHolderForAdapterPosition(at).itemView.performClick();
    }

    static Object get(Field f, Object o) {
        try {
            // IllegalAccessException is rethrown as an AssertionError, so callers inside lambdas
            // need not handle a checked exception.
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void j12History() throws Exception {
        MainActivity main = launch();
        for (String title : new String[]{"山海人家", "机甲少年"}) {
            MediaDetailsActivity d = details(tab(main, "精选"), title);
            // Index 2 is clicked for each title, so history records that episode and the play
            // Intent carries playIndex 2.
            assertTrue(clickItem(d.playRecyclerview, 2));
            Intent play = nextStarted(2000);
            assertEquals(MediaPlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(2, play.getIntExtra("playIndex", -1));
        }
        View my = myTab(main);
        // Both titles appear in the 我的 tab's history strip once the two visits are recorded.
        assertTrue(waitFor(() -> texts(my).containsAll(List.of("观看历史", "机甲少年", "山海人家")), 3000));
        HistoryActivity h = follow(HistoryActivity.class, clickItem(my.findViewById(R.id.history_recyclerview), -1));
        settle(300);
        // The first three shown strings are skipped; from index 3 on, the most recent title comes
        // first, each followed by its source line.
        assertEquals(List.of("机甲少年", "视频来源：主站", "山海人家", "视频来源：主站"), shown(h).subList(3, 7));

        // an entry reopens its details with the last played episode marked
        MediaDetailsActivity d = details(h.recyclerview, "山海人家");
        settle(300);
        // lastPlay is visible on row 2, the episode played earlier for this title.
        assertEquals(View.VISIBLE, d.playRecyclerview.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.lastPlay).getVisibility());
        // Finishing the reopened details returns the test to the history screen for the delete
        // steps.
        d.finish();

        // Delete mode is turned on, then card 0 (机甲少年) is removed; the 我的 tab is expected to drop
        // it too.
        h.tvDelete.performClick();
        assertTrue(clickItem(h.recyclerview, 0));
        settle(300);
        assertFalse(shown(h).contains("机甲少年"));
        assertTrue(shown(h).contains("山海人家"));
        assertFalse(texts(my).contains("机甲少年"));
        // tvClean clears the remaining entry, emptying history both here and in the 我的 tab.
        h.tvClean.performClick();
        settle(300);
        assertFalse(shown(h).contains("山海人家"));
        assertFalse(texts(my).contains("山海人家"));
    }
}
