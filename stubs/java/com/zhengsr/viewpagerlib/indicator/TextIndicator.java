// Stand-in for viewpagerlib's TextIndicator: shows the page number as "current/total".
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zhengsr.viewpagerlib.bean.PageBean;

public class TextIndicator extends TextView {

    public TextIndicator(Context context) {
        this(context, null);
    }

    public TextIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPagerData(PageBean bean, ViewPager viewPager) {
        int count = bean.datas == null ? 0 : bean.datas.size();
        if (count == 0) return;
        setText((viewPager.getCurrentItem() % count + 1) + "/" + count);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setText((position % count + 1) + "/" + count);
            }
        });
    }
}
