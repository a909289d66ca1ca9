/*
 * Wraps an ExoPlayer instance that lives on its own handler thread and turns the player's
 * callbacks into playback events and player states on two buses. Callers load a content item and
 * its chapters through loadAndPlay. It builds a concatenated media source that starts with the
 * requested chapter and grows to the full chapter order, then posts prepare, start and seek to the
 * player thread. Most commands are posted to that thread, so they run one at a time in post order,
 * after the player has been created. While audio plays, a progress task reposts itself to emit
 * progress events and feed a listening tracker, and chapters that are not downloaded can be
 * blocked unless wifi is connected.
 */
package io.audioengine.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.IllegalSeekPositionException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.google.android.exoplayer2.decoder.DecoderCounters;

import rx.Observable;
import rx.Subscription;

import android.preference.PreferenceManager;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

/**
 * Acts as the player and audio renderer listener, and as a listening source it gives the tracker
 * device, screen, session and speed details.
 */
class FindawayMediaPlayer implements Player.Listener, AudioRendererEventListener, ListeningSource {

    private final AudioManager audioManager;
    private final PowerManager powerManager;
    /**
     * Kept as one Runnable instance so that removeCallbacks cancels exactly the task that was
     * posted; a new method reference on each call would not match it.
     */
    private Runnable progressUpdate = this::broadcastProgress;
    private SharedPreferences sharedPreferences;
    private Content content;
    /**
     * Last ExoPlayer playback state handled by onPlayerStateChanged, used to detect transitions
     * such as buffering to ready or ready to idle.
     */
    private int previousState;
    /**
     * Set by a seek discontinuity or by seekTo(Chapter, ...) through its chapterCheck argument,
     * and cleared once the 50008 seek complete event has been sent.
     */
    private boolean seeking;
    /**
     * Position in milliseconds sampled by the progress loop, so it stays fixed while the loop is
     * not running.
     */
    private long currentPosition;
    private List<Chapter> chapters;
    private Chapter requestedChapter;
    private Chapter currentChapter;
    /**
     * Created asynchronously on the handler thread, so it is null until that first posted task has
     * run.
     */
    private SimpleExoPlayer simpleExoPlayer;
    /**
     * One source for the life of the player, cleared and refilled by each loadAndPlay; its order
     * defines the player's window indices.
     */
    private ConcatenatingMediaSource concatenatingMediaSource;
    private boolean focusPause;
    private AudioEngineConfig audioEngineConfig;
    private PlayerEventBus eventBus;
    private PlayerStateBus stateBus;
    private Subscription loadingChapters;
    /**
     * Lock that keeps loadAndPlay and updatePlaylist from editing the concatenated source at the
     * same time.
     */
    private final Object preparing = new Object();
    private PlayRequest playRequest;
    /**
     * Starts at 1.0 and is changed only by broadcastProgress when the player's speed differs,
     * which also triggers a 50010 event.
     */
    private float lastSpeed;
    private final Handler findawayMediaPlayerHandler;
    private final HandlerThread findawayMediaPlayerThread;

    private PersistenceEngine persistenceEngine;
    private ListeningTracker listeningTracker;

    FindawayMediaPlayer(AudioEngineConfig audioEngineConfig,
                        PersistenceEngine persistenceEngine,
                        SharedPreferences sharedPreferences,
                        AudioManager audioManager,
                        PowerManager powerManager,
                        PlayerEventBus eventBus,
                        PlayerStateBus stateBus) {
        // Placeholder content so getContent does not return null before the first load.
        content = Content.builder().id("").build();
        concatenatingMediaSource = new ConcatenatingMediaSource();
        this.audioEngineConfig = audioEngineConfig;
        this.persistenceEngine = persistenceEngine;
        this.sharedPreferences = sharedPreferences;
        this.audioManager = audioManager;
        this.powerManager = powerManager;

        // A dedicated thread with its own looper, so posted player work runs serially and off the
        // caller's thread.
        findawayMediaPlayerThread = new HandlerThread("FindawayMediaPlayer");
        findawayMediaPlayerThread.start();
        findawayMediaPlayerHandler = new Handler(findawayMediaPlayerThread.getLooper());
        listeningTracker = new ListeningTracker(this.audioEngineConfig.context(), this);
        // The tracker is started only when restrictListening is false; the same check gates every
        // later tracker call.
        if (!restrictListening()) {
            listeningTracker.start();
        }

        // Because the handler runs tasks in FIFO order, any task posted after this one sees the
        // player already built.
        findawayMediaPlayerHandler.post(() -> {
            Thread.currentThread().toString();
            simpleExoPlayer = new SimpleExoPlayer.Builder(audioEngineConfig.context()).build();
            simpleExoPlayer.addListener(this);
        });
        this.eventBus = eventBus;
        this.stateBus = stateBus;

        // The initial IDLE state is sent synchronously and matches previousState.
        sendState(PlayerState.IDLE);
        previousState = Player.STATE_IDLE;
        lastSpeed = 1.0f;
    }

