// Stand-in for utilcode's PathUtils: the external storage path and the app's internal files path.
package com.blankj.utilcode.util;

import android.os.Environment;

public final class PathUtils {

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getInternalAppFilesPath() {
        return Utils.getApp().getFilesDir().getAbsolutePath();
    }
}
