/*
 * Launches the main activity against the server that AppHarness runs, and checks startup tasks,
 * the stored third-party login, and how server error codes change app state. Each test changes
 * server behaviour with fail, setUpdate or watchAds before the step that needs it, then waits with
 * AppHarness.waitFor or a fixed settle. Dialogs are found with shown() and read through texts(),
 * and started activities are taken with nextStarted(). tearDown stops the server after each test.
 */
package com.callevex.tvseries.helper;

import static com.callevex.tvseries.AppHarness.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;

import com.blankj.utilcode.util.PathUtils;
import com.callevex.tvseries.AppHarness;
import com.callevex.tvseries.MainActivity;
import com.callevex.tvseries.R;
import com.callevex.tvseries.activity.MediaDetailsActivity;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.model.TtdLoginEntity;
import com.callevex.tvseries.model.User;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.SessionUtils;
import com.callevex.tvseries.view.dialog.AdStatusDialog;
import com.callevex.tvseries.view.dialog.AppTipsDialog;
import com.callevex.tvseries.view.dialog.AppUpdateDialog;
import com.google.gson.Gson;
import com.lib.net.ResultCallback;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * J20 startup tasks, J21 third-party source login and J22 server error codes, run from the
 * launched app against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class StartupJobsTest {

    @After
    public void tearDown() {
        // Each test starts its own server, so each one is stopped here.
        AppHarness.stopServer();
    }

    /** The shown dialog of that class that opened last, or null. */
    private static List<String> texts(Dialog dialog) {
        // The text is read from the dialog window's decor view; tests check it with contains.
        return AppHarness.texts(dialog.getWindow().getDecorView());
    }

    private static void pressBack(Dialog dialog) {
        // A full back press needs both the down and the up event; settle then gives the dialog 100
        // ms to react.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHarness.settle(100);
    }

    /**
     * Starts the server on a device whose storage is mounted, where the APK is saved. FileProvider
     * keeps the roots of the last test's storage in a static cache: it is emptied first.
     */
    private static void startWithStorage() throws Exception {
        AppHarness.startServer();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This is a private field read by reflection; getDeclaredField throws if it is renamed.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static void assertInstallIntent() {
        // Waits up to 15000 ms for the next started intent; null means nothing started.
        Intent install = AppHarness.nextStarted(15000);
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // This MIME type marks the intent as an APK install.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void j20StartupTasksShowTipsAndUpdateThenInstall() throws Exception {
        startWithStorage();
        AppHarness.launch();
        // The tips and update dialogs both appear at startup, so the test waits for both.
        assertTrue(AppHarness.waitFor(() -> shown(AppTipsDialog.class) != null && shown(AppUpdateDialog.class) != null, 10000));
        assertTrue(texts(shown(AppTipsDialog.class)).contains("欢迎使用"));
        AppUpdateDialog update = shown(AppUpdateDialog.class);
        assertTrue(texts(update).contains("发现新版本 1.1"));
        assertTrue(texts(update).contains("1. 首页加载更快\n2. 修复播放记录丢失"));
        // spider module downloaded and its version kept; the guest's pay info says unpaid
        assertTrue(AppHarness.waitFor(() -> AppPrefs.getSpiderVersion() == 1, 5000));
        assertTrue(new File(PathUtils.getInternalAppFilesPath() + "/module/module.jar").exists());
        assertTrue(AppHarness.waitFor(() -> !Hawk.get("payStatus", true), 5000));

        // tvRight is the update dialog's confirm button.
        update.findViewById(R.id.tvRight).performClick();
        assertInstallIntent();
        assertFalse(update.isShowing());
        // Accepting the update records 2 as the last version.
        assertEquals(2, AppPrefs.getLastVersion());
    }

    @Test
    public void j20FailedModuleDownloadKeepsTheOldModule() throws Exception {
        startWithStorage();
        File module = new File(PathUtils.getInternalAppFilesPath() + "/module/module.jar");
        module.getParentFile().mkdirs();
        Files.write(module.toPath(), "old".getBytes());
        // The module URL answers 500, so the download fails.
        AppHarness.server.fail("/download/module.jar", 500);
        AppHarness.launch();
        // Nothing marks the end of startup, so the test waits a fixed 2000 ms.
        AppHarness.settle(2000);
        // The version stays 0 and the file still reads "old": the failed download replaced
        // nothing.
        assertEquals(0, AppPrefs.getSpiderVersion());
        assertEquals("old", new String(Files.readAllBytes(module.toPath())));
    }

    @Test
    public void j20ForcedUpdateStaysAndAdGatedUpdateWaitsForTheAd() throws Exception {
        startWithStorage();
        // With updateType 2, back closes the tips dialog but the update dialog stays open.
        AppHarness.server.setUpdate("updateType", 2);
        MainActivity main = AppHarness.launch();
        assertTrue(AppHarness.waitFor(() -> shown(AppTipsDialog.class) != null && shown(AppUpdateDialog.class) != null, 10000));
        AppTipsDialog tips = shown(AppTipsDialog.class);
        AppUpdateDialog forced = shown(AppUpdateDialog.class);
        pressBack(tips);
        pressBack(forced);
        assertFalse(tips.isShowing());
        assertTrue(forced.isShowing());

        // updateType 5 gates the update behind an ad, and calling delayedInit again brings up a
        // new update dialog.
        AppHarness.server.setUpdate("updateType", 5);
        StartupTasks.delayedInit(main);
        // The != forced check makes the wait pass only for the new dialog, not the forced one that
        // is still showing.
        assertTrue(AppHarness.waitFor(() -> shown(AppUpdateDialog.class) != forced && shown(AppUpdateDialog.class) != null, 10000));
        AppUpdateDialog gated = shown(AppUpdateDialog.class);
        // an ad dialog closed before its QR arrives, or while a poll waits on the server, polls no
        // more: the ad watched later starts nothing
        AppHarness.closeBeforeCode(gated.findViewById(R.id.tvRight), AdStatusDialog.class);
        AppHarness.server.watchAds();
        AppHarness.settle(2000);
        // No success toast means no poll outlived its closed dialog.
        assertNotEquals("广告观看成功！！", ShadowToast.getTextOfLatestToast());
        gated.findViewById(R.id.tvRight).performClick();
        assertTrue(AppHarness.waitFor(() -> shown(AdStatusDialog.class) != null
                && texts(shown(AdStatusDialog.class)).contains("扫码观看广告后即可更新"), 10000));
        AppHarness.closeWhilePolling(shown(AdStatusDialog.class));
        AppHarness.server.watchAds();
        AppHarness.settle(3000);
        assertNotEquals("广告观看成功！！", ShadowToast.getTextOfLatestToast());

        gated.findViewById(R.id.tvRight).performClick();
        assertTrue(AppHarness.waitFor(() -> shown(AdStatusDialog.class) != null
                && texts(shown(AdStatusDialog.class)).contains("扫码观看广告后即可更新"), 10000));
        AdStatusDialog ad = shown(AdStatusDialog.class);
        // Before the ads are watched, nothing starts within 2500 ms and the ad dialog stays open.
        assertNull(AppHarness.nextStarted(2500));
        assertTrue(ad.isShowing());

        AppHarness.server.watchAds();
        // Once the ads are watched, the poll sees it, starts the install and closes the ad dialog.
        assertInstallIntent();
        assertFalse(ad.isShowing());
    }

    @Test
    public void j21ThirdPartySourceLoginStoresTokenAndSendsIt() throws Exception {
        AppHarness.startServer();
        MainActivity main = AppHarness.launch();
        // Launch stores a login for the vip source only; itv has none.
        TtdLoginEntity login = AppPrefs.getTrdLogin("vip");
        assertNotNull(login);
        assertTrue(login.getToken().startsWith("trd"));
        assertNull(AppPrefs.getTrdLogin("itv"));

        // the member source answers a play request only with the stored trdToken and tid headers
        MediaPlayEntity[] play = new MediaPlayEntity[1];
        MediaApi.getPlayInfo("vip", "101/1", new ResultCallback<MediaPlayEntity>(main, MediaPlayEntity.class) {
            @Override
            public void onSuccess(MediaPlayEntity result) {
                play[0] = result;
            }
        });
        assertTrue(AppHarness.waitFor(() -> play[0] != null, 10000));
        // The play type is encrypt, and the play headers carry the stored login's tid.
        assertEquals("encrypt", play[0].getType());
        assertTrue(play[0].getPlayHeaders().contains(login.getTid()));
    }

    @Test
    public void j22ServerErrorCodes() throws Exception {
        AppHarness.startServer();
        SessionUtils.saveUser(new Gson().fromJson("{\"token\":\"tk-zhou\",\"vip\":1,\"nickname\":\"小周\"}", User.class));
        // the vip user is marked paid at startup, then 888 on the app tips clears it
        AppHarness.server.fail("/api/system/appAds", 888);
        MainActivity main = AppHarness.launch();
        assertTrue(AppHarness.waitFor(() -> !Hawk.get("payStatus", true), 10000));
        // While appAds answers 888, no tips dialog is shown.
        assertNull(shown(AppTipsDialog.class));
        // The token is kept so the reload that 801 causes can be detected later.
        String token = AppPrefs.getTrdLogin("vip").getToken();

        // on the details page: 900 on the ad shows the watch-ad dialog, 801 reloads the sources
        AppPrefs.setPayStatus(true);
        AppHarness.server.fail("/api/ad/goods", 900);
        AppHarness.server.fail("/itv/video/collectState", 801);
        MediaDetailsActivity details = AppHarness.open(MediaDetailsActivity.class, new Intent(main, MediaDetailsActivity.class)
                .putExtra("source", "itv").putExtra("path", "101").putExtra("name", "长河落日"));
        assertTrue(AppHarness.waitFor(() -> shown(AdStatusDialog.class) != null, 10000));
        assertFalse(Hawk.get("payStatus", true));
        // The 801 on collectState reloads the third-party logins, which gives vip a new token.
        assertTrue(AppHarness.waitFor(() -> !token.equals(AppPrefs.getTrdLogin("vip").getToken()), 10000));
        // Dismissed so the collect click reaches the details page.
        shown(AdStatusDialog.class).dismiss();

        // 999 on collect logs out and restarts the home screen
        AppHarness.server.fail("/itv/video/collect", 999);
        details.findViewById(R.id.ll_collect).performClick();
        Intent restart = AppHarness.nextStarted(8000);
        assertNotNull(restart);
        // The restart intent targets MainActivity.
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(SessionUtils.isLoggedIn());
        assertTrue(details.isFinishing());
    }
}