    /**
     * Does its work only while the player is ready with play-when-ready set, or while it is
     * buffering. Otherwise it returns without rescheduling, which ends the loop. Each pass sends a
     * 50009 progress event, sends a 50010 event when the speed has changed, records the second
     * with the tracker and reschedules itself.
     */
    private void broadcastProgress() {
        if (simpleExoPlayer.getPlaybackState() == Player.STATE_READY && getPlayWhenReady() || simpleExoPlayer.getPlaybackState() == Player.STATE_BUFFERING) {
            Chapter currentChapter = getChapter();
            long progress = simpleExoPlayer.getCurrentPosition();
            currentPosition = progress;
            long duration = simpleExoPlayer.getDuration();
            float speed = simpleExoPlayer.getPlaybackParameters().speed;
            if (content != null && currentChapter != null) {
                eventBus.send(new PlaybackEvent(null, false, 50009, "Progress updated.", null, content, currentChapter
                        , progress, duration
                        , simpleExoPlayer.getBufferedPosition()
                        , simpleExoPlayer.getTotalBufferedDuration()
                        , speed
                        , currentChapter.getDownloadStatus() != DownloadStatus.DOWNLOADED));
            }
            // Truncates to whole seconds, so 2750 ms becomes 2.
            Long seconds = progress / 1000;
            if (speed != lastSpeed) {
                lastSpeed = speed;
                eventBus.send(new PlaybackEvent(null, false, 50010, "Progress update", null, content, getChapter()
                        , progress
                        , duration
                        , simpleExoPlayer.getBufferedPosition()
                        , simpleExoPlayer.getTotalBufferedDuration()
                        , speed
                        , currentChapter.getDownloadStatus() != DownloadStatus.DOWNLOADED
                ));
            }

            if (!restrictListening()) {
                // getChapter never returns null, so this local chapter can be dereferenced even
                // before any chapter is known.
                listeningTracker.listenToSecond(currentChapter.getPlaylistToken(), content, currentChapter, seconds);
            }
            // The delay is scaled by speed so that one report comes per second of audio: at 1.5x,
            // round(1000 / 1.5) gives 667 ms, and at 0.5x it gives 2000 ms.
            findawayMediaPlayerHandler.postDelayed(progressUpdate, Math.round(1000f / speed));
        }
    }

    /**
     * Chapters that are not downloaded stream over HTTP from their URL, and downloaded ones are
     * read through AudioEngineDataSourceFactory with the persistence engine.
     */
    private MediaSource createMediaSource(Chapter chapter) {

        DataSource.Factory dataSourceFactory;
        if (!chapter.getDownloadStatus().equals(DownloadStatus.DOWNLOADED)) {
            dataSourceFactory =  new DefaultHttpDataSource.Factory();
        } else {
            dataSourceFactory = new AudioEngineDataSourceFactory(audioEngineConfig.context(), persistenceEngine);
        }

        return new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(createMediaItem(chapter));
    }

    /**
     * Maps the player's next window index onto the chapters tagged in the timeline. With no next
     * window, as on the last chapter, it falls back to the current chapter, or to an empty
     * Chapter.
     */
    private Chapter getNextChapter() {

        int nextIndex = simpleExoPlayer.getNextWindowIndex();
        List<Chapter> chapters = getChapters();
        // The size check guards against an index past the end of the tagged chapter list.
        if (nextIndex != C.INDEX_UNSET && chapters.size() > nextIndex) {
            Chapter chapter = chapters.get(nextIndex);
            return chapter;
        }

        Chapter chapter = getChapter();
        return chapter == null ? new Chapter() : chapter;
    }

