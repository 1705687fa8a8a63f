// Stand-in for utilcode's ConvertUtils (obfuscated as e): c = dp2px.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class e {

    public static int c(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
