package subscription;

import com.google.android.exoplayer2.Format;

import playback.PlaybackListener;

/**
 * What a player screen is told by the player listeners (player.PlayerEventListener,
 * player.MediaEventListener), by mediaplayer.ExoPlayerController and by the player wrapper it
 * builds (app.player.media.ExoPlayerWrapper, as a PlaybackListener).
 */
public interface BaseFragment extends PlaybackListener {
    void onPlayerCreated();

    void onPlayerIdle();

    void onPlayerReady();

    void onPlayingChanged(boolean isPlaying);

    void onPlaybackEnded();

    void onPlaybackEndedPaused();

    void onFormatChanged(Format format);
}