    /**
     * Same as getNextChapter, but uses the previous window index and falls back the same way on
     * the first chapter.
     */
    private Chapter getPreviousChapter() {
        int nextIndex = simpleExoPlayer.getPreviousWindowIndex();
        List<Chapter> chapters = getChapters();
        if (nextIndex != C.INDEX_UNSET && chapters.size() > nextIndex) {
            Chapter chapter = chapters.get(nextIndex);
            return chapter;
        }

        Chapter chapter = getChapter();
        return chapter == null ? new Chapter() : chapter;
    }

    private void startProgressBroadcast() {
        // Removing before posting keeps at most one progress loop running, even when playback is
        // reported ready several times.
        findawayMediaPlayerHandler.removeCallbacks(progressUpdate);
        findawayMediaPlayerHandler.post(progressUpdate);
    }

    private void stopProgressBroadcast() {
        // Cancels the pending run and tells the tracker that listening has ended.
        findawayMediaPlayerHandler.removeCallbacks(progressUpdate);
        if (!restrictListening()) {
            listeningTracker.listeningEnded();
        }
    }

    /**
     * Streaming is allowed outright when a request exists and does not restrict playback to wifi;
     * a null request, or one limited to wifi, depends on a live wifi connection.
     */
    private boolean streamingAllowed(PlayRequest playRequest) {
        if (playRequest != null && !playRequest.getRestrictToWifi()) {
            return true;
        }

        return wifiConnected();
    }

    /**
     * Posts the update to the player thread. It reads the chapter tag from the current media item
     * when the timeline has windows, and otherwise from the concatenated source at the current
     * window index if that index is in bounds. If neither applies, currentChapter is left
     * unchanged.
     */
    private void updateCurrentChapter() {
        Thread.currentThread().toString();
        findawayMediaPlayerHandler.post(() -> {
            if (simpleExoPlayer.getCurrentTimeline().getWindowCount() > 0) {
                currentChapter = (Chapter) simpleExoPlayer.getCurrentMediaItem().localConfiguration.tag;
            } else if (simpleExoPlayer.getCurrentWindowIndex() >= 0 && concatenatingMediaSource.getSize() > 0
                    && simpleExoPlayer.getCurrentWindowIndex() < concatenatingMediaSource.getSize()) {
                currentChapter = (Chapter) concatenatingMediaSource.getMediaSource(simpleExoPlayer.getCurrentWindowIndex()).getMediaItem().localConfiguration.tag;
            }
        });
    }

    /**
     * Builds an event from a snapshot of the player. For status 50001 it uses the chapter of the
     * previous window unless the current chapter is the last one; after an automatic transition
     * the previous window is the chapter that just finished.
     */
    private PlaybackEvent playbackEvent(boolean isError, Integer status, String message) {
        if (!lastChapter() && status.equals(50001)) {
            Chapter chapter = getPreviousChapter();
            return new PlaybackEvent(null
                    , isError
                    , status
                    , message
                    , null
                    , content
                    , chapter
                    , simpleExoPlayer.getContentPosition()
                    , simpleExoPlayer.getDuration()
                    , simpleExoPlayer.getBufferedPosition()
                    , simpleExoPlayer.getTotalBufferedDuration()
                    , simpleExoPlayer.getPlaybackParameters().speed
                    , chapter.getDownloadStatus() != DownloadStatus.DOWNLOADED
            );
        }

        // In every other case the event names the current chapter, which is never null because
        // getChapter substitutes an empty Chapter.
        Chapter chapter = getChapter();
        return new PlaybackEvent(null
                , isError
                , status
                , message
                , null
                , content
                , getChapter()
                , simpleExoPlayer.getContentPosition()
                , simpleExoPlayer.getDuration()
                , simpleExoPlayer.getBufferedPosition()
                , simpleExoPlayer.getTotalBufferedDuration()
                , simpleExoPlayer.getPlaybackParameters().speed
                , chapter.getDownloadStatus() != DownloadStatus.DOWNLOADED
        );
    }

