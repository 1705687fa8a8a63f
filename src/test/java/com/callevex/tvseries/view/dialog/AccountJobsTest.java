/*
 * Drives the running app under Robolectric with a TV screen configuration. It covers QR login with
 * user info and phone binding, paying an order and the pay gate before play, the settings menu and
 * its stored choices, turning a source off, and a web login when the device is not a TV. Each test
 * starts AppHarness's server before it runs and stops it afterwards, launches MainActivity, and
 * clicks real views. The helpers find dialogs in the order Robolectric records them, read and scan
 * their QR codes, and read text views. The asserts wait on dialogs, toasts, stored prefs and
 * started intents.
 */
package com.callevex.tvseries.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.tvseries.AppHarness;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.MainActivity;
import com.callevex.tvseries.R;
import com.callevex.tvseries.activity.MediaDetailsActivity;
import com.callevex.tvseries.activity.MediaPlayActivity;
import com.callevex.tvseries.activity.SourceConfigActivity;
import com.callevex.tvseries.activity.WebViewActivity;
import com.callevex.tvseries.helper.StartupTasks;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.User;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.SessionUtils;
import com.google.gson.Gson;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * J13-J16: login, user and bind; pay; the settings menu; the source config, each followed from
 * the running app (the 我的 tab, the startup dialogs, the intents the app sends).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AccountJobsTest {

    /**
     * The QR addresses the tests scan start with this server's base URL, so the server must be up
     * before any launch.
     */
    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() {
        AppHarness.stopServer();
    }

    /** Opens the 我的 tab by clicking it; returns the tab's view. */
    private View openMyTab(MainActivity main) {
        // Row 0 of the tab list is taken to be the 我的 tab. After a 300 ms settle, its fragment is
        // looked up by that tag so that its view exists.
        RecyclerView tabs = main.findViewById(R.id.tabRecyclerView);
        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHarness.settle(300);
        return main.getSupportFragmentManager().findFragmentByTag("我的").getView();
    }

    /** The newest showing dialog of the type, once it shows. */
    private static Dialog waitDialog(Class<?> type) {
        // The one-element array lets the lambda pass back the dialog it found.
        Dialog[] found = new Dialog[1];
        AppHarness.waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Scans from the newest shown dialog backwards, so a reopened dialog of the same type
            // wins over an older one. On a hit, the dialog is stored and the condition returns
            // true, because the assignment is never null there.
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) return (found[0] = shown.get(i)) != null;
            }
            return false;
        }, 5000);
        // The result of waitFor is ignored here. A timeout surfaces as this null check failing
        // with the dialog type's name.
        assertNotNull(type.getSimpleName() + " not shown", found[0]);
        return found[0];
    }

    /** The text of the dialog's QR code, once shown. */
    private static String qr(Dialog dialog) throws Exception {
        ImageView qr = dialog.findViewById(R.id.iv_qrcode);
        View loading = dialog.findViewById(R.id.loading_progress);
        // The code counts as shown once the image has a drawable and any loading spinner is gone.
        // Some layouts have no spinner, which is why it is null-checked.
        AppHarness.waitFor(() -> qr.getDrawable() != null && (loading == null || loading.getVisibility() == View.GONE), 5000);
        return AppHarness.qrText(qr);
    }

    /** Requests the QR's address, as a phone that scans it does. */
    private static String scan(Dialog dialog) throws Exception {
        String url = qr(dialog);
        // Opening the address makes the harness server receive the same request a phone would
        // send. The body is read in full and discarded, and try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            in.readAllBytes();
        }
        return url;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        // Dialog views are looked up through the window's decor view, so one TextView helper
        // serves both views and dialogs.
        return text(dialog.getWindow().getDecorView(), id);
    }

    @Test
    public void j13LoginUserAndBind() throws Exception {
        MainActivity main = AppHarness.launch();
        View my = openMyTab(main);
        assertEquals("点击登录", text(my, R.id.userStateText));

        // a login dialog closed before its code shows or while it polls polls no more: its code
        // scanned later signs no one in
        Dialog early = AppHarness.closeBeforeCode(my.findViewById(R.id.loginStateView), LoginDialog.class);
        scan(early);
        my.findViewById(R.id.loginStateView).performClick();
        Dialog closed = waitDialog(LoginDialog.class);
        qr(closed);
        AppHarness.closeWhilePolling(closed);
        scan(closed);
        // The 2.5 s settle gives any poll that survived the close time to see the scan before the
        // logged-out assert.
        AppHarness.settle(2500);
        assertFalse(SessionUtils.isLoggedIn());

        my.findViewById(R.id.loginStateView).performClick();
        Dialog login = waitDialog(LoginDialog.class);
        String url = scan(login);
        // A good scan requests /user/login?code=…. The dialog must then close by itself within 5
        // s, and the tab must show the nickname and ID: followed by the session token.
        assertTrue(url, url.startsWith(AppHarness.server.getBaseUrl() + "/user/login?code="));
        assertTrue(AppHarness.waitFor(() -> !login.isShowing(), 5000));
        assertEquals("林一", text(my, R.id.userStateText));
        String token = SessionUtils.getUserToken();
        assertEquals("ID:" + token, text(my, R.id.userId));

        AppHarness.settle(300);
        my.findViewById(R.id.loginStateView).performClick();
        Dialog info = waitDialog(UserInfoDialog.class);
        assertEquals("昵　称：林一\n用户ID：" + token, text(info, R.id.tv_content));
        // a bind dialog closed while it polls polls no more: its code scanned later binds nothing here
        info.findViewById(R.id.tvBind).performClick();
        Dialog closedBind = waitDialog(BindDialog.class);
        qr(closedBind);
        AppHarness.closeWhilePolling(closedBind);
        scan(closedBind);
        AppHarness.settle(2500);
        // An empty phone after the settle shows that the scan of the closed bind dialog changed
        // nothing in the app.
        assertTrue(TextUtils.isEmpty(SessionUtils.getUserPhone()));

        my.findViewById(R.id.loginStateView).performClick();
        waitDialog(UserInfoDialog.class).findViewById(R.id.tvBind).performClick();
        Dialog bind = waitDialog(BindDialog.class);
        // The bind QR carries the session token in its query, so the scanned address must match it
        // exactly.
        assertEquals(AppHarness.server.getBaseUrl() + "/user/bind?token=" + token, scan(bind));
        assertTrue(AppHarness.waitFor(() -> !bind.isShowing(), 5000));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        AppHarness.settle(300);
        my.findViewById(R.id.loginStateView).performClick();
        Dialog info2 = waitDialog(UserInfoDialog.class);
        // After binding, a masked phone line appears between the nickname and the ID.
        assertEquals("昵　称：林一\n手机号：138****0001\n用户ID：" + token, text(info2, R.id.tv_content));
        // Logout starts MainActivity again. The test opens that intent itself, and the fresh tab
        // shows 点击登录 again with the session gone.
        info2.findViewById(R.id.tvLogout).performClick();
        Intent restart = AppHarness.nextStarted(3000);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(SessionUtils.isLoggedIn());
        View my2 = openMyTab(AppHarness.open(MainActivity.class, restart));
        assertEquals("点击登录", text(my2, R.id.userStateText));
    }

    @Test
    public void j14PayShowsOrderQrAndGatesPlayForAnUnpaidGuest() throws Exception {
        MainActivity main = AppHarness.launch();
        // the guest's pay info needs payment: stored unpaid, the home title follows it
        assertTrue(AppHarness.waitFor(() -> !AppPrefs.isPaid(), 5000));
        MainActivity home = AppHarness.open(MainActivity.class, new Intent(main, MainActivity.class));
        assertEquals("太极▪阴", text(home.getWindow().getDecorView(), R.id.tv_app_name));
        // the pay buttons of the startup update and tips dialogs show an order's QR
        Dialog update = waitDialog(AppUpdateDialog.class);
        update.findViewById(R.id.tvLeft).performClick();
        assertTrue(qr(update).startsWith(AppHarness.server.getBaseUrl() + "/pay/SN"));
        update.dismiss();
        Dialog tips = waitDialog(AppTipsDialog.class);
        tips.findViewById(R.id.tvLeft).performClick();
        assertTrue(qr(tips).startsWith(AppHarness.server.getBaseUrl() + "/pay/SN"));
        tips.findViewById(R.id.tvRight).performClick();

        View my = openMyTab(main);
        // a pay dialog closed before its code shows or while it polls polls no more: its order
        // paid later is not seen
        String earlyUrl = qr(AppHarness.closeBeforeCode(my.findViewById(R.id.contribute), ContributeDialog.class));
        // The order number is the last path segment of the QR address. Marking that order paid on
        // the server after the dialog has closed checks that nothing is still polling it.
        AppHarness.server.markPaid(earlyUrl.substring(earlyUrl.lastIndexOf('/') + 1));
        my.findViewById(R.id.contribute).performClick();
        Dialog closed = waitDialog(ContributeDialog.class);
        String closedUrl = qr(closed);
        AppHarness.closeWhilePolling(closed);
        AppHarness.server.markPaid(closedUrl.substring(closedUrl.lastIndexOf('/') + 1));
        AppHarness.settle(2500);
        assertFalse(AppPrefs.isPaid());

        my.findViewById(R.id.contribute).performClick();
        Dialog pay = waitDialog(ContributeDialog.class);
        String url = qr(pay);
        assertTrue(url, url.startsWith(AppHarness.server.getBaseUrl() + "/pay/SN"));
        assertEquals("微信，扫一扫", text(pay, R.id.tv_title));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.iv_pay_type).getVisibility());
        // While the order is unpaid, 2.5 s of polling must leave the dialog open and the stored
        // state unpaid.
        AppHarness.settle(2500);
        assertTrue(pay.isShowing());
        assertFalse(AppPrefs.isPaid());

        // Once the server marks the live order paid, the dialog must close within 5 s, show the
        // thanks toast and store the paid state.
        AppHarness.server.markPaid(url.substring(url.lastIndexOf('/') + 1));
        assertTrue(AppHarness.waitFor(() -> !pay.isShowing(), 5000));
        assertEquals("感谢支持！！", ShadowToast.getTextOfLatestToast());
        assertTrue(AppPrefs.isPaid());

        // the play gate: an unpaid guest gets the pay dialog first and no player, then plays
        StartupTasks.checkNeedPay(main);
        assertTrue(AppHarness.waitFor(() -> !AppPrefs.isPaid(), 5000));
        IApplication.getInstance().getSystemConfig().setCheck_pay(1);
        MediaDetailsActivity details = AppHarness.open(MediaDetailsActivity.class,
                new Intent(main, MediaDetailsActivity.class).putExtra("source", "itv").putExtra("path", "101"));
        // On the first click no activity starts and the pay dialog shows. A second click on the
        // same episode starts the player, even though the user is still unpaid.
        assertNull(playFirst(details));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ContributeDialog);
        assertEquals(MediaPlayActivity.class.getName(), playFirst(details).getComponent().getClassName());
        // a vip user plays at once
        AppPrefs.setPayStatus(false);
        SessionUtils.saveUser(new Gson().fromJson("{\"token\":\"tk-zhou\",\"vip\":1}", User.class));
        StartupTasks.checkNeedPay(main);
        assertTrue(AppHarness.waitFor(AppPrefs::isPaid, 5000));
        assertEquals(MediaPlayActivity.class.getName(), playFirst(details).getComponent().getClassName());
    }

    /** Clicks the first episode on the details page; returns the activity it starts, or null. */
    private static Intent playFirst(MediaDetailsActivity details) {
        RecyclerView list = details.findViewById(R.id.playRecyclerview);
        // Waits up to 8 s for the first row of the episode list to be laid out. nextStarted gives
        // null when nothing starts within 1.5 s, which the gate assert relies on.
        AppHarness.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null, 8000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return AppHarness.nextStarted(1500);
    }

    @Test
    public void j15SettingsMenuRowsChangeAndStore() throws Exception {
        MainActivity main = AppHarness.launch();
        View my = openMyTab(main);
        my.findViewById(R.id.set).performClick();
        LinearLayout rows = waitDialog(MainSettingDialog.class).findViewById(R.id.scrollContaner);
        // Rows are read as flat texts. Each option row gives its label with the dash and then the
        // current choice, the auto-switch row gives its label and a √ while it is on, and three
        // action rows follow.
        assertEquals(Arrays.asList("内核选择 — ", "IJK内核", "解码方式 — ", "硬解码", "渲染方式 — ", "Texture",
                "屏幕比例 — ", "默认比例", "自动换源　", "√", "资源配置", "设备信息", "检查更新"), AppHarness.texts(rows));
        // the second option of each of the four option rows
        for (int i = 0; i < 4; i++) {
            View row = rows.getChildAt(i);
            row.findViewById(R.id.funcItem).performClick();
            LinearLayout sub = row.findViewById(R.id.subFuncWap);
            assertEquals(View.VISIBLE, sub.getVisibility());
            sub.getChildAt(1).findViewById(R.id.tv_sitem).performClick();
            AppHarness.settle(50);
        }
        // Row 4 turns auto source off. The stored values then read video type 2, hardware decoding
        // off, render type 1, video size 1 and auto source off.
        rows.getChildAt(4).findViewById(R.id.funcItem).performClick();
        assertEquals(Arrays.asList(2, false, 1, 1, false), Arrays.asList(AppPrefs.getVideoType(),
                AppPrefs.isMediaCodec(), AppPrefs.getRenderType(), AppPrefs.getVideoSize(), AppPrefs.isAutoSource()));

        AppHarness.settle(50);
        // Children 5, 6 and 7 are 资源配置, 设备信息 and 检查更新, in the same order as the texts above.
        rows.getChildAt(6).findViewById(R.id.funcItem).performClick();
        Dialog device = waitDialog(DeviceInfoDialog.class);
        assertTrue(text(device, R.id.tv_content), text(device, R.id.tv_content).startsWith("APP版本：1.0(1)\n安卓版本："));
        device.dismiss();

        // Any update dialog still up from startup is dismissed first, so the dialog waited for
        // below is the one opened by row 7.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AppUpdateDialog) d.dismiss();
        AppHarness.settle(50);
        rows.getChildAt(7).findViewById(R.id.funcItem).performClick();
        Dialog update = waitDialog(AppUpdateDialog.class);
        assertEquals("发现新版本 1.1", text(update, R.id.tv_title));
        update.dismiss();

        // reopened, the menu shows the stored choices
        waitDialog(MainSettingDialog.class).dismiss();
        AppHarness.settle(50);
        my.findViewById(R.id.set).performClick();
        rows = waitDialog(MainSettingDialog.class).findViewById(R.id.scrollContaner);
        // When the menu is reopened, the rows show EXO, 软解码, Surface and 16:9, and the auto row
        // appears without √, matching the stored values.
        assertEquals(Arrays.asList("内核选择 — ", "EXO内核", "解码方式 — ", "软解码", "渲染方式 — ", "Surface",
                "屏幕比例 — ", "比例16:9", "自动换源", "资源配置", "设备信息", "检查更新"), AppHarness.texts(rows));

        rows.getChildAt(5).findViewById(R.id.funcItem).performClick();
        Intent next = AppHarness.nextStarted(3000);
        assertEquals(SourceConfigActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void j16SourceConfigOffSourcesLeaveTheNextLaunch() throws Exception {
        AppHarness.launch();
        // sourceDefines lists every source, and the config list must show their names in the same
        // order.
        List<SourceDefine> all = IApplication.getInstance().sourceDefines;
        SourceConfigActivity config = AppHarness.open(SourceConfigActivity.class, new Intent());
        RecyclerView list = config.findViewById(R.id.sourceRv);
        AppHarness.settle(300);
        List<String> names = new ArrayList<>();
        for (SourceDefine d : all) names.add(d.getName());
        assertEquals(names, AppHarness.texts(list));
        // Clicking row 1 unchecks it: its icon becomes ic_check_no, and its source is the only
        // filtered source stored.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHarness.settle(100);
        ImageView check = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivCheck);
        assertEquals(R.drawable.ic_check_no, Shadows.shadowOf(check.getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList(all.get(1).getSource()), AppPrefs.getFilterSources());

        // After a second launch, secondarySourceDefines must equal sourceDefines with the filtered
        // source at index 1 removed, in the same order.
        AppHarness.launch();
        List<String> shown = new ArrayList<>();
        for (SourceDefine d : IApplication.getInstance().secondarySourceDefines) shown.add(d.getSource());
        List<String> expected = new ArrayList<>();
        for (SourceDefine d : IApplication.getInstance().sourceDefines) expected.add(d.getSource());
        expected.remove(1);
        assertEquals(expected, shown);
    }

    /** Off a TV the login runs in the site's login page, whose script hands the user back. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
    public void webLoginTakesTheUserOnlyFromTheSitePage() throws Exception {
        MainActivity main = AppHarness.launch();
        View my = openMyTab(main);
        my.findViewById(R.id.loginStateView).performClick();
        Intent intent = AppHarness.nextStarted(3000);
        // Without the television qualifier, clicking login starts an activity that receives the
        // site's /user/login address in its url extra, instead of showing a QR dialog.
        assertEquals(AppHarness.server.getBaseUrl() + "/user/login", intent.getStringExtra("url"));
        WebViewActivity web = AppHarness.open(WebViewActivity.class, intent);
        ShadowWebView page = Shadows.shadowOf((WebView) web.findViewById(R.id.xWebview));
        // The page's script interface is registered under the name iKu. loginOk is called by
        // reflection, as the page script would call it, and setAccessible lets the call through
        // even when the interface class is not public.
        Object iKu = page.getJavascriptInterface("iKu");
        Method loginOk = iKu.getClass().getMethod("loginOk", String.class);
        loginOk.setAccessible(true);
        String user = "{\"token\":\"tk-zhou\",\"nickname\":\"小周\",\"vip\":1}";
        // While the page reports another host, loginOk leaves the user logged out. Only after
        // onPageStarted reports the intent's own URL does the same call log in, finish the
        // activity and update the tab.
        page.getWebViewClient().onPageStarted(null, "http://127.0.0.2/user/login", null);
        loginOk.invoke(iKu, user);
        assertFalse(SessionUtils.isLoggedIn());
        page.getWebViewClient().onPageStarted(null, intent.getStringExtra("url"), null);
        loginOk.invoke(iKu, user);
        AppHarness.settle(100);
        assertTrue(web.isFinishing());
        assertEquals("小周", text(my, R.id.userStateText));
        assertEquals("ID:tk-zhou", text(my, R.id.userId));
    }
}
