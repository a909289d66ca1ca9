package playback;

/** Told by a player wrapper when playback is paused or resumed through it, and when it is released. */
public interface PlaybackListener {
    void onPauseChanged(boolean paused);

    void onReleased();
}
