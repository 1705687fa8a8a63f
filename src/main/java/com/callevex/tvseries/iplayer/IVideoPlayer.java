/*
 * Standard GSY video player with its own layout and thin public wrappers. Outside code uses them
 * to reset progress, set the display ratio, force a UI state and look up child views. A pause that
 * interrupts playback is also reported through the callback's stop-fullscreen hook.
 */
package com.callevex.tvseries.iplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.callevex.tvseries.R;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 播放器：标准播放器加上自己的布局（时间、选集、设置、返回）
 */
public class IVideoPlayer extends StandardGSYVideoPlayer {

    public IVideoPlayer(Context context) {
        super(context);
    }

    public IVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_player;
    }

    public View getViewById(int id) {
        return findViewById(id);
    }

    /**
     * 切换集数时进度归零
     */
    public void resetProgressState() {
        resetProgressAndTime();
    }

    /**
     * 画面比例，值同 GSYVideoType 的显示类型（0 默认，1 16:9，2 4:3，4 全屏裁剪，-4 全屏拉伸）
     */
    public void setAspectRatio(int type) {
        // The value is stored statically on GSYVideoType, not on this player instance.
        GSYVideoType.setShowType(type);
    }

    /**
     * 按状态刷新界面；-10002 是取播放地址时的等待状态
     */
    public void updateUiForState(int state) {
        setStateAndUi(state);
    }

    /**
     * 暂停时以 "onVideoPause" 通知回调，让界面记下播放位置
     */
    @Override
    public void onVideoPause() {
        // The state is read before super pauses the video, because afterwards it is no longer
        // playing. A pause from any other state sends no notice.
        boolean playing = getCurrentState() == CURRENT_STATE_PLAYING;
        super.onVideoPause();
        if (playing && mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStopFullscreen("onVideoPause", mTitle, this);
        }
    }
}
