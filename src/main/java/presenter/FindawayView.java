package presenter;

import android.content.Intent;

import java.util.List;

import io.audioengine.mobile.PlaybackEvent;
import playercontrols.PlayerViewListener;

/** The audiobook player screen, as its presenter and its player (player.FindawayPlayer) drive it. */
public interface FindawayView extends PlayerViewListener {
    void showTitle(String title);

    void showThumbnail(String iconUrl);

    /** The chapter's number, as text. */
    void showChapter(String title);

    /** Positions (ms) of the bookmarks of the chapter playing. */
    void showBookmarks(List<Integer> list);

    void hideLoading();

    void setAccessibilityEnabled(boolean visibility);

    void attachOverlayListener();

    void hideOverlay();

    void releasePlayer();

    void setPlaying(boolean playing);

    void onPlaybackEvent(PlaybackEvent playbackEvent);

    void onPlaybackStateEvent(PlaybackEvent playbackEvent);

    /** A chapter ended and the next one started: the sleep timer may stop playback now. */
    void checkSleepTimer();

    /** The last chapter ended. */
    void onChapterFinished();

    void onBookmarkCanceled();

    void showError(String error);

    /** The intent the screen was opened with (an activity's own). */
    Intent getIntent();
}
