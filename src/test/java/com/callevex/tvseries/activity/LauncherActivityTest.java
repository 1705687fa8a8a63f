/*
 * Drives the launcher screen under Robolectric against the harness's local server and checks what
 * start-up leaves behind. On success that is loaded source definitions and configs, a refreshed
 * stored user and saved ads. When a request fails, the splash stays up with a toast. Each test
 * starts the server itself and tearDown stops it. The permission test answers the permission
 * fragment by hand, then waits for the intent that opens the main screen.
 */
package com.callevex.tvseries.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.callevex.tvseries.AppHarness;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.MainActivity;
import com.callevex.tvseries.model.User;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.SessionUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class LauncherActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so a server started in one test doesn't
        // stay running into the next.
        AppHarness.stopServer();
    }

    @Test
    public void j1StartLoadsSourcesConfigsUserAndAdsThenOpensMain() throws Exception {
        AppHarness.startServer();
        User stored = new User();
        stored.setToken("tk-zhou");
        stored.setNickname("old name");
        // A user with a token is saved before launch so start-up has a session to refresh. Its
        // nickname is a value the backend reply replaces, which the nickname assertion below
        // detects.
        SessionUtils.saveUser(stored);

        MainActivity main = AppHarness.launch();

        IApplication app = IApplication.getInstance();
        assertFalse(main.isFinishing());
        assertFalse(app.sourceDefines.isEmpty());
        // Checks that the secondary list has one entry per primary definition, by size only.
        assertEquals(app.sourceDefines.size(), app.secondarySourceDefines.size());
        assertNotNull(app.getCurrentVideoConfig());
        assertNotNull(app.getSystemConfig());
        // the stored user is refreshed from the backend, the ads are kept for the next start
        assertEquals("小周", SessionUtils.getCurrentUser().getNickname());
        assertEquals("splash", AppPrefs.getAdImages().get(0).getType());
    }

    @Test
    public void j1FailedSourceRequestKeepsTheSplashWithItsToast() throws Exception {
        AppHarness.startServer();
        // The source-definition endpoint answers 500, so start-up cannot load the sources it needs
        // to go on.
        AppHarness.server.fail("/itv/video/source/define", 500);

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        // Null after 3000 ms means no activity was started, so the launcher never moved on to the
        // main screen.
        assertNull(AppHarness.nextStarted(3000));
        assertFalse(launcher.isFinishing());
        assertEquals("网络请求故障，请重启APP！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j1DeniedStoragePermissionStillOpensMain() throws Exception {
        AppHarness.startServer();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Both storage permissions are denied in the shadow application before launch, so the
        // permission request fragment tagged "acp" is shown.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The fragment may not be added yet when setup returns; waiting up to 3 s keeps the lookup
        // below from returning null.
        AppHarness.waitFor(() -> launcher.getFragmentManager().findFragmentByTag("acp") != null, 3000);
        // the user answers 拒绝: only updates need the permission
        Fragment request = launcher.getFragmentManager().findFragmentByTag("acp");
        // Delivers the user's answer straight to the fragment, as the system would, with both
        // permissions denied in the order they were requested.
        request.onRequestPermissionsResult(0x3c, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了读写SD卡，不能更新APP", ShadowToast.getTextOfLatestToast());

        Intent next = AppHarness.nextStarted(20000);
        while (next != null && next.getComponent() == null) next = AppHarness.nextStarted(20000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
