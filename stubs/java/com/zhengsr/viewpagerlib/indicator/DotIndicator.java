// Stand-in part of viewpagerlib's indicators: one dot per page, the dot of the shown page marked by the subclass.
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zhengsr.viewpagerlib.bean.PageBean;

abstract class DotIndicator extends LinearLayout {

    DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addPagerData(PageBean bean, ViewPager viewPager) {
        removeAllViews();
        int count = bean.datas == null ? 0 : bean.datas.size();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundColor(Color.WHITE);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        if (count == 0) return;
        select(viewPager.getCurrentItem() % count);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position % count);
            }
        });
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            mark(getChildAt(i), i == index);
        }
    }

    abstract void mark(View dot, boolean selected);
}
