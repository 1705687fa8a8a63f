package com.lib.util;

import android.content.Context;

/**
 * 尺寸换算工具类
 */
public class DensityUtils {

    /**
     * dp to pixels at the screen density, rounded to the nearest pixel (negative values too).
     */
    public static int dpToPx(Context context, float dp) {
        // Example: 10.5 dp at density 1.5 gives 15.75, rounded to 16 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
