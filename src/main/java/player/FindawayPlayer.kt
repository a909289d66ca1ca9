/*
 * Plays an audiobook through the audio engine and keeps the screen and the player notification in
 * step with it. open turns the service's chapters into engine chapters, saves the book with its
 * playlist, binds MediaPlayerService and asks AudioDownloadPresenter for a session. Only when the
 * session succeeds does start choose a chapter and offset and call engine.play. After that,
 * onEvent turns engine events into position, chapter, playing and buffering state, and it saves
 * progress and updates the notification. The cues list is shared by the bookmark add, delete and
 * display paths. release unsubscribes, cancels the main scope and unbinds, but progress saves
 * already launched keep running.
 */
package player

import adapters.BookmarkAdapter
import adapters.ChapterAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.audio.download.AudioDownloadPresenter
import app.audio.download.DownloadListener
import app.player.media.PlaybackControl
import book.Book
import book.BookRepository
import book.GetConfigurationUseCase
import book.GetSettingsDownloadTypeUseCase
import book.RenewLoanUseCase
import com.google.android.exoplayer2.Player
import es.velvitro.paulchartres.R
import findaway.FindawayResources
import io.audioengine.mobile.AudioEngine
import io.audioengine.mobile.Chapter
import io.audioengine.mobile.Content
import io.audioengine.mobile.PlayRequest
import io.audioengine.mobile.PlaybackEngine
import io.audioengine.mobile.PlaybackEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mediaplayer.PlayerController2
import network.RetrofitProvider
import org.koin.java.KoinJavaComponent
import presenter.FindawayView
import repository.FilterRepository
import request.BookmarkRequest
import request.LastMediaRequest
import rx.Subscription
import schedulers.AppSchedulers
import session.SessionGateway
import timber.log.Timber
import tracking.ProgressStore
import uo.StoreSettingsDownloadEnableOnlyWifi
import velvitro.reader.media.view.service.MediaPlayerService
import velvitro.reader.media.view.service.intent.MediaPlayerServiceIntent
import velvitro.reader.media.view.widgets.ExoPlayerMotionView
import velvitro.reader_kotlin.data.NubePlayerService

/**
 * Plays an audiobook through the audio engine: keeps it on the device, starts the engine with a
 * session (AudioDownloadPresenter), plays from where the patron left it (kept on the device, else
 * on the platform), reports what happens to the screen, saves the progress, keeps the bookmarks on
 * the platform and the player notification (MediaPlayerService) up to date.
 */
