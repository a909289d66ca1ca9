/*
 * Starts the audio engine for a book and turns playback positions into whole-playlist progress.
 * startDownload looks the book up, then on the io scheduler tries to initialize AudioEngine with
 * the session id cached for the settings id; if that fails it requests a new session from the
 * network client, retrying once on error, and initializes again with it. On success it sums the
 * track durations and calls the DownloadListener. saveProgress and reportProgress read the book
 * and totalDuration set by that call and do nothing until a book is set. The configuration getters
 * resolve the saved chapter from parsed metadata and fall back to the first track.
 */
package app.audio.download;

import progress.ChapterInfo;
import progress.Metadata;
import progress.MetadataParser;

import android.content.Context;

import book.Book;
import book.BookRepository;

import files.FileStore;

import session.SessionInfo;

import io.audioengine.mobile.AudioEngine;
import io.audioengine.mobile.LogLevel;

import java.util.concurrent.Callable;

import book.GetConfigurationUseCase;
import book.GetSettingsDownloadTypeUseCase;
import book.RenewLoanUseCase;

import tracking.ProgressStore;

import schedulers.AppSchedulers;

import velvitro.reader.findaway.model.network.FindawayClient;

import rx.Observable;
import rx.Single;

import org.koin.java.KoinJavaComponent;

import session.SessionGateway;

import logging.LogClock;

import app.utils.StorageUtils;

public class AudioDownloadPresenter {
    private final FindawayClient networkService;
    private final BookRepository bookRepository;
    private final ProgressStore progressStore;
    private final SessionGateway preferences;
    private final FileStore fileStore;
    private final String token = "";
    /**
     * Set by startDownload; while null, saveProgress and reportProgress return early.
     */
    private Book book;
    /**
     * Sum of all track durations, filled only after a successful start; calculateProgress divides
     * by it.
     */
    private double totalDuration;

    public AudioDownloadPresenter() {
        preferences = KoinJavaComponent.<SessionGateway>inject(SessionGateway.class).getValue();
        networkService = new FindawayClient();
        bookRepository = new BookRepository();
        progressStore = new ProgressStore();
        fileStore = new FileStore(KoinJavaComponent.get(Context.class));
    }

    private void updateTotalDuration() {
        if (book == null) {
            return;
        }
        // Reset before summing so that a repeated successful start does not count the playlist
        // twice.
        totalDuration = 0d;
        for (RenewLoanUseCase path : book.getPlaylist().getTracks()) {
            totalDuration = totalDuration + path.getDuration();
        }
    }

    private boolean isValidTrack(GetConfigurationUseCase configuration) {
        ChapterInfo audioProgress = resolveTrack(configuration);
        // Passes when the saved chapter number minus one is at most the track count, e.g. "3" with
        // 4 tracks gives 2 ≤ 4.
        return audioProgress != null && Integer.parseInt(audioProgress.getNumber()) - 1 <= configuration.getTracks().size();
    }

    private ChapterInfo resolveTrack(GetConfigurationUseCase configuration) {
        // The book is looked up from the configuration's book id, not taken from the field, so
        // this works before startDownload.
        Book book = bookRepository.findBook(configuration.getSettings().getBookId());
        if (book == null) {
            return null;
        }
        final Metadata metadata = new MetadataParser().parseMetadata(book.getId());
        if (metadata == null) {
            return null;
        }
        MetadataParser parser = new MetadataParser();
        // Looks up the chapter by the metadata key first, then by the playlist id; a chapter with
        // a null or empty number counts as not found.
        ChapterInfo track = parser.findChapter(metadata.getKey());
        if (track == null) {
            track = parser.findChapter(metadata.getBook().getPlaylist().getPlaylistId());
        }
        return track != null && track.getNumber() != null && !track.getNumber().isEmpty() ? track : null;
    }

    // Percentage of the whole playlist reached at the given offset (seconds) of the given track.
    private double calculateProgress(long offset, int newTrackNumber) {
        // Adds each full track duration in order until the target track number, then adds offset ×
        // 1000. E.g. durations 60000 and 120000 out of 270000 in total, offset 30 on the second
        // track: 60000 + 30000 = 90000, and 90000 / 270000 × 100 ≈ 33.3. If no track matches,
        // every duration is added, giving 100.
        double offsetAux = 0;
        for (RenewLoanUseCase path : book.getPlaylist().getTracks()) {
            if (path.getTrackNumber() == newTrackNumber) {
                offsetAux = offsetAux + offset * 1000L;
                break;
            }
            offsetAux = offsetAux + path.getDuration();
        }
        return offsetAux / totalDuration * 100;
    }

    public void saveProgress(int trackNumber, int offset, String label) {
        if (book == null) {
            return;
        }
        // Callers pass 1-based track numbers; trackNumber - 1 is the value calculateProgress
        // compares with each track's number.
        fileStore.updateProgress(book.getId(), book.getFolder(), label,
                calculateProgress(offset, trackNumber - 1), true);
    }

    public int getTrackIndex(GetConfigurationUseCase configuration) {
        ChapterInfo audioProgress = resolveTrack(configuration);
        // With a valid saved chapter this is its zero-based index; otherwise it is the first
        // track's track number.
        return isValidTrack(configuration) ? Integer.parseInt(audioProgress.getNumber()) - 1
                : configuration.getTracks().get(0).getTrackNumber();
    }

    public int getTrackId(GetConfigurationUseCase configuration) {
        ChapterInfo audioProgress = resolveTrack(configuration);
        // Same chapter resolution as getTrackIndex, but the index is mapped to that track's
        // number.
        return isValidTrack(configuration) ? configuration.getTracks()
                .get(Integer.parseInt(audioProgress.getNumber()) - 1).getTrackNumber()
                : configuration.getTracks().get(0).getTrackNumber();
    }

