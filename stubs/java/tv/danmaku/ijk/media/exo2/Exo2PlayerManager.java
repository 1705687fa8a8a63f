// Stand-in for GSYVideoPlayer's ExoPlayer engine manager: only its name is used (PlayerFactory).
package tv.danmaku.ijk.media.exo2;

/**
 * Empty body: none of the ExoPlayer engine handling that GSYVideoPlayer's class provides exists
 * here.
 */
public class Exo2PlayerManager {
}
