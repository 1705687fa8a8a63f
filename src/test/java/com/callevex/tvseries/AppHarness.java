package com.callevex.tvseries;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callevex.tvseries.activity.LauncherActivity;
import com.lib.net.HttpRequests;
import com.lib.util.ToastUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StandInServer;

/**
 * Runs the app the way a user starts it: the stand-in server, AppConfig pointed at it, the
 * launcher's permissions granted, and the main looper run while the network answers.
 */
public final class AppHarness {
    public static StandInServer server;

    public static String startServer() throws Exception {
        server = new StandInServer();
        String base = server.start();
        // All three AppConfig URLs and the HttpRequests base point at the server started here.
        AppConfig.siteUrl = base;
        AppConfig.siteUrlV2 = base;
        AppConfig.apiUrl = base;
        HttpRequests.setBaseUrl(base);
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any activity starts, so the launcher finds its storage permissions held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        resetSourceClients();
        // each test starts with no toast shown, so the one-second toast throttle spans no two tests
        ToastUtils.lastShowTime = 0;
        return base;
    }

    public static void stopServer() {
        if (server != null) server.stop();
    }

    /**
     * Runs the main looper, its clock kept in step with real time, until the condition holds or
     * the time is up; returns the condition.
     */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            // idleFor moves the looper clock 20 ms and runs what falls due; the sleep gives server
            // threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Example: 1000 ms gives about 25 rounds of 20 ms idle plus 20 ms sleep.
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with false, without checking the condition again.
                return false;
            }
        } while (System.currentTimeMillis() < end);
        // One last check after the time is up, so a condition met during the final round counts.
        return condition.getAsBoolean();
    }

    /** Runs the looper for a while, for requests whose end shows no flag. */
    public static void settle(long millis) {
        // The condition never holds, so this always runs the full time.
        waitFor(() -> false, millis);
    }

    /** The next activity the app asked to start, within the time given, or null. */
    public static Intent nextStarted(long millis) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each start is seen only once
        // across calls.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** Starts an activity from the intent the app sent and runs it to resumed. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches LauncherActivity and follows it to MainActivity. */
    public static MainActivity launch() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = nextStarted(20000);
        // The first start within 20 s must be MainActivity; anything else, or nothing, fails the
        // launch.
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("launcher did not open MainActivity: " + next);
        }
        // the launcher does not wait for the system config, which the home screen reads once when it
        // is made: as on a device whose splash took its time, the config is there first
        waitFor(() -> IApplication.getInstance().getSystemConfig() != null, 5000);
        MainActivity main = open(MainActivity.class, next);
        // Lets the home screen's first requests answer before the test looks at it.
        settle(1500);
        return main;
    }

    /** The texts of the TextViews shown under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, GONE and INVISIBLE alike.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped; the list is in depth-first order and keeps duplicates.
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The text of the QR code an ImageView shows, read as a phone would (clear pixels as white). */
    public static String qrText(android.widget.ImageView view) throws Exception {
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // RGBLuminanceSource ignores alpha, so a fully clear pixel would count by its colour
        // channels alone.
        for (int i = 0; i < pixels.length; i++) if ((pixels[i] >>> 24) == 0) pixels[i] = 0xFFFFFFFF;
        // QRCodeReader throws when no code is found, hence the throws clause.
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /**
     * Drops the source clients' singletons: they keep the host of the server they first met, and
     * each test starts its own server in the same JVM.
     */
    private static void resetSourceClients() throws Exception {
        for (String name : new String[]{"BidiSourceClient", "CookieVodSource", "FtuanSource", "GdysSource",
                "HtmlVodScraper", "JsonVodSource", "KkanSource"}) {
            // Each listed class must have a static field named instance, or startServer fails
            // here.
            java.lang.reflect.Field instance = Class.forName("com.callevex.tvseries.bidi." + name).getDeclaredField("instance");
            instance.setAccessible(true);
            // A null target is allowed because the field is static.
            instance.set(null, null);
        }
    }

    /** The shown view under the root whose text is the text, or null. */
    public static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        // Whole-text match only; the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the clickable view that holds the text; false when none is shown. */
    public static boolean click(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        return v != null && v.performClick();
    }

    /** Opens a dialog by its button and closes it by back before its code arrives; the reply comes after. */
    public static <T extends Dialog> T closeBeforeCode(View button, Class<T> type) {
        T dialog;
        // Click, wait and back all run while this thread holds the server object's lock; the
        // settle below runs after release.
        synchronized (server) {
            button.performClick();
            waitFor(() -> shown(type) != null, 5000);
            dialog = shown(type);
            // The dialog must show within 5 s; otherwise it is null here.
            dialog.onBackPressed();
        }
        settle(300);
        return dialog;
    }

    /** Closes a dialog showing its code by back while its first poll waits on the server; the reply comes after. */
    public static void closeWhilePolling(Dialog dialog) {
        synchronized (server) {
            // Inside the lock, the 1.3 s settle lets the dialog reach its first poll before back
            // is pressed.
            settle(1300);
            dialog.onBackPressed();
        }
        settle(300);
    }

    /** The last shown dialog of the type that is still showing, or null. */
    public static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Later matches overwrite earlier ones, so the most recently shown one is returned.
            if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
        }
        return found;
    }
}
