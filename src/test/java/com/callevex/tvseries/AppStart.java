package com.callevex.tvseries;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (README): launches the app in Robolectric against the stand-in server and
 * prints what the home screen shows. Not picked up by the test run (its name ends in no "Test").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AppStart {

    @After
    public void tearDown() {
        AppHarness.stopServer();
    }

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + AppHarness.startServer());
        MainActivity main = AppHarness.launch();
        System.out.println("activity: " + main.getClass().getSimpleName() + (main.isFinishing() ? " (finishing)" : " (resumed)"));
        List<String> tabs = new ArrayList<>();
        // Tab names double as the fragment tags looked up below.
        for (int i = 0; i < main.tabAdapter.getItemCount(); i++) tabs.add((String) main.tabAdapter.getItem(i));
        System.out.println("tabs: " + tabs);
        for (String tab : tabs) {
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tab);
            // Only shown tabs are printed; hidden tabs and tabs without a built view are skipped.
            if (fragment == null || fragment.isHidden() || fragment.getView() == null) continue;
            System.out.println("shown tab: " + tab);
            // the tab's rows, scrolled through as a user would with the remote
            Set<String> shown = new LinkedHashSet<>(AppHarness.texts(fragment.getView()));
            RecyclerView rows = fragment.getView().findViewById(R.id.seriesVideoRv);
            // At most ten half-height scrolls, stopping once the list can go no further; without
            // seriesVideoRv only the first screen is printed.
            for (int i = 0; rows != null && i < 10 && rows.canScrollVertically(1); i++) {
                rows.scrollBy(0, rows.getHeight() / 2);
                AppHarness.settle(200);
                shown.addAll(AppHarness.texts(fragment.getView()));
            }
            System.out.println("  " + String.join("\n  ", shown));
        }
    }
}
