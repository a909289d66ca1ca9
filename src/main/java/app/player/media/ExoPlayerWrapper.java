/*
 * Adapts an ExoPlayer SimpleExoPlayer to PlaybackControl, forwarding state, position and seeks,
 * telling a PlaybackListener about pause changes and release, and letting a caller override the
 * reported duration.
 */
package app.player.media;

import playback.PlaybackListener;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class ExoPlayerWrapper implements PlaybackControl {
    private final SimpleExoPlayer player;
    private final PlaybackListener listener;
    private long durationOverride;

    public ExoPlayerWrapper(SimpleExoPlayer player, PlaybackListener listener) {
        this.player = player;
        // Network wake mode holds wake and Wi-Fi locks while playing, so streaming continues with
        // the screen off.
        player.setWakeMode(C.WAKE_MODE_NETWORK);
        this.listener = listener;
    }

    @Override
    public void setPlayWhenReady(boolean playing) {
        // The listener hears the new pause state before the player changes; setPlaying skips this
        // notification.
        listener.onPauseChanged(!playing);
        player.setPlayWhenReady(playing);
    }

    public void release() {
        if (listener != null) {
            listener.onReleased();
        }
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setPlaying(boolean playing) {
        player.setPlayWhenReady(playing);
    }

    @Override
    public long getDuration() {
        // A positive override wins; 0, the default, falls back to the player's own duration.
        return durationOverride > 0L ? durationOverride : player.getDuration();
    }

    public void setDurationOverride(long duration) {
        this.durationOverride = duration;
    }

    @Override
    public boolean isPaused() {
        return !player.getPlayWhenReady();
    }

    @Override
    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void seekTo(long seek) {
        player.seekTo(seek);
    }
}
