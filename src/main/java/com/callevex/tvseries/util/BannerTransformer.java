/*
 * Shrinks ViewPager pages vertically by their distance from the centre, leaving the centred page
 * at full height.
 */
package com.callevex.tvseries.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 自定义的页面动画
 */
public class BannerTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -4) {
            page.setScaleY(0.82f);
        } else if (position <= -2) {
            // Scale is 0.82 plus 0.18 times (1 minus the distance), floored at 0.82: position 0
            // gives 1.0, position 0.5 gives 0.91, and a distance of 1 or more gives 0.82.
            page.setScaleY(Math.max(0.82f, 0.82f + (1 - Math.abs(position)) * 0.18f));
        } else if (position <= 1) {
            page.setScaleY(Math.max(0.82f, 0.82f + (1 - Math.abs(position)) * 0.18f));
        } else if (position <= 3) {
            page.setScaleY(Math.max(0.82f, 0.82f + (1 - Math.abs(position)) * 0.18f));
        } else {
            page.setScaleY(0.82f);
        }
    }
}
