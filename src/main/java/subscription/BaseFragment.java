package subscription;

import com.google.android.exoplayer2.Format;

/**
 * What a player screen is told by the player listeners (player.PlayerEventListener,
 * player.MediaEventListener) and by mediaplayer.ExoPlayerController.
 */
public interface BaseFragment {
    void onPlayerCreated();

    void onPlayerIdle();

    void onPlayerReady();

    void onPlayingChanged(boolean isPlaying);

    void onPlaybackEnded();

    void onPlaybackEndedPaused();

    void onFormatChanged(Format format);
}