class FindawayPlayer(private val view: FindawayView) : PlaybackControl, PlayerController2,
    ExoPlayerMotionView.PanelVisibilityListener {

    /**
     * These three are resolved from Koin when the player is constructed, so Koin must already hold
     * their definitions by then.
     */
    private val context: Context = KoinJavaComponent.get(Context::class.java)
    private val session: SessionGateway = KoinJavaComponent.get(SessionGateway::class.java)
    private val preferences: FilterRepository = KoinJavaComponent.get(FilterRepository::class.java)
    /**
     * Holds the audio session and the device-side progress: open starts it, start reads the saved
     * track and offset from it, and onEvent and saveProgress report into it.
     */
    private val downloads = AudioDownloadPresenter()
    /**
     * Created on first use from the shared Retrofit instance; it serves last-listening, bookmark
     * and progress calls.
     */
    private val platform: NubePlayerService by lazy {
        RetrofitProvider.getInstance().getRetrofit().create(NubePlayerService::class.java)
    }
    /**
     * Runs work that touches the view. release cancels this scope, so a session result or bookmark
     * call still pending at that point is dropped. With SupervisorJob, one failed child does not
     * cancel the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Runs the platform progress saves. release leaves this scope running, and each save swallows
     * its own failure.
     */
    private val saving = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Null until start runs, so the controls before that (seek, resume, chapter skips, speed)
     * reach no engine.
     */
    private var engine: PlaybackEngine? = null
    private var events: Subscription? = null
    private var mediaService: MediaPlayerService? = null
    /**
     * Records whether bindService succeeded, so that release unbinds only a connection that
     * exists.
     */
    private var bound = false

    private var content = Content.builder().build()
    private var license = ""
    private var chapters: List<Chapter> = emptyList()
    private var chapter: Chapter? = null
    /**
     * Position in milliseconds within the current chapter. It is set by start, by seeks and by
     * progress and chapter-completed events.
     */
    private var position = 0L
    private var duration = 0L
    private var playing = false
    /**
     * Set only by setPlayWhenReady, which the controls call, and never by engine pauses.
     * cancelBookmark reads it to decide whether to resume.
     */
    private var userPaused = false
    /**
     * Bookmarks of the whole book. start replaces them when the platform answers; addBookmark and
     * deleteBookmark edit them in place.
     */
    private val cues = mutableListOf<CueResponse>()

    var isBuffering = false
        private set

    /**
     * Choosing a chapter seeks to its start.
     */
    val chapterAdapter = ChapterAdapter { selected -> play(selected, 0L) }
    /**
     * Choosing a bookmark seeks to its chapter and saved position; a bookmark whose part and
     * chapter match no loaded chapter does nothing. The second callback deletes the bookmark.
     */
    val bookmarkAdapter = BookmarkAdapter({ cue -> chapterOf(cue)?.let { play(it, cue.position) } }, ::deleteBookmark)

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A binder of any other type leaves mediaService null, and later notifyService calls
            // then reach nothing.
            mediaService = (binder as? MediaPlayerService.LocalBinder)?.service
            mediaService?.setListener(this@FindawayPlayer)
            // Sends the current title, chapter and play or pause state right away, because updates
            // made before the bind had no service to reach.
            notifyService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            mediaService = null
        }
    }

    /**
     * Opens the audiobook the audio service describes: keeps it with its playlist, then starts
     * the engine and plays.
     */
    fun open(resources: FindawayResources) {
        content = Content.builder().id(resources.id).title(resources.title).build()
        license = resources.licenseId
        chapters = resources.chapters.map {
            // Durations are multiplied by 1000 (95 becomes 95000) to put them in the same unit as
            // position, which saveProgress treats as milliseconds.
            Chapter(resources.id, it.part, it.chapter, it.title, it.duration * 1000L, it.url, resources.licenseId)
        }
        chapterAdapter.setChapters(chapters)
        // One entry per chapter, built from its 0-based index and duration. The order matches the
        // chapters list, and start uses the playlist's track index as an index into that list.
        val tracks = chapters.mapIndexed { index, each -> RenewLoanUseCase(index, each.duration, 0) }
        val playlist = GetConfigurationUseCase(
            resources.licenseId, GetSettingsDownloadTypeUseCase(resources.accountId, resources.id), tracks
        )
        BookRepository().saveBook(Book(resources.id, "audiobooks/${resources.id}", playlist))
        // BIND_AUTO_CREATE starts the service if it is not running.
        bound = context.bindService(Intent(context, MediaPlayerService::class.java), connection, Context.BIND_AUTO_CREATE)
        // Both outcomes are handed to the main scope, so after release neither one runs.
        downloads.startDownload(playlist, object : DownloadListener {
            override fun onSuccess() {
                scope.launch { start(playlist) }
            }

            override fun onFailure(errorMsg: String?) {
                // errorMsg only goes to the log; the patron sees the generic session error.
                // Accessibility is turned back on because the presenter turned it off while
                // loading.
                Timber.w("No audiobook session: %s", errorMsg)
                scope.launch {
                    view.hideLoading()
                    view.setAccessibilityEnabled(true)
                    view.showError(context.getString(R.string.AUDIO_ERROR_SESSION))
                }
            }
        })
    }

    /** From the chapter and second kept on the device, else from where the platform says. */
    private suspend fun start(playlist: GetConfigurationUseCase) {
        // Device values by default: the track index and millisecond offset that
        // AudioDownloadPresenter kept for this playlist.
        var index = downloads.getTrackIndex(playlist)
        var from = downloads.getDurationMs(playlist).toLong()
        // A failed platform call counts as no answer, so playback still starts from the device
        // values.
        val last = runCatching { platform.getLastListening(content.id, session.getUserId()) }.getOrNull()
        if (last != null) {
            // With no answer, the cues from an earlier start stay as they were.
            cues.clear()
            cues.addAll(last.cues.orEmpty())
            // The platform position is used only when ProgressStore holds nothing for this
            // playlist and the position is above 0. For example, a first open on a fresh device
            // with position 120000 in part 1, chapter 3 starts there, while any device progress
            // keeps the device values.
            if (ProgressStore().getTrackProgress(playlist.playlistId) == null && last.position > 0) {
                index = chapters.indexOfFirst { it.part == last.part && it.chapter == last.chapter }
                from = last.position
            }
        }
        // An index of -1 or one past the list falls back to the first chapter; with no chapters at
        // all, nothing plays.
        val first = chapters.getOrNull(index) ?: chapters.firstOrNull() ?: return
        val engine = AudioEngine.getInstance().playbackEngine.also { engine = it }
        // Drops any earlier subscription so that a second start does not deliver each event twice.
        events?.unsubscribe()
        // Events are handled on the main thread. An error in the stream itself is shown, and the
        // subscription ends there.
        events = engine.events().observeOn(AppSchedulers.main()).subscribe(::onEvent) { view.showError(it.message.orEmpty()) }
        position = from
        updateChapter(first)
        // Defaults to Wi-Fi only when the preference was never stored.
        val onlyWifi = preferences.getBoolean(StoreSettingsDownloadEnableOnlyWifi.KEY, true)
        // The request carries the license, the start offset, speed 1 and the Wi-Fi rule.
        engine.play(content, chapters, first, PlayRequest(license, from, 1f, onlyWifi))
    }

    private fun onEvent(event: PlaybackEvent) {
        view.onPlaybackEvent(event)
        if (event.isError) {
            view.hideLoading()
            view.setAccessibilityEnabled(true)
            // The error code held in WIFI_ONLY gets the app's own text; any other error shows the
            // engine's message. No other state changes for an error event.
            view.showError(if (event.code == WIFI_ONLY) context.getString(R.string.AUDIO_WIFI_ONLY) else event.message)
            return
        }
        when (event.code) {
            PlaybackEvent.PLAYBACK_PROGRESS_UPDATE -> {
                position = event.position
                duration = event.duration
                updateChapter(event.chapter)
                // The session gets a 1-based chapter number and whole seconds. For example, the
                // second chapter at 61500 ms reports 2 and 61, and a chapter not in the list
                // reports 0.
                downloads.reportProgress(chapters.indexOf(event.chapter) + 1, (position / 1000).toInt())
                view.onPositionChanged(position)
                view.refreshPlayer()
            }
            PlaybackEvent.PLAYBACK_STARTED -> {
                // The playing flag changes only here and in the paused, stopped and ended
                // branches, never in play().
                playing = true
                isBuffering = false
                view.setAccessibilityEnabled(true)
                view.onPlayingChanged(true)
                view.onPlaybackStateEvent(event)
                notifyService()
            }
            PlaybackEvent.PLAYBACK_PAUSED, PlaybackEvent.PLAYBACK_STOPPED -> {
                playing = false
                view.onPlayingChanged(false)
                view.onPlaybackStateEvent(event)
                // Each pause or stop saves progress to both the device and the platform.
                saveProgress()
                notifyService()
            }
            PlaybackEvent.PLAYBACK_BUFFERING_STARTED -> {
                isBuffering = true
                // Only the view shows "not playing"; the playing flag and the notification stay as
                // they were.
                view.setPlaying(false)
            }
            PlaybackEvent.PLAYBACK_BUFFERING_ENDED -> {
                isBuffering = false
                view.hideLoading()
            }
            // The event names the chapter that ended; its position is already in the next one.
            PlaybackEvent.CHAPTER_PLAYBACK_COMPLETED -> {
                // Moves to the next chapter in list order. After the last chapter there is no next
                // one, so the chapter stays, and the event's position is saved against whichever
                // chapter is current.
                chapters.getOrNull(chapters.indexOf(event.chapter) + 1)?.let { updateChapter(it) }
                position = event.position
                saveProgress()
                // The view decides whether the sleep timer stops playback at this chapter
                // boundary.
                view.checkSleepTimer()
            }
            PlaybackEvent.PLAYBACK_ENDED -> {
                // No progress save and no notification update happen here.
                playing = false
                view.onPlaybackStateEvent(event)
                view.onCompleted()
                view.onChapterFinished()
            }
        }
    }

    private fun updateChapter(next: Chapter?) {
        // Skips null, the chapter already current, and chapters from outside this book, so
        // progress events within one chapter do not redraw the chapter, bookmarks and notification
        // on every tick.
        if (next == null || next == chapter || next !in chapters) return
        chapter = next
        // The chapter's own duration applies until a progress event brings the engine's.
        duration = next.duration
        view.showChapter(next.chapter.toString())
        view.onDurationChanged(duration)
        chapterAdapter.setCurrent(next)
        showBookmarks()
        notifyService()
    }

    private fun showBookmarks() {
        val current = chapter
        // The seek bar's markers come only from cues of the playing chapter, as Int milliseconds;
        // with no chapter yet, none match. The adapter gets a copy of the whole list.
        view.showBookmarks(cues.filter { it.part == current?.part && it.chapter == current.chapter }.map { it.position.toInt() })
        bookmarkAdapter.setItems(cues.toList())
    }

    private fun chapterOf(cue: CueResponse) = chapters.firstOrNull { it.part == cue.part && it.chapter == cue.chapter }

    private fun play(selected: Chapter, from: Long) {
        // Before start this seek goes nowhere, but the local state below still changes.
        engine?.seekTo(selected, from)
        // Updated at once instead of waiting for the next progress event.
        position = from
        updateChapter(selected)
        view.hideOverlay()
    }

    /** A bookmark where playback stands, kept on the platform. */
    fun addBookmark(name: String) {
        // No bookmark can be added before a chapter is current.
        val current = chapter ?: return
        // Uses the last known position, which can lag behind the engine until the next progress
        // event.
        val request = BookmarkRequest(session.getUserId(), name, current.part, current.chapter, position)
        scope.launch {
            try {
                // Appends the cue the platform returns. A failure shows the exception's message
                // and leaves the list as it was.
                cues += platform.postBookmark(content.id, request)
                showBookmarks()
            } catch (e: Exception) {
                view.showError(e.message.orEmpty())
            }
        }
    }

    private fun deleteBookmark(cue: CueResponse) {
        scope.launch {
            try {
                val deleted = platform.deleteBookmark(content.id, cue.id)
                // Removes by the id the platform returns for the deleted cue.
                cues.removeAll { it.id == deleted.id }
                showBookmarks()
            } catch (e: Exception) {
                view.showError(e.message.orEmpty())
            }
        }
    }

    /** The bookmark dialog closed without one: playback goes on unless the patron had paused it. */
    fun cancelBookmark() {
        // Resumes only when the patron had not paused through the controls.
        if (!userPaused) play(true)
    }

    /** Kept on the device (AudioDownloadPresenter) and on the platform. */
    fun saveProgress() {
        val current = chapter ?: return
        // The chapter number is 1-based and the position is in whole seconds; for example, 61500
        // ms in the first chapter gives 1 and 61.
        val number = chapters.indexOf(current) + 1
        val seconds = (position / 1000).toInt()
        downloads.saveProgress(number, seconds, current.title)
        downloads.reportProgress(number, seconds)
        val request = LastMediaRequest(current.part, current.chapter, position)
        // The content id is read now, so the background call uses the content that is current at
        // this moment.
        val contentId = content.id
        // A failed platform save is ignored; the device copy above is already stored.
        saving.launch { runCatching { platform.putLastMedia(contentId, session.getUserId(), request) } }
    }

    fun play(playWhenReady: Boolean) {
        // The view hears about it first; the engine follows, and the playing flag waits for the
        // engine's event.
        view.onPauseChanged(!playWhenReady)
        if (playWhenReady) engine?.resume() else engine?.pause()
    }

    fun pause() = play(false)

    fun nextChapter() {
        engine?.nextChapter()
    }

    fun previousChapter() {
        engine?.previousChapter()
    }

    fun setSpeed(speed: Float) {
        engine?.setSpeed(speed)
        view.onSpeedChanged(speed)
    }

    /**
     * The controls' path: this records whether the patron paused, and play(Boolean) and the
     * notification path do not.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        userPaused = !playWhenReady
        view.setPlaybackPaused(userPaused)
        play(playWhenReady)
    }

    override fun isPaused() = !playing

    override fun getDuration() = duration

    override fun getCurrentPosition() = position

    /**
     * Buffering is checked first. No chapter yet means idle, and a paused chapter still counts as
     * ready.
     */
    override fun getPlaybackState() = when {
        isBuffering -> Player.STATE_BUFFERING
        chapter == null -> Player.STATE_IDLE
        else -> Player.STATE_READY
    }

    override fun seekTo(seekPosition: Long) {
        // Set at once, like a chapter seek.
        position = seekPosition
        engine?.seekTo(seekPosition)
    }

    /** The lists of the panel are brought up to date when it opens. */
    override fun onVisibilityChanged(isVisible: Boolean) {
        // Closing the panel does nothing.
        if (isVisible) {
            chapter?.let { chapterAdapter.setCurrent(it) }
            showBookmarks()
        }
    }

    /**
     * The notification's play resumes playback whatever the intent carries, and it leaves
     * userPaused unchanged.
     */
    override fun play(intent: MediaPlayerServiceIntent) = play(true)

    override fun isPlaying() = playing

    /** The screen as it was opened, to come back to it. */
    override fun createActivityIntent(): Intent = Intent(view.intent)

    /** Stops hearing the engine and the notification; the screen then releases the engine. */
    override fun release() {
        // Unsubscribing first means no engine event reaches the view afterwards. The engine itself
        // is not stopped here.
        events?.unsubscribe()
        scope.cancel()
        if (bound) context.unbindService(connection)
        bound = false
        mediaService = null
        view.releasePlayer()
    }

    private fun notifyService() {
        // The action follows the playing flag, and the title, chapter and content id go with each
        // update.
        val action = if (playing) MediaPlayerServiceIntent.PLAYER_PLAY_ACTION else MediaPlayerServiceIntent.PLAYER_PAUSE_ACTION
        mediaService?.handleIntent(MediaPlayerServiceIntent(context, action).apply {
            setTitle(content.title)
            setChapter(this@FindawayPlayer.chapter?.title.orEmpty())
            setFindawayContent(content.id)
        })
    }

    companion object {
        private const val WIFI_ONLY = 31055

        /** Stops the audiobook playing, if any. */
        @JvmStatic
        fun releaseInstance() {
            // Does nothing when the engine was never initialized.
            if (AudioEngine.initialized()) AudioEngine.getInstance().playbackEngine.stop()
        }
    }
}
