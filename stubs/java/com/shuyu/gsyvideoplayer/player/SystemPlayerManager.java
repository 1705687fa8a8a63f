// Stand-in for GSYVideoPlayer's system MediaPlayer engine manager: only its name is used (PlayerFactory).
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager {
}
