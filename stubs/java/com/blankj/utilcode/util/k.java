// Stand-in for utilcode's PathUtils (obfuscated as k): b = getExternalStoragePath, c = getInternalAppFilesPath.
package com.blankj.utilcode.util;

import android.os.Environment;

public final class k {

    public static String b() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String c() {
        return Utils.getApp().getFilesDir().getAbsolutePath();
    }
}
