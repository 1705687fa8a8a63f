// Stand-in for GSYVideoPlayer's GSYVideoManager: holds the engine options and the player now playing.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.List;

public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    private List<VideoOptionModel> optionModelList;
    private GSYVideoView listener;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /**
     * 停止当前播放的视频
     */
    public static void releaseAllVideos() {
        // Only tells the current view that playback completed; GSYVideoManager also releases its
        // media player at this point.
        GSYVideoView player = instance().listener;
        if (player != null) {
            player.onCompletion();
        }
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public GSYVideoView listener() {
        return listener;
    }

    public void setListener(GSYVideoView listener) {
        this.listener = listener;
    }
}
