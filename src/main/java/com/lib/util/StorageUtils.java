/*
 * Finds the app's cache folder on external storage: the storage root plus subDir, which
 * AppConfig.setCacheSubDir sets.
 */
package com.lib.util;

import android.os.Environment;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

public class StorageUtils {

    public static String subDir = "";

    public static File getCacheDir() {
        // Returns null when external storage is not mounted. Otherwise it returns the File whether
        // or not mkdir succeeded.
        if (!isExternalMounted()) {
            return null;
        }
        File baseDir = new File(getBaseDir());
        if (!baseDir.exists()) {
            baseDir.mkdir();
        }
        return baseDir;
    }

    private static String getBaseDir() {
        return PathUtils.getExternalStoragePath() + subDir;
    }

    private static boolean isExternalMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
