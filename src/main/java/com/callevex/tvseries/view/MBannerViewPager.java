/*
 * ViewPager banner that can loop endlessly and advance on a timer. When the data list is large
 * enough, the adapter reports 5000 extra pages and maps each position back with a modulo; paging
 * starts near position 2500 so there is room on both sides. A main-looper handler message, 0x1001,
 * moves one page forward and re-posts itself every interval ms. Touches remove that message and a
 * finger lift re-posts it. initBanner must be called to set the adapter, loop mode and indicators.
 */
package com.callevex.tvseries.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zhengsr.viewpagerlib.R;
import com.zhengsr.viewpagerlib.ViewPagerHelperUtils;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.NormalIndicator;
import com.zhengsr.viewpagerlib.indicator.TextIndicator;
import com.zhengsr.viewpagerlib.indicator.TransIndicator;
import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;

import java.util.List;

public class MBannerViewPager extends ViewPager implements View.OnTouchListener{

    /**
     * 是否开启了自动轮播
     */
    private boolean autoPlay;

    /**
     * Delay between automatic page moves, from the looptime attribute, 2000 ms by default.
     */
    private int interval;
    private LayoutInflater inflater;
    /**
     * Set by initBanner from the data size; the handler, getCount and instantiateItem all depend
     * on it.
     */
    private boolean isLoop;
    private int currentPosition;
    private int scrollDuration;
    /**
     * 数据条数达到此值时才循环轮播
     */
    private int minItemCount = 1;


    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Positions below 2500 are not advanced but the tick is still re-posted; with 4 items
            // the pages run 2504, 2505 ... 5000, then 5001 exceeds 5000 and wraps to 2500, item 0,
            // inside a count of 5004.
            if (msg.what == 0x1001) {
                // While isLoop is false the message is not re-posted, so a tick that fires before
                // initBanner ends the chain until startAutoPlay or a touch lift posts it again.
                if (isLoop) {
                    currentPosition = getCurrentItem();
                    if (currentPosition >= 2500) {
                        currentPosition++;
                    }
                    if (currentPosition > 5000) {
                        currentPosition = 2500;
                    }
                    setCurrentItem(currentPosition);
                    handler.sendEmptyMessageDelayed(0x1001, interval);
                }
            }
        }
    };

    public MBannerViewPager(Context context) {
        this(context, null);

    }

    public MBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BannerViewPager);
        // Auto-play comes from the isloop attribute; loop mode (isLoop) is decided separately,
        // from the item count.
        autoPlay = array.getBoolean(R.styleable.BannerViewPager_isloop, false);
        interval = array.getInteger(R.styleable.BannerViewPager_looptime, 2000);
        scrollDuration = array.getInteger(R.styleable.BannerViewPager_switchtime, 600);
        minItemCount = array.getInteger(R.styleable.BannerViewPager_loop_max_count, minItemCount);
        array.recycle();
        inflater = LayoutInflater.from(context);
        this.setOnTouchListener(this);

        // Sets the page switch animation duration, 600 ms by default.
        ViewPagerHelperUtils.initSwitchTime(getContext(), this, scrollDuration);
        if (autoPlay) {
            // The first tick is scheduled before any adapter exists, so initBanner should run
            // within interval ms.
            handler.sendEmptyMessageDelayed(0x1001, interval);
        }

    }

    /**
     * 设置停止自动轮播
     */
    public void stopAutoPlay() {
        if (autoPlay) {
            handler.removeMessages(0x1001);
        }
    }

    /**
     * 设置开始自动轮播
     */
    public void startAutoPlay() {
        if (autoPlay) {
            // Pending ticks are removed first so two chains never run at once.
            handler.removeMessages(0x1001);
            handler.sendEmptyMessageDelayed(0x1001, interval);
        }
    }

    /**
     * 全能初始化方法
     * @param resId 每一页的布局
     * @param offLimit 预加载的页数
     */
    public void initBanner(PageBean bannerOptions, int resId, int offLimit, PageHelperListener listener) {
        // With the default minItemCount of 1, any non-empty list loops.
        if (bannerOptions.datas.size() >= minItemCount) {
            isLoop = true;
        } else {
            isLoop = false;
        }
        PagerAdapter adapter = new CusViewPagerAdapter<>(bannerOptions.datas, resId, listener);
        adapter.notifyDataSetChanged();

        setAdapter(adapter);
        setOffscreenPageLimit(offLimit);
        // Starting at size + 2500 shows item 2500 % size; e.g. 4 items start at 2504, item 0,
        // while 3 items start at 2503, item 1.
        if (isLoop) {
            /**
             * init with center
             */
            setCurrentItem(bannerOptions.datas.size() + 2500);
        } else {
            setCurrentItem(0);
        }
        if (bannerOptions.indicator != null) {

            // Each supported indicator type is checked separately and linked to this pager; any
            // other indicator type is ignored.
            if (bannerOptions.indicator instanceof NormalIndicator) {
                ((NormalIndicator) bannerOptions.indicator).addPagerData(bannerOptions, this);
            }


            if (bannerOptions.indicator instanceof TransIndicator) {
                ((TransIndicator) bannerOptions.indicator).addPagerData(bannerOptions, this);
            }

            if (bannerOptions.indicator instanceof ZoomIndicator) {
                ((ZoomIndicator) bannerOptions.indicator).addPagerData(bannerOptions, this);
            }

            if (bannerOptions.indicator instanceof TextIndicator) {
                ((TextIndicator) bannerOptions.indicator).addPagerData(bannerOptions, this);
            }
        }


    }

    /**
     * 简单设置后，方便使用
     */
    public void setBanner(PageBean bannerOptions,int resId,PageHelperListener listener){
        // Keeps 3 pages loaded on each side of the current one.
        initBanner(bannerOptions,resId,3,listener);
    }


    public class CusViewPagerAdapter<T> extends PagerAdapter {
        PageHelperListener listener;
        List<T> data;
        int layoutId;

        public CusViewPagerAdapter(List<T> data, int layoutId, PageHelperListener listener) {
            this.listener = listener;
            this.data = data;
            this.layoutId = layoutId;
        }

        @Override
        public int getCount() {
            // 5000 extra positions give room to swipe far in both directions from the start point.
            return isLoop ? data.size() + 5000 : data.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is inflated for each position, with no reuse; the view itself is the page
            // key, matched by identity in isViewFromObject and removed in destroyItem.
            View view = inflater.inflate(layoutId, null);
            if (isLoop) {
                // The modulo maps a large looped position back to a data index, e.g. 2506 with 4
                // items is item 2.
                listener.getItemView(view, data.get(position % data.size()));
            } else {
                listener.getItemView(view, data.get(position));
            }
            container.addView(view, 0);
            return view;
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        //触摸时让轮播停下来，抬起后重新开始
        handler.removeMessages(0x1001);
        // Any touch event clears the pending tick; only a finger lift re-posts it, and only when
        // auto-play is on. Returning false leaves the swipe to the ViewPager.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && autoPlay) {
            handler.sendEmptyMessageDelayed(0x1001, interval);
        }
        return false;
    }

}
