package velvitro.reader.media.view

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.ui.StyledPlayerView
import dialogs.DialogUtils
import es.velvitro.paulchartres.R
import events.MediaButtonEvents
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mediaplayer.ExoPlayerController
import network.RetrofitProvider
import org.koin.java.KoinJavaComponent
import request.LastMediaRequest
import session.SessionGateway
import subscription.BaseFragment
import velvitro.reader.media.view.service.MediaPlayerService
import velvitro.reader.media.view.service.intent.MediaPlayerServiceIntent
import velvitro.reader_kotlin.data.NubePlayerService
import java.util.Observable
import java.util.Observer

/**
 * The media player of audio and video records (opened by ExoPlayerIntent with the record's id,
 * whether it is OCS content and its length): asks the platform for the record's media and where
 * the patron left it, plays it through ExoPlayerController, keeps the player notification
 * (MediaPlayerService) up to date, answers the media keys and saves the position on the platform
 * when paused, ended or closed.
 */
class ExoPlayerActivity : AppCompatActivity(), BaseFragment, Observer {

    private lateinit var controller: ExoPlayerController
    private lateinit var playerView: StyledPlayerView
    private lateinit var loading: View
    private val platform: NubePlayerService by lazy {
        RetrofitProvider.getInstance().getRetrofit().create(NubePlayerService::class.java)
    }
    private val session: SessionGateway = KoinJavaComponent.get(SessionGateway::class.java)
    private val saving = CoroutineScope(Dispatchers.IO)
    private val recordId: String get() = intent.getStringExtra("record_id").orEmpty()
    private var mediaService: MediaPlayerService? = null
    private var title = ""
    private var isVideo = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            mediaService = (binder as? MediaPlayerService.LocalBinder)?.service
            mediaService?.setListener(controller)
            notifyService(controller.isPlaying && controller.playerHolder?.isPaused == false)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            mediaService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exo_player)
        playerView = ActivityCompat.requireViewById(this, R.id.player_view)
        loading = ActivityCompat.requireViewById(this, R.id.loading_view)
        ActivityCompat.requireViewById<View>(this, R.id.back_button).setOnClickListener { finish() }
        controller = ExoPlayerController(this, this)
        MediaButtonEvents.getInstance().addObserver(this)
        bindService(Intent(this, MediaPlayerService::class.java), connection, Context.BIND_AUTO_CREATE)
        lifecycleScope.launch { load() }
    }

    private suspend fun load() {
        try {
            val media = platform.getMedia(recordId)
            title = media.title
            ActivityCompat.requireViewById<TextView>(this, R.id.media_title).text = title
            val last = runCatching { platform.getLastListening(recordId, session.getUserId()) }
                .onFailure { if (it is CancellationException) throw it }.getOrNull()
            controller.play(MediaPlayerServiceIntent(this, MediaPlayerServiceIntent.PLAYER_NOTIFY_SERVICE_ACTION).apply {
                setUri(media.url)
                setTitle(media.title)
                setOcs(intent.getBooleanExtra("is_ocs", false))
                setLength(intent.getLongExtra("length_media", 0L))
            })
            last?.position?.takeIf { it > 0 }?.let { controller.playerHolder?.seekTo(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            loading.visibility = View.GONE
            DialogUtils.showErrorMessageDialog(this, getString(R.string.AUDIO_ERROR_LOAD))
        }
    }

    private fun savePosition() {
        val position = controller.playerHolder?.currentPosition ?: return
        val id = recordId
        saving.launch { runCatching { platform.putLastMedia(id, session.getUserId(), LastMediaRequest(0, 0, position)) } }
    }

    private fun notifyService(playing: Boolean) {
        val action = if (playing) MediaPlayerServiceIntent.PLAYER_PLAY_ACTION else MediaPlayerServiceIntent.PLAYER_PAUSE_ACTION
        mediaService?.handleIntent(MediaPlayerServiceIntent(this, action).apply { setTitle(this@ExoPlayerActivity.title) })
    }

    override fun onPlayerCreated() {
        playerView.player = controller.player
    }

    override fun onPlayerIdle() {
        loading.visibility = View.VISIBLE
    }

    override fun onPlayerReady() {
        loading.visibility = View.GONE
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        notifyService(isPlaying)
        if (isPlaying && isVideo) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onPlaybackEnded() = savePosition()

    override fun onPlaybackEndedPaused() = savePosition()

    /** A video keeps the screen on while it plays. */
    override fun onFormatChanged(format: Format?) {
        isVideo = format?.sampleMimeType?.startsWith("video") == true
        if (isVideo) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onPauseChanged(paused: Boolean) {
        if (paused) savePosition()
    }

    override fun onReleased() {}

    /** The media keys and the notification's buttons: play, pause, and 30 seconds on or back. */
    override fun update(observable: Observable?, keyCode: Any?) {
        val holder = controller.playerHolder ?: return
        when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_STOP -> holder.setPlayWhenReady(false)
            KeyEvent.KEYCODE_MEDIA_PLAY -> holder.setPlayWhenReady(true)
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> holder.setPlayWhenReady(holder.isPaused)
            KeyEvent.KEYCODE_MEDIA_NEXT -> holder.player.seekForward()
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> holder.player.seekBack()
        }
    }

    override fun onDestroy() {
        savePosition()
        MediaButtonEvents.getInstance().deleteObserver(this)
        unbindService(connection)
        controller.release()
        super.onDestroy()
    }
}
