// Stand-in for GSYVideoPlayer's OrientationUtils: keeps the screen type of the player's activity; no sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class OrientationUtils {

    private Activity mActivity;
    private GSYVideoView mVideoPlayer;
    private int mScreenType;

    public OrientationUtils(Activity activity, GSYVideoView videoPlayer) {
        mActivity = activity;
        mVideoPlayer = videoPlayer;
    }

    public void setScreenType(int screenType) {
        mScreenType = screenType;
    }

    public void releaseListener() {
        mActivity = null;
        mVideoPlayer = null;
    }
}
