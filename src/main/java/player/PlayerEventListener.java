/*
 * Turns ExoPlayer Player.Listener callbacks into BaseFragment calls. Playing-state changes pass
 * straight through. Playback-state changes become idle, ended, ended-while-paused and ready
 * notifications, with awaitingReady deciding when idle and ready are reported. The other
 * overridden callbacks call nothing on the fragment.
 */
package player;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import subscription.BaseFragment;

public class PlayerEventListener implements Player.Listener {
    private final BaseFragment listener;
    // Set again whenever the player goes idle; cleared once the ready state has been reported.
    private boolean awaitingReady = true;

    public PlayerEventListener(BaseFragment listener) {
        this.listener = listener;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        "onIsPlayingChanged ".concat(String.valueOf(isPlaying));
        listener.onPlayingChanged(isPlaying);
    }

    @Override
    public void onPlayerStateChanged( boolean playWhenReady,  int playbackState) {
        "onPlayerStateChanged ".concat(String.valueOf(playWhenReady));

        // Idle is reported only when no ready has been reported since the last idle. For example,
        // IDLE reports, READY clears the flag, the next IDLE is silent but sets the flag again,
        // and a further IDLE reports.
        if (playbackState == Player.STATE_IDLE) {
            if (awaitingReady) {
                listener.onPlayerIdle();
            }
            awaitingReady = true;
        }

        if (playbackState == Player.STATE_ENDED) {
            // Ended playback chooses a callback by whether the player was set to play when ready.
            if (playWhenReady) {
                listener.onPlaybackEnded();
            }
            else {
                listener.onPlaybackEndedPaused();
            }

        }
        else if ((awaitingReady || playWhenReady) && playbackState == Player.STATE_READY) {
            // READY is reported the first time after an idle, or at any time while playWhenReady
            // is true. A READY while paused after that first report is ignored.
            awaitingReady = false;
            listener.onPlayerReady();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        "onPositionDiscontinuity ".concat(String.valueOf(reason));
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        "onLoadingChanged ".concat(String.valueOf(isLoading));
    }

    @Override
    public void onRepeatModeChanged( int repeatMode) {
        "onRepeatModeChanged ".concat(String.valueOf(repeatMode));
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        "onShuffleModeEnabledChanged ".concat(String.valueOf(shuffleModeEnabled));
    }

    @Override
    public void onPlaybackParametersChanged( PlaybackParameters playbackParameters) {
        "onPlaybackParametersChanged ".concat(playbackParameters.toString());
    }

    @Override
    public void onTimelineChanged( Timeline timeline, int reason) {
        "onTimelineChanged ".concat(timeline.toString());
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        "onPlaybackSuppressionReasonChanged ".concat(String.valueOf(reason));
    }
}
