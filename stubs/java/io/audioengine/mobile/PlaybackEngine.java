// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here: the app's
// handle on the SDK's player (FindawayMediaPlayer). Chapters whose file is in the download folder
// play from it, the others stream from their URL.
package io.audioengine.mobile;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PlaybackEngine {
    private final FindawayMediaPlayer player;
    private final PersistenceEngine persistenceEngine;

    PlaybackEngine(FindawayMediaPlayer player, PersistenceEngine persistenceEngine) {
        this.player = player;
        this.persistenceEngine = persistenceEngine;
    }

    /** Plays the chapters of a title from the given one on; the chapter must be one of them. */
    public void play(Content content, List<Chapter> chapters, Chapter chapter, PlayRequest request) {
        for (Chapter each : chapters) {
            each.setDownloadStatus(persistenceEngine.status(each));
        }
        chapter.setDownloadStatus(persistenceEngine.status(chapter));
        player.loadAndPlay(content, new ArrayList<>(chapters), chapter, request);
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void nextChapter() {
        player.next();
    }

    public void previousChapter() {
        player.previous();
    }

    /** Within the current chapter. */
    public void seekTo(long position) {
        player.seekTo(position);
    }

    public void seekTo(Chapter chapter, long position) {
        player.seekTo(chapter, position, true);
    }

    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    public void stop() {
        player.stop();
    }

    /** Events arrive on the player's thread. */
    public Observable<PlaybackEvent> events() {
        return player.events();
    }

    public Observable<PlayerState> getState() {
        return player.getPlayerState();
    }
}
