// Stand-in for GSYVideoPlayer's ijk engine manager: an engine is a renderer, here only a name and a log level.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {

    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
