/*
 * Minimal player contract: duration, pause state, play-when-ready, playback state, position and
 * seeking.
 */
package app.player.media;

public interface PlaybackControl {
    long getDuration();

    boolean isPaused();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackState();

    long getCurrentPosition();

    void seekTo(long seekPosition);
}
