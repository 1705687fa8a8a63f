package com.callevex.tvseries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevex.tvseries.activity.AboutActivity;
import com.lib.activity.ActivityStack;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.view.dialog.ExitDialog;
import com.callevex.tvseries.view.dialog.FilterSourceDialog;
import com.callevex.tvseries.view.dialog.GetAppDialog;
import com.callevex.tvseries.view.dialog.GzhDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.List;

/**
 * Home jobs followed from the running app: the tabs (J2), switching the source (J3), about (J17),
 * the public account and app link (J18) and exit (J19).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class HomeJobsTest {
    /**
     * The TV qualifiers without "television", so the app takes its phone paths.
     */
    private static final String PHONE = "w1920dp-h1080dp-land-mdpi";

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() {
        AppHarness.stopServer();
    }

    @Test
    public void j2HomeTabsShowTheirRowsFromTheBackend() {
        MainActivity main = AppHarness.launch();
        // on a TV the 精选 tab is shown at start: the channel row and the home rows
        assertTrue(waitText(main, "精选", "热播推荐"));
        assertTrue(shown(main, "精选").contains("✴️高清频道"));
        // From here the server pages lists two titles at a time.
        AppHarness.server.setPageSize(2);
        // Expected text per tab index; null skips tab 1, which is never clicked.
        String[] expected = {"点击登录", null, "山海人家", "长河落日", "小狐狸的冒险", "周末厨房"};
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] == null) continue;
            clickTab(main, i);
            String tab = main.tabAdapter.getItem(i).toString();
            assertTrue(waitText(main, tab, expected[i]));
            // Only tabs 4 and 5 are paged grids checked here.
            if (i >= 4) {
                // cartoon and fun show a page of two titles; selecting the last brings the next page
                assertEquals(i == 4 ? List.of("小狐狸的冒险", "机甲少年") : List.of("周末厨房", "歌声与远方"), shown(main, tab));
                TvRecyclerView grid = fragmentView(main, tab).findViewById(R.id.seriesRv);
                if (i == 4) {
                    // a failed next page is asked for again when the focus comes back to the end
                    AppHarness.server.fail("/itv/video/list", 500);
                    grid.setSelection(grid.getAdapter().getItemCount() - 1);
                    AppHarness.settle(500);
                    // From here the next-page request must succeed, as the wait below needs.
                    AppHarness.server.fail("/itv/video/list", 0);
                    // Focus leaves the end, so selecting it again counts as coming back to it.
                    grid.setSelection(0);
                    AppHarness.settle(100);
                }
                grid.setSelection(grid.getAdapter().getItemCount() - 1);
                // The next page's titles must appear once the end is selected.
                assertTrue(waitText(main, tab, i == 4 ? "月光岛" : "城市漫游记"));
            }
            if (i == 4) {
                // Both pages' titles stay in tab 4; the failed request dropped none.
                assertTrue(shown(main, tab).containsAll(List.of("小狐狸的冒险", "机甲少年", "森林音乐会", "月光岛")));
            }
        }
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-tvdpi")
    public void j2OnA720pTvFocusGoesFromTheTabsIntoTheTab() {
        MainActivity main = AppHarness.launch();
        // the last tab is off screen: focus moves from the first tab down into its rows
        main.tabRecyclerView.findViewHolderForAdapterPosition(0).itemView.requestFocus();
        View row = fragmentView(main, "精选").getFocusables(View.FOCUS_DOWN).get(0);
        assertTrue(row.requestFocus());
        AppHarness.settle(100);
        // The focus move must not finish the activity.
        assertFalse(main.isFinishing());
    }

    @Test
    public void j2CartoonKeepsItsRowsWhenTheTemplateSourcesNextPageFails() {
        MainActivity main = AppHarness.launch();
        // Key 1 on the home screen opens FilterSourceDialog.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        AppHarness.settle(300);
        // Picking the template source first makes findSearchableVideoConfig("tpl") return its
        // config.
        itemWithText(AppHarness.shown(FilterSourceDialog.class).getWindow().getDecorView(), "模板站").performClick();
        // the template site's page holds four titles, so its four cartoons make a full page
        IApplication.getInstance().findSearchableVideoConfig("tpl").setPageCount(4);
        clickTab(main, 4);
        assertTrue(waitText(main, "动漫", "月光岛"));
        // the next page fails, which the template client answers with no list
        AppHarness.server.fail("/tpl/api.php/app/video", 500);
        TvRecyclerView grid = fragmentView(main, "动漫").findViewById(R.id.seriesRv);
        grid.setSelection(grid.getAdapter().getItemCount() - 1);
        AppHarness.settle(500);
        // The failed next page keeps the four titles already shown.
        assertTrue(shown(main, "动漫").containsAll(List.of("小狐狸的冒险", "机甲少年", "森林音乐会", "月光岛")));
    }

    @Test
    public void j3SwitchSourceStoresItAndReloadsTheShownTab() {
        MainActivity main = AppHarness.launch();
        clickTab(main, 2);
        assertTrue(waitText(main, "电视剧", "山海人家"));
        RecyclerView grid = fragmentView(main, "电视剧").findViewById(R.id.seriesVideoRv);
        // Held to tell a rebuilt list, which gets a new adapter, from the old one.
        RecyclerView.Adapter before = grid.getAdapter();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FilterSourceDialog);
        AppHarness.settle(300);
        View tpl = itemWithText(dialog.getWindow().getDecorView(), "模板站");
        assertNotNull(AppHarness.texts(dialog.getWindow().getDecorView()).toString(), tpl);
        tpl.performClick();
        // Picking a source closes the dialog at once.
        assertFalse(dialog.isShowing());
        // The choice must reach the stored prefs, the current config and the selected source
        // alike.
        assertEquals("tpl", AppPrefs.getDefaultSource().getSource());
        assertEquals("tpl", IApplication.getInstance().getCurrentVideoConfig().getSource());
        assertEquals("tpl", IApplication.getInstance().getSelectedSource());
        // the shown tab is rebuilt from the new source: its titles open details on that source
        assertTrue(AppHarness.waitFor(() -> grid.getAdapter() != before
                && itemWithText(grid, "山海人家") != null, 10000));
        // Lets the rebuilt list finish laying out before its item is clicked.
        AppHarness.settle(300);
        itemWithText(grid, "山海人家").performClick();
        Intent details = AppHarness.nextStarted(3000);
        assertNotNull(details);
        // The details screen gets the source as the "source" extra.
        assertEquals("tpl", details.getStringExtra("source"));
    }

    @Test
    public void j17AboutShowsVersionAndTheBackendTexts() {
        MainActivity main = AppHarness.launch();
        clickTab(main, 0);
        assertTrue(waitText(main, "我的", "点击登录"));
        fragmentView(main, "我的").findViewById(R.id.about).performClick();
        Intent next = AppHarness.nextStarted(3000);
        AboutActivity about = AppHarness.open(AboutActivity.class, next);
        View screen = about.getWindow().getDecorView();
        // The backend texts load after the screen opens, hence the wait.
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(screen).contains("交流群：扫码加入用户群"), 8000));
        List<String> texts = AppHarness.texts(screen);
        assertTrue(texts.toString(), texts.contains("V1.0(1)"));
        assertTrue(texts.contains("意见反馈：在“我的”页面扫码留言\n我们会在三个工作日内回复"));
        assertTrue(texts.contains("本应用只提供检索服务，不存储任何影视内容。"));
    }

    @Test
    public void j18PublicAccountAndAppLinkShowTheConfiguredLink() {
        MainActivity main = AppHarness.launch();
        clickTab(main, 0);
        assertTrue(waitText(main, "我的", "点击登录"));
        fragmentView(main, "我的").findViewById(R.id.gzh).performClick();
        Dialog gzh = ShadowDialog.getLatestDialog();
        assertTrue(gzh instanceof GzhDialog);
        ImageView qr = gzh.findViewById(R.id.iv_qrcode);
        // The QR image arrives after the dialog shows, so its drawable is polled.
        assertTrue(AppHarness.waitFor(() -> qr.getDrawable() != null, 8000));
        gzh.dismiss();
        // on a TV the app link opens in a browser
        View app = main.findViewById(R.id.tv_app);
        assertEquals(View.VISIBLE, app.getVisibility());
        assertEquals("TV版本下载", ((TextView) app).getText().toString());
        app.performClick();
        Intent view = AppHarness.nextStarted(3000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link is built from the server's base URL, so it comes from the backend config.
        assertEquals(AppHarness.server.getBaseUrl() + "/app", view.getDataString());
    }

    @Test
    @Config(qualifiers = PHONE)
    public void j19ExitShowsTheAdAndExitsOnConfirm() {
        MainActivity main = AppHarness.launch();
        assertTrue(waitText(main, "精选", "热播推荐"));
        Dialog dialog = backToExitDialog(main);
        assertTrue(String.valueOf(dialog), dialog instanceof ExitDialog);
        View screen = dialog.getWindow().getDecorView();
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(screen).contains("电视支架\n限时特惠"), 8000));
        // the ad has its own QR image: price and coupon are hidden
        assertTrue(AppHarness.texts(screen).contains("扫码查看详情！"));
        // With its own QR image the ad hides the price.
        assertFalse(AppHarness.texts(screen).contains("59.9"));
        dialog.findViewById(R.id.tv_stay).performClick();
        // Stay closes the dialog without exiting.
        assertFalse(dialog.isShowing());
        Dialog again = backToExitDialog(main);
        // Not asserted: the second dialog may already have the ad; the exit is what this part
        // checks.
        AppHarness.waitFor(() -> AppHarness.texts(again.getWindow().getDecorView()).contains("电视支架\n限时特惠"), 8000);
        assertTrue(exits(() -> again.findViewById(R.id.tv_exit).performClick()));
        assertTrue(main.isFinishing());
    }

    /**
     * Off a TV the app link shows as a QR dialog and an exit whose ad cannot be had exits at
     * once; on a TV (j18, j2) back on the home screen exits without a dialog.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void phoneAppLinkQrAndExitWithoutAd() {
        MainActivity main = AppHarness.launch();
        assertTrue(waitText(main, "精选", "热播推荐"));
        View app = main.findViewById(R.id.tv_app);
        assertEquals("手机版本下载", ((TextView) app).getText().toString());
        app.performClick();
        Dialog get = ShadowDialog.getLatestDialog();
        assertTrue(get instanceof GetAppDialog);
        ImageView qr = get.findViewById(R.id.iv_qrcode);
        assertTrue(((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() > 0);
        // Off a TV the link starts no activity; it only shows the QR dialog.
        assertNull(AppHarness.nextStarted(100));
        get.dismiss();
        // A failed ad request means no ad, so exit does not wait on a dialog.
        AppHarness.server.fail("/api/ad/goods", 500);
        assertTrue(exits(() -> {
            backToExitDialog(main);
            // The exit can come from queued work, so the looper runs up to 5 s inside exits().
            AppHarness.settle(5000);
        }));
        assertTrue(main.isFinishing());
    }

    @Test
    public void tvBackOnTheHomeScreenExitsAtOnce() {
        MainActivity main = AppHarness.launch();
        assertTrue(waitText(main, "精选", "热播推荐"));
        homeIsLastScreen(main);
        assertTrue(exits(main::onBackPressed));
        // the startup dialogs may still come; an exit dialog never does
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog instanceof ExitDialog);
        assertTrue(main.isFinishing());
    }

    /**
     * Back as a phone user presses it on the home screen: it first brings focus back to the tab
     * list, then goes to tab 1, and there shows the exit dialog.
     */
    private static Dialog backToExitDialog(MainActivity main) {
        homeIsLastScreen(main);
        // the startup dialogs may come in between, so the exit dialog is looked up by its type
        for (int i = 0; i < 3 && AppHarness.shown(ExitDialog.class) == null; i++) {
            main.onBackPressed();
            AppHarness.settle(200);
        }
        return AppHarness.shown(ExitDialog.class);
    }

    /**
     * Leaves only the home screen on the app's activity stack, as on a device once the finished
     * launcher is destroyed (Robolectric destroys no activity by itself, and the stack is static).
     */
    private static void homeIsLastScreen(MainActivity main) {
        ActivityStack stack = ActivityStack.getInstance();
        // Pops the stack until it is empty before pushing main alone.
        for (Activity a; (a = stack.getTopActivity()) != null; ) {
            stack.removeActivity(a);
        }
        stack.pushActivity(main);
    }

    /** Runs the action; true when the app asked the JVM to exit (IApplication.exitApp). */
    @SuppressWarnings("removal")
    private static boolean exits(Runnable action) {
        SecurityManager old = System.getSecurityManager();
        // Every permission passes so only an exit is blocked; checkExit throws, so System.exit
        // returns here as an exception.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // No exit seen while the action ran.
            return false;
        } catch (RuntimeException e) {
            // The exit can arrive wrapped in other exceptions, so the whole cause chain is
            // searched.
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof SecurityException && String.valueOf(t.getMessage()).startsWith("exit")) return true;
            }
            // Any other failure is passed on unchanged.
            throw e;
        } finally {
            // runs what the click queued (ButterKnife re-enables clicks in a posted task), else
            // the next test's clicks are dropped
            try {
                AppHarness.settle(100);
            } catch (SecurityException e) {
                // the exit already seen
            }
            // Restored only after the settle, so an exit raised by queued work is still caught.
            System.setSecurityManager(old);
        }
    }

    private static void clickTab(MainActivity main, int index) {
        // The tab's view holder must be laid out, or this throws.
        main.tabRecyclerView.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    private static View fragmentView(MainActivity main, String tab) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tab);
        // A hidden or missing tab gives null, which texts() turns into an empty list.
        return f == null || f.isHidden() ? null : f.getView();
    }

    private static List<String> shown(MainActivity main, String tab) {
        return AppHarness.texts(fragmentView(main, tab));
    }

    private static boolean waitText(MainActivity main, String tab, String text) {
        boolean found = AppHarness.waitFor(() -> shown(main, tab).contains(text), 10000);
        // Printed for diagnosis when the wait runs out.
        if (!found) System.out.println(tab + " shows " + shown(main, tab));
        return found;
    }

    /** The list item (a RecyclerView's child) that shows the text, or null. */
    private static View itemWithText(View root, String text) {
        View view = find(root, text);
        // Climbs to the direct child of a RecyclerView; null when the text is not inside one.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static View find(View view, String text) {
        // Unlike AppHarness.find this ignores visibility, so hidden views match too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