    /**
     * Uses the per-type NetworkInfo lookup and returns false when no wifi info is available.
     */
    private boolean wifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) audioEngineConfig.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.isConnected();
    }

    /**
     * Never returns null; before a chapter is known, it returns a new empty Chapter on each call.
     */
    Chapter getChapter() {
        return currentChapter == null ? new Chapter() : currentChapter;
    }

    /**
     * Rebuilds the list from the timeline's window tags on each call, so the order follows the
     * playback windows, and the list is empty before anything is prepared.
     */
    List<Chapter> getChapters() {
        List<Chapter> chapters = new ArrayList<>();
        Timeline currentTimeline = simpleExoPlayer.getCurrentTimeline();

        for (int index = 0; index < currentTimeline.getWindowCount(); index++) {
            Timeline.Window playerWindow = new Timeline.Window();
            currentTimeline.getWindow(index, playerWindow);
            chapters.add((Chapter) playerWindow.tag);
        }

        return chapters;
    }

    @Override
    public String getPathToEar() {
        // Bluetooth A2DP is checked before the wired headset; any exception from the audio manager
        // gives "Unknown".
        try {
            if (audioManager.isBluetoothA2dpOn()) {
                return "Bluetooth";
            } else if (audioManager.isWiredHeadsetOn()) {
                return "Wired";
            } else {
                return "Speaker";
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return "Unknown";
    }

    @Override
    public String getUuid() {
        // A per-install listening id kept in the default shared preferences. It is generated on
        // the first call and saved with apply, so later calls return the same value.
        String uuid = PreferenceManager.getDefaultSharedPreferences(audioEngineConfig.context()).getString("AEListenUUID", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            PreferenceManager.getDefaultSharedPreferences(audioEngineConfig.context()).edit().putString("AEListenUUID", uuid).apply();
        }

        return uuid;
    }

    /**
     * Rejects the request with 31055 when the requested chapter is not downloaded and streaming is
     * not allowed, leaving the current content and sources as they were. playRequest must not be
     * null past that check, since its speed and position are read.
     */
    void loadAndPlay(Content content, List<Chapter> chapters, Chapter requestedChapter, PlayRequest playRequest) {

        requestedChapter.friendlyName();
        DownloadStatus downloadStatus = requestedChapter.getDownloadStatus();
        if (downloadStatus != DownloadStatus.DOWNLOADED && !streamingAllowed(playRequest)) {
            sendEvent(true, 31055, "Playback restricted to wifi.");
            return;
        }

        // The whole rebuild holds the lock so updatePlaylist cannot replace sources halfway
        // through.
        synchronized (preparing) {
            this.content = content;
            this.playRequest = playRequest;
            this.chapters = chapters;
            this.requestedChapter = requestedChapter;

            concatenatingMediaSource.clear();
            // The requested chapter goes in first, so the player can be prepared and started on it
            // before the other sources are built.
            concatenatingMediaSource.addMediaSource(createMediaSource(requestedChapter));

            // These posts run in order on the player thread: set source, prepare, then the tasks
            // queued by start and seekTo, so the seek happens after prepare.
            findawayMediaPlayerHandler.post(() -> simpleExoPlayer.setMediaSource(concatenatingMediaSource));

            findawayMediaPlayerHandler.post(() -> simpleExoPlayer.prepare());
            start(playRequest.getSpeed());
            // Passes false, so the posted seek task clears the seeking flag before it seeks.
            seekTo(requestedChapter, playRequest.getPosition(), false);

            // Rebuilds the input order around the requested chapter. For example, with chapters
            // [A, B, C, D] and C requested (index 2), the source starts as [C]; A (index 0) is
            // inserted at 0, giving [A, C]; B (index 1) is inserted at 1, giving [A, B, C]; and D
            // is appended, giving [A, B, C, D]. Earlier chapters must be visited in ascending
            // order for their insert positions to hold.
            int chapterIndex = chapters.indexOf(requestedChapter);
            for (Chapter chapter : chapters) {
                if (!chapter.equals(requestedChapter)) {
                    chapter.friendlyName();
                    chapters.indexOf(chapter);
                    if (chapters.indexOf(chapter) < chapterIndex) {
                        concatenatingMediaSource.addMediaSource(chapters.indexOf(chapter), createMediaSource(chapter));
                    } else {
                        concatenatingMediaSource.addMediaSource(createMediaSource(chapter));
                    }
                }
            }
        }
    }

    /**
     * Forwards only the message as a 51000 error event; the exception's error code is not
     * included.
     */
    @Override
    public void onPlayerError(PlaybackException error) {

        final Integer errorCode = error.errorCode;
        error.getMessage();
        sendEvent(true, 51000, error.getMessage());
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        if (playbackState == Player.STATE_IDLE) {
            sendState(PlayerState.IDLE);

            // Idle cancels the progress loop directly, without telling the tracker that listening
            // ended as stopProgressBroadcast does.
            findawayMediaPlayerHandler.removeCallbacks(progressUpdate);
            // The preference defaults to true when it is absent.
            if (sharedPreferences.getBoolean("com.findaway.audioengine.playback.MANAGE_BECOMING_NOISY", true)) {
                findawayMediaPlayerHandler.post(() -> simpleExoPlayer.setHandleAudioBecomingNoisy(true));
            }
            // 50004 is sent only on going idle from ready while play-when-ready was set; going
            // idle from a pause or from buffering sends only the IDLE state.
            if (previousState == Player.STATE_READY && playWhenReady) {
                sendEvent(false, 50004, "Playback has stopped.");
            }

        } else if (playbackState == Player.STATE_BUFFERING) {
            sendEvent(false, 50006, "Playback buffering started.");
            sendState(PlayerState.BUFFERING);

        } else if (playbackState == Player.STATE_READY) {
            // 50007 is sent only when ready follows buffering.
            if (previousState == Player.STATE_BUFFERING) {
                sendEvent(false, 50007, "Playback buffering ended.");
            }
            if (seeking) {
                sendEvent(false, 50008, "Playback seek complete.");
                seeking = false;
            }

            // Play-when-ready decides between playing and paused, and each ready-while-playing
            // callback restarts the progress loop.
            if (playWhenReady) {
                sendEvent(false, 50000, "Playback started.");
                sendState(PlayerState.PLAYING);
                startProgressBroadcast();
            } else {
                sendEvent(false, 50003, "Playback paused.");
                sendState(PlayerState.PAUSED);
                stopProgressBroadcast();
            }

        } else if (playbackState == Player.STATE_ENDED) {
            // 50002 is sent only at the end of the last chapter, while the STOPPED state is sent
            // for every ended state.
            if (lastChapter()) {
                sendEvent(false, 50002, "Playback has ended.");
            }
            sendState(PlayerState.STOPPED);
            stopProgressBroadcast();
        }

        // Recorded after handling, so the checks above compare against the state before this one.
        previousState = playbackState;
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

        // Posted before the auto-transition task below, so that task's getChapter already sees the
        // new chapter.
        updateCurrentChapter();

        // On an automatic move to the next chapter it reports 50001, then blocks the new chapter
        // with 31055 and stops if it is not downloaded and streaming is not allowed.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            sendEvent(false, 50001, "Chapter playback complete.");

            findawayMediaPlayerHandler.post(() -> {
                if (getChapter().getDownloadStatus() != DownloadStatus.DOWNLOADED && !streamingAllowed(playRequest)) {
                    sendEvent(true, 31055, "Playback restricted to wifi.");
                    stop();
                    return;
                }

                sendEvent(false, 50000, "Playback started.");
            });

        } else if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            // Marks the seek so the next ready state sends 50008.
            seeking = true;
        }
    }

    /**
     * Seeks to the given millisecond position in the window whose tag equals the chapter; if no
     * window matches, nothing happens. Any exception thrown during the search or the seek is
     * reported as a 51032 error.
     */
    void seekTo(Chapter chapter, long position, boolean chapterCheck) {
        chapter.friendlyName();

        findawayMediaPlayerHandler.post(() -> {
            seeking = chapterCheck;
            try {
                Timeline timeline = simpleExoPlayer.getCurrentTimeline();
                timeline.getWindowCount();

                for (int index = 0; index < timeline.getWindowCount(); index++) {

                    Timeline.Window playerWindow = new Timeline.Window();
                    timeline.getWindow(index, playerWindow);
                    Chapter c = (Chapter) playerWindow.tag;
                    c.friendlyName();
                    if (c.equals(chapter)) {
                        simpleExoPlayer.seekTo(index, position);
                        break;
                    }
                }
            } catch (Exception e) {
                e.getMessage();
                sendEvent(true, 51032, e.getMessage());
            }
        });
    }

    void setSpeed(float speed) {
        // The second argument is pitch, held at 1.0 while the speed changes.
        final PlaybackParameters newSpeed = new PlaybackParameters(speed, 1.0f);
        findawayMediaPlayerHandler.post(() -> simpleExoPlayer.setPlaybackParameters(newSpeed));
    }

    /**
     * Posts speed, audio attributes, becoming-noisy handling and then play-when-ready, so the
     * player is configured before playback begins. When the audio focus preference is true, which
     * is its default, the player manages audio focus itself.
     */
    void start(float playbackSpeed) {
        setSpeed(playbackSpeed);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                .build();

        if (sharedPreferences.getBoolean("com.findaway.audioengine.playback.MANAGE_AUDIO_FOCUS", true)) {
            findawayMediaPlayerHandler.post(() -> simpleExoPlayer.setAudioAttributes(audioAttributes, true));
        } else {
            findawayMediaPlayerHandler.post(() -> simpleExoPlayer.setAudioAttributes(audioAttributes, false));
        }

        if (sharedPreferences.getBoolean("com.findaway.audioengine.playback.MANAGE_BECOMING_NOISY", true)) {
            findawayMediaPlayerHandler.post(() -> simpleExoPlayer.setHandleAudioBecomingNoisy(true));
        } else {
            findawayMediaPlayerHandler.post(() -> simpleExoPlayer.setHandleAudioBecomingNoisy(false));
        }

        findawayMediaPlayerHandler.post(() -> simpleExoPlayer.setPlayWhenReady(true));
    }

    /**
     * Replaces the source of any chapter with the same content id, part and chapter number as
     * newChapter with one built from newChapter. It does nothing when newChapter equals the
     * current chapter, so the playing item is not swapped.
     */
    public void updatePlaylist(Chapter newChapter) {
        if (getChapter() != null && !getChapter().equals(newChapter)) {
            synchronized (preparing) {
                int mediaSourceCount = concatenatingMediaSource.getSize();
                for (int index = 0; index < concatenatingMediaSource.getSize(); index++) {
                    Chapter payloadChapter = (Chapter) concatenatingMediaSource.getMediaSource(index).getMediaItem().localConfiguration.tag;

                    if (payloadChapter.getContentId().equals(newChapter.getContentId())
                            && payloadChapter.getPart() == newChapter.getPart()
                            && payloadChapter.getChapter() == newChapter.getChapter()) {

                        // Removing and then inserting at the same index keeps the size and order,
                        // so every other window index stays valid.
                        concatenatingMediaSource.removeMediaSource(index);
                        concatenatingMediaSource.addMediaSource(index, createMediaSource(newChapter));
                    }
                }
            }
        }
    }

    /**
     * Seeks within the current window; an illegal position is reported as 51032 with the position
     * and the chapter's name.
     */
    void seekTo(long position) {
        findawayMediaPlayerHandler.post(() -> {
            try {
                simpleExoPlayer.seekTo(position);
            } catch (IllegalSeekPositionException e) {
                e.getMessage();
                sendEvent(true, 51032, String.format("Illegal seek position '%s' in chapter '%s'", position, getChapter().friendlyName()));
            }
        });
    }

    /**
     * Create MediaItem
     *
     * @return MediaItem
     */
    private MediaItem createMediaItem(Chapter chapter) {

        // The chapter is set as the tag, which is how getChapters, seekTo and updateCurrentChapter
        // recover chapters from the player's windows.
        return new MediaItem.Builder()
                .setUri(chapter.getUrl())
                .setTag(chapter)
                .build();
    }

    /**
     * Get the play when ready value
     *
     * @return returns the play when ready value
     */
    private boolean getPlayWhenReady() {
        return simpleExoPlayer.getPlayWhenReady();
    }

    /**
     * Returns true if audio engine is playing the last chapter in the audio book.
     *
     * @return true if last chapter is playing
     */
    private boolean lastChapter() {
        // An empty timeline returns false, so before anything is loaded no chapter counts as the
        // last one.
        return !simpleExoPlayer.getCurrentTimeline().isEmpty() && simpleExoPlayer.getNextWindowIndex() == C.INDEX_UNSET;
    }

    private boolean restrictListening() {
        // True only for one specific host application package; in that case the listening tracker
        // is never started or fed.
        return audioEngineConfig.context().getPackageName().equals("com.findaway.authorsdirect");
    }

    /**
     * Helper to send playback events to the bus.
     *
     * @param isError - true if the event is an error
     * @param status  - event status code
     * @param message - event message
     */
    private void sendEvent(boolean isError, Integer status, String message) {

        // The event is built when the task runs on the player thread, so its positions reflect the
        // player at that moment rather than at the time of the call.
        findawayMediaPlayerHandler.post(() -> eventBus.send(playbackEvent(isError, status, message)));
    }

    /**
     * Sends player state changes to the bus.
     *
     * @param state - the state to send
     */
    private void sendState(PlayerState state) {
        // Unlike events, states are sent right away on the caller's thread.
        stateBus.send(state);
    }

    Observable<PlaybackEvent> events() {
        // Events are buffered under backpressure, whereas getPlayerState keeps only the latest
        // state.
        return eventBus.toObserverable().onBackpressureBuffer();
    }

    @Override
    public AudioEngineInfo getAudioEngineInfo() {
        return new AudioEngineInfo(audioEngineConfig.version(), "v4");
    }

    public Content getContent() {
        return content;
    }

    PlayerEventBus getEventBus() {
        return eventBus;
    }

    public String getLicense() {
        // Depends on loadAndPlay having stored a play request, because playRequest is null before
        // the first load.
        return playRequest.getLicense();
    }

    Looper getLooper() {
        return findawayMediaPlayerHandler.getLooper();
    }

    Observable<PlayerState> getPlayerState() {
        return stateBus.toObserverable().onBackpressureLatest();
    }

    public String getPlaylistToken() {
        // getChapter never returns null, so this always asks the current or empty chapter for its
        // token.
        return getChapter() == null ? null : getChapter().playlistToken();
    }

    long getPosition() {
        // Returns the last position sampled by the progress loop, not a live reading from the
        // player.
        return currentPosition;
    }

    @Override
    public String getScreenState() {

        // "On" when the device is interactive.
        return powerManager.isInteractive() ? "On" : "Off";
    }

    @Override
    public String getSessionId() {

        return audioEngineConfig.sessionId();
    }

    @Override
    public Float getSpeed() {
        // Returns the speed last seen by the progress loop, not the value last passed to setSpeed.
        return lastSpeed;
    }

    PlayerStateBus getStateBus() {
        return stateBus;
    }

    @Override
    public SystemInfo getSystemInfo() {

        return new SystemInfo(Build.MODEL, Build.VERSION.RELEASE);
    }

    /**
     * The wifi check looks at the next window's chapter; on the last chapter getNextChapter
     * returns the current one, so the check applies to that chapter instead.
     */
    void next() {
        findawayMediaPlayerHandler.post(() -> {
            if (getNextChapter().getDownloadStatus() != DownloadStatus.DOWNLOADED && !streamingAllowed(playRequest)) {
                sendEvent(true, 31055, "Playback restricted to wifi.");
                return;
            }
            simpleExoPlayer.seekToNextMediaItem();
        });
    }

    /**
     * The audio renderer callbacks from here on are intentionally empty, since the interface
     * requires them.
     */
    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {}

    @Override
    public void onAudioDisabled(DecoderCounters counters) {}

    @Override
    public void onAudioEnabled(DecoderCounters counters) {}

    @Override
    public void onAudioInputFormatChanged(Format format) {}

    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {}

    /**
     * Clears play-when-ready; the ready-state callback that follows sends 50003 and the PAUSED
     * state, and stops the progress loop.
     */
    void pause() {
        findawayMediaPlayerHandler.post(() -> {
            simpleExoPlayer.setPlayWhenReady(false);
        });
    }

    void previous() {
        findawayMediaPlayerHandler.post(() -> {
            if (getPreviousChapter().getDownloadStatus() != DownloadStatus.DOWNLOADED && !streamingAllowed(playRequest)) {
                sendEvent(true, 31055, "Playback restricted to wifi.");
                return;
            }
            simpleExoPlayer.seekToPreviousMediaItem();
        });
    }

    /**
     * Restarts at the last observed speed. start posts its own tasks from the player thread, so
     * they queue after this one.
     */
    void resume() {
        findawayMediaPlayerHandler.post(() -> {
            if (getChapter().getDownloadStatus() != DownloadStatus.DOWNLOADED && !streamingAllowed(playRequest)) {
                sendEvent(true, 31055, "Playback restricted to wifi.");
                return;
            }
            start(getSpeed());
        });
    }

    /**
     * Posted to the player thread; the resulting idle state is reported through
     * onPlayerStateChanged.
     */
    void stop() throws IllegalStateException {
        findawayMediaPlayerHandler.post(() -> simpleExoPlayer.stop());
    }

}
