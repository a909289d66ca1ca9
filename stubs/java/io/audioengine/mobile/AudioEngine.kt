// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here: a small
// working replacement with the members the app calls. It keeps one engine per session; playback
// runs through the SDK's own FindawayMediaPlayer (in src/main/java) over ExoPlayer.
package io.audioengine.mobile

import android.content.Context
import android.media.AudioManager
import android.os.PowerManager
import android.preference.PreferenceManager

class AudioEngine private constructor(private val config: AudioEngineConfig) {

    private val persistenceEngine = PersistenceEngine()
    val downloadEngine = DownloadEngine(persistenceEngine)
    private var playback: PlaybackEngine? = null

    fun sessionId(): String = config.sessionId()

    /** Built on first use: the player thread starts with it. */
    val playbackEngine: PlaybackEngine
        @Synchronized get() = playback ?: config.context().let { context ->
            @Suppress("DEPRECATION")
            PlaybackEngine(
                FindawayMediaPlayer(
                    config, persistenceEngine, PreferenceManager.getDefaultSharedPreferences(context),
                    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager,
                    context.getSystemService(Context.POWER_SERVICE) as PowerManager,
                    PlayerEventBus(), PlayerStateBus()
                ), persistenceEngine
            ).also { playback = it }
        }

    @Synchronized
    private fun release() {
        playback?.stop()
    }

    companion object {
        private var instance: AudioEngine? = null

        fun initialized() = instance != null

        fun getInstance(): AudioEngine = instance ?: throw IllegalStateException("AudioEngine is not initialized")

        /** A blank session leaves the engine uninitialized; another session replaces the engine. */
        @Synchronized
        fun init(context: Context, sessionId: String?, logLevel: LogLevel) {
            instance?.release()
            instance = sessionId?.takeIf { it.isNotBlank() }
                ?.let { AudioEngine(AudioEngineConfig(context.applicationContext, it, logLevel)) }
        }
    }
}
