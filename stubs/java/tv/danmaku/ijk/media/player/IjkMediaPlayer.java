// Stand-in for ijkplayer's IjkMediaPlayer: the option categories and log level the app passes to the player.
package tv.danmaku.ijk.media.player;

/**
 * Holds only these constants, with no player methods, unlike ijkplayer's IjkMediaPlayer.
 */
public class IjkMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int IJK_LOG_SILENT = 8;
}
