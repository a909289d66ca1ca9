package app.player.media;

import playback.PlaybackListener;

import com.google.android.exoplayer2.p1_2;

public class ExoPlayerWrapper implements PlaybackControl {
    private final p1_2 player;
    private final PlaybackListener listener;
    /**
     * When positive, getDuration returns this instead of the player's value; 0 or less turns it
     * off.
     */
    private long positionOverride;

    public ExoPlayerWrapper(p1_2 player, PlaybackListener listener) {
        this.player = player;
        player.v0(2);
        this.listener = listener;
    }

    @Override
    public void setPlayWhenReady(boolean playing) {
        // The listener hears first, with the flag inverted: true means paused.
        listener.onPauseChanged(!playing);
        player.f(playing);
    }

    /**
     * Only notifies the listener; nothing is called on the wrapped player.
     */
    public void release() {
        if (listener != null) {
            listener.onReleased();
        }
    }

    public p1_2 getPlayer() {
        return player;
    }

    /**
     * Unlike setPlayWhenReady, the listener is not notified.
     */
    public void setPlaying(boolean playing) {
        player.f(playing);
    }

    @Override
    public long getDuration() {
        return positionOverride > 0L ? positionOverride : player.c();
    }

    public void setDurationOverride(long duration) {
        this.positionOverride = duration;
    }

    @Override
    public boolean isPaused() {
        return !player.e();
    }

    @Override
    public int getPlaybackState() {
        return (int) player.g();
    }

    @Override
    public long getCurrentPosition() {
        return player.h();
    }

    @Override
    public void seekTo(long seek) {
        player.f0(seek);
    }
}
