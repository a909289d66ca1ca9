package playercontrols;

/**
 * What a player's controls (velvitro.reader.media.view.widgets.PlayerController and
 * PlayerContentController) and its player tell the screen that hosts them, and ask it.
 */
public interface PlayerViewListener {
    void onPrepared();

    void onCompleted();

    void onPositionChanged(long millis);

    void onBufferedPositionChanged(long millis);

    void onDurationChanged(long duration);

    void onPlayingChanged(boolean playing);

    /** Playback paused (true) or resumed (false), by the user or not. */
    void onPauseChanged(boolean paused);

    /** Whether the user paused playback. */
    void setPlaybackPaused(boolean playbackPaused);

    void onSpeedChanged(float speed);

    void onLanguageSelected(String language, long momento);

    void onQualityChanged(int quality);

    long getPosition();

    long getDuration();

    double getProgressPercentage();

    void refreshPlayer();

    void showChapters();

    void showBookmarkDialog();

    void showSleepTimerDialog();

    void onNextChapterRequested();
}
