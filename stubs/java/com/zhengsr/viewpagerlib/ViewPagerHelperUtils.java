// Stand-in for viewpagerlib's ViewPagerHelperUtils: sets how long a ViewPager takes to slide to another page.
package com.zhengsr.viewpagerlib;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerHelperUtils {

    public static void initSwitchTime(Context context, ViewPager viewPager, int time) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new FixedScroller(context, time));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 每次翻页都用固定的时长
     */
    static class FixedScroller extends Scroller {

        private final int duration;

        FixedScroller(Context context, int duration) {
            super(context, new DecelerateInterpolator());
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
