/*
 * Each of the overridden player callbacks does nothing, so a subclass can extend this and override
 * just the events it handles.
 */
package com.callevex.tvseries.iplayer;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * 播放回调的空实现，只覆写需要的方法
 */
public class EmptyVideoCallBack implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }
}