    public int getChapterOffset(GetConfigurationUseCase configuration) {
        if (configuration.getTracks().isEmpty()) {
            // An empty track list returns 0 before any index is read.
            return 0;
        }
        ChapterInfo audioProgress = resolveTrack(configuration);
        if (audioProgress == null || !isValidTrack(configuration)) {
            return configuration.getTracks().get(0).getOffset();
        }
        int chapter = Integer.parseInt(audioProgress.getNumber()) - 1;
        // Clamps to the last track: chapter "5" with 4 tracks passes isValidTrack (4 ≤ 4) and is
        // reduced to index 3 here.
        if (chapter >= configuration.getTracks().size()) {
            chapter = configuration.getTracks().size() - 1;
        }
        return configuration.getTracks().get(chapter).getOffset();
    }

    public int getDurationMs(GetConfigurationUseCase configuration) {
        ChapterInfo audioProgress = resolveTrack(configuration);
        // The chapter duration is a seconds string, so "90" becomes 90000 ms; a missing or invalid
        // chapter gives 0.
        return isValidTrack(configuration) ? Integer.parseInt(audioProgress.getDurationSeconds()) * 1000 : 0;
    }

    public void reportProgress(int newTrackNumber, int offset) {
        if (book == null) {
            return;
        }
        // Stored under the playlist id with the 1-based track number as a string, together with
        // the offset and the computed percentage.
        progressStore.saveTrackProgress(book.getPlaylist().getPlaylistId(),
                String.valueOf(newTrackNumber), offset,
                calculateProgress(offset, newTrackNumber - 1));
    }

    public void startDownload(GetConfigurationUseCase configuration, DownloadListener listener) {
        GetSettingsDownloadTypeUseCase settings = configuration.getSettings();
        // Without settings the method returns without calling the listener.
        if (settings == null) {
            return;
        }
        // The book is set before the chain runs, so the progress methods can use it while the
        // engine is still starting.
        book = bookRepository.findBook(configuration.getSettings().getBookId());
        String cachedSessionId = preferences.getSessionId(settings.getId());
        // Work is subscribed on the io scheduler and no observeOn is applied, so listener
        // callbacks are not moved to the main thread.
        initEngine(settings.getId(), cachedSessionId)
                .flatMap(engineReady -> checkAndDownload(settings, engineReady))
                .subscribeOn(AppSchedulers.io())
                .subscribe(isInitialized -> notifyResult(listener, isInitialized),
                        error -> notifyError(listener, error));
    }

    private Observable<Boolean> initEngine(final String settingsId, final String sessionId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Context context = KoinJavaComponent.get(Context.class);
                // With no cached session the engine is not started from cache, and
                // checkAndDownload then asks the network for a session.
                if (sessionId == null || sessionId.isEmpty()) {
                    return false;
                }
                AudioEngine.Companion companion = AudioEngine.Companion;
                // Re-init is skipped when the running engine already uses this session id,
                // compared case-insensitively.
                if (companion.initialized() &&
                        companion.getInstance().sessionId().equalsIgnoreCase(sessionId)) {
                    return true;
                }
                companion.init(context, sessionId, LogLevel.VERBOSE);
                companion.getInstance().getDownloadEngine()
                        .setDownloadRoot(StorageUtils.getDownloadDir().getAbsolutePath());
                boolean initialized = companion.initialized();
                // Caches the session id only when init succeeded, else an empty string, which the
                // next call treats as no cache.
                preferences.saveSessionId(settingsId, initialized ? sessionId : "");
                return initialized;
            }
        });
    }

    private Observable<Boolean> checkAndDownload(GetSettingsDownloadTypeUseCase settings, Boolean engineReady) {
        // A ready engine short-circuits to true. Otherwise a session is requested, logStart runs
        // once that request ends, an error triggers recoverDownload, and the resulting session's
        // id goes back through initEngine.
        return engineReady
                ? Observable.just(true)
                : networkService.requestSession(settings.getId())
                        .doAfterTerminate(this::logStart)
                        .onErrorResumeNext(error -> recoverDownload(settings, error))
                        .toObservable()
                        .flatMap(session -> initForBook(settings, session));
    }

    private void logStart() {
        preferences.saveLogPoint(String.valueOf(LogClock.getClock(null).getStart()));
    }

    private void logEnd() {
        preferences.saveLogPoint(String.valueOf(LogClock.getClock(null).getEnd()));
    }

    private Observable<Boolean> initForBook(GetSettingsDownloadTypeUseCase settings, SessionInfo session) {
        return initEngine(settings.getId(), session.sessionId);
    }

    /**
     * The original error is dropped; the second request's result or error flows on, and logEnd
     * runs after it finishes.
     */
    private Single<SessionInfo> recoverDownload(GetSettingsDownloadTypeUseCase settings, Throwable error) {
        return networkService.requestSession(settings.getId())
                .doAfterTerminate(() -> logEnd());
    }

    /**
     * Only a true result computes totalDuration; false reports failure with an empty message. A
     * null listener skips both, including the duration sum.
     */
    private void notifyResult(DownloadListener listener, Boolean isInitialized) {
        if (listener != null) {
            if (isInitialized) {
                updateTotalDuration();
                listener.onSuccess();
            } else {
                listener.onFailure("");
            }
        }
    }

    private static void notifyError(DownloadListener listener, Throwable error) {
        if (listener != null) {
            // Forwards the throwable's message, which can be null.
            listener.onFailure(error.getMessage());
        }
    }

    public GetConfigurationUseCase getBookChapters(String bookRecordId) {
        Book book = bookRepository.findBook(bookRecordId);
        return book.getPlaylist();
    }
}
