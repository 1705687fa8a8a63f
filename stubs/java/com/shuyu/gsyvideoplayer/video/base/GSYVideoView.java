// Stand-in for GSYVideoPlayer's GSYVideoView: a player view without a video engine. It keeps the url,
// headers, title, seek position, speed and state, moves through the play states and fires VideoAllCallBack.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class GSYVideoView extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected long mSeekOnStart = -1;
    protected float mSpeed = 1;
    protected VideoAllCallBack mVideoAllCallBack;

    // 播放进度：暂停时的位置，以及开始计时的时刻
    protected long mPosition;
    protected long mPlayingSince;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
    }

    public abstract int getLayoutId();

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mUrl = url;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        if (setUp(url, cacheWithPlay, cachePath, title)) {
            mMapHeadData.clear();
            if (mapHeadData != null) {
                mMapHeadData.putAll(mapHeadData);
            }
            return true;
        }
        return false;
    }

    /**
     * 开始播放：准备好后进入播放状态，从 seekOnStart 开始，并回调 onPrepared
     */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        GSYVideoManager.instance().setListener(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // Preparing ends on a later main-thread turn with no media loaded, unlike GSYVideoPlayer,
        // where the engine reports when it is ready; if a stop or a new setUp changes the state
        // first, the check below drops this post.
        mainHandler.post(() -> {
            if (mCurrentState != CURRENT_STATE_PREPAREING) return;
            mPosition = mSeekOnStart > 0 ? mSeekOnStart : 0;
            mSeekOnStart = -1;
            setStateAndUi(CURRENT_STATE_PLAYING);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
            }
        });
    }

    /**
     * 播放结束（由引擎或测试调用）
     */
    public void onAutoCompletion() {
        mPosition = getCurrentPositionWhenPlaying();
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    /**
     * 播放出错（由引擎或测试调用）
     */
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    /**
     * 被 GSYVideoManager 停止：回到初始状态
     */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mPosition = 0;
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(null);
        }
    }

    /**
     * No widgets change here, unlike GSYVideoPlayer; leaving PLAYING freezes the clock position
     * into mPosition, and entering PLAYING restarts mPlayingSince.
     */
    protected void setStateAndUi(int state) {
        if (mCurrentState == CURRENT_STATE_PLAYING && state != CURRENT_STATE_PLAYING) {
            mPosition = getCurrentPositionWhenPlaying();
        } else if (state == CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PLAYING) {
            mPlayingSince = SystemClock.uptimeMillis();
        }
        mCurrentState = state;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoReset() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mPosition = 0;
    }

    /**
     * 进度归零
     */
    protected void resetProgressAndTime() {
        mPosition = 0;
        mPlayingSince = SystemClock.uptimeMillis();
    }

    public void release() {
        onCompletion();
    }

    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            // The position comes from the clock, not from an engine: mPosition 1000 with 500 ms
            // since mPlayingSince at speed 2 gives 1000 + 500 × 2 = 2000.
            return (int) (mPosition + (SystemClock.uptimeMillis() - mPlayingSince) * mSpeed);
        }
        return mCurrentState == CURRENT_STATE_PAUSE ? (int) mPosition : 0;
    }

    public boolean isInPlayingState() {
        return mCurrentState > CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_AUTO_COMPLETE
                && mCurrentState != CURRENT_STATE_ERROR;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /**
     * soundTouch is ignored here, so only the clock rate changes.
     */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        // 换速前先记下当前位置，之后按新速度计时
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mPosition = getCurrentPositionWhenPlaying();
            mPlayingSince = SystemClock.uptimeMillis();
        }
        mSpeed = speed;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public String getUrl() {
        return mUrl;
    }

    public Map<String, String> getMapHeadData() {
        return mMapHeadData;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }
}
