// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here: a small
// working replacement with the members the app calls. It keeps one engine per session; playback
// runs through the SDK's own FindawayMediaPlayer (in src/main/java) over ExoPlayer.
package io.audioengine.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.PowerManager;
import android.preference.PreferenceManager;

public class AudioEngine {

    public static final Companion Companion = new Companion();

    private static AudioEngine instance;

    private final AudioEngineConfig config;
    private final PersistenceEngine persistenceEngine = new PersistenceEngine();
    private final DownloadEngine downloadEngine = new DownloadEngine(persistenceEngine);
    private PlaybackEngine playbackEngine;

    private AudioEngine(AudioEngineConfig config) {
        this.config = config;
    }

    public String sessionId() {
        return config.sessionId();
    }

    public DownloadEngine getDownloadEngine() {
        return downloadEngine;
    }

    /** Built on first use: the player thread starts with it. */
    public synchronized PlaybackEngine getPlaybackEngine() {
        if (playbackEngine == null) {
            Context context = config.context();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            playbackEngine = new PlaybackEngine(new FindawayMediaPlayer(config, persistenceEngine, preferences,
                    (AudioManager) context.getSystemService(Context.AUDIO_SERVICE),
                    (PowerManager) context.getSystemService(Context.POWER_SERVICE),
                    new PlayerEventBus(), new PlayerStateBus()), persistenceEngine);
        }
        return playbackEngine;
    }

    synchronized void release() {
        if (playbackEngine != null) {
            playbackEngine.stop();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public boolean initialized() {
            return instance != null;
        }

        public AudioEngine getInstance() {
            if (instance == null) {
                throw new IllegalStateException("AudioEngine is not initialized");
            }
            return instance;
        }

        /** A blank session leaves the engine uninitialized; another session replaces the engine. */
        public synchronized void init(Context context, String sessionId, LogLevel logLevel) {
            if (instance != null) {
                instance.release();
                instance = null;
            }
            if (sessionId != null && !sessionId.trim().isEmpty()) {
                instance = new AudioEngine(new AudioEngineConfig(context.getApplicationContext(), sessionId, logLevel));
            }
        }
    }
}
