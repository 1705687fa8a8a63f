/*
 * Looks up source configurations held in the stored main site; findSource scans the new list that
 * getAllSources builds on each call.
 */
package com.callevex.tvseries.config;

import com.callevex.tvseries.model.SourceConfig;
import com.callevex.tvseries.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class SourceConfigs {
    public static List<SourceConfig> getAllSources() {
        ArrayList<SourceConfig> result = new ArrayList<>();
        if (AppPrefs.getMainSite() != null) {
            result.addAll(AppPrefs.getMainSite().sites);
        }
        return result;
    }

    /**
     * Returns the first config whose source equals the argument, or null when none matches or no
     * main site is stored.
     */
    public static SourceConfig findSource(String source) {
        List<SourceConfig> sources = getAllSources();
        for (SourceConfig item : sources) {
            if (item.source.equals(source)) {
                return item;
            }
        }
        return null;
    }
}
