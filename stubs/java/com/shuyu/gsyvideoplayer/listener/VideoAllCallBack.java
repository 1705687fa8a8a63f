// Stand-in for GSYVideoPlayer's VideoAllCallBack: the playback events the app listens to.
package com.shuyu.gsyvideoplayer.listener;

/**
 * The library declares more events.
 */
public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onClickStartError(String url, Object... objects);

    void onClickStopFullscreen(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
