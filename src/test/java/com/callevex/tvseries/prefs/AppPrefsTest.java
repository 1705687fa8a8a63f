/*
 * Tests the watch history that AppPrefs keeps in Hawk storage: newest-first order, one entry per
 * title, removal of a single entry and clearing the whole list. Hawk is built before every test on
 * a bare Application, and AppPrefs reads and writes the history through it.
 */
package com.callevex.tvseries.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.callevex.tvseries.model.HistoryEntity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPrefsTest {

    @Before
    public void initHawk() {
        // @Config supplies a plain Application, so the app's own startup code doesn't run; Hawk is
        // built on it here.
        Hawk.init(RuntimeEnvironment.getApplication()).build();
    }

    /**
     * Only name and source are set, which is enough because entries are told apart by name.
     */
    private static HistoryEntity history(String name, String source) {
        HistoryEntity entity = new HistoryEntity();
        entity.setName(name);
        entity.setSource(source);
        return entity;
    }

    @Test
    public void newestSavedEntryComesFirst() {
        AppPrefs.saveHistory(history("A", "s1"));
        AppPrefs.saveHistory(history("B", "s1"));
        List<HistoryEntity> list = AppPrefs.getHistory();
        assertEquals(2, list.size());
        // The newest entry comes first.
        assertEquals("B", list.get(0).getName());
        assertEquals("A", list.get(1).getName());
    }

    @Test
    public void savingATitleAgainKeepsOneEntryForIt() {
        AppPrefs.saveHistory(history("A", "s1"));
        AppPrefs.saveHistory(history("B", "s1"));
        // The same name A with a new source s2 replaces the old A and moves to the front.
        AppPrefs.saveHistory(history("A", "s2"));
        List<HistoryEntity> list = AppPrefs.getHistory();
        assertEquals(2, list.size());
        assertEquals("A", list.get(0).getName());
        assertEquals("s2", list.get(0).getSource());
        assertEquals("B", list.get(1).getName());
    }

    @Test
    public void removeHistoryDeletesOnlyTheMatchingEntry() {
        AppPrefs.saveHistory(history("A", "s1"));
        AppPrefs.saveHistory(history("B", "s1"));
        // Removing A leaves only B.
        AppPrefs.removeHistory(history("A", "s1"));
        List<HistoryEntity> list = AppPrefs.getHistory();
        assertEquals(1, list.size());
        assertEquals("B", list.get(0).getName());
    }

    @Test
    public void clearIkuHistoryRemovesTheWholeList() {
        AppPrefs.saveHistory(history("A", "s1"));
        AppPrefs.clearIkuHistory();
        // After clearing, getHistory returns null rather than an empty list.
        assertNull(AppPrefs.getHistory());
    }
}
