// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here: what an
// engine was started with.
package io.audioengine.mobile;

import android.content.Context;

class AudioEngineConfig {
    private final Context context;
    private final String sessionId;
    private final LogLevel logLevel;

    AudioEngineConfig(Context context, String sessionId, LogLevel logLevel) {
        this.context = context;
        this.sessionId = sessionId;
        this.logLevel = logLevel;
    }

    Context context() {
        return context;
    }

    String sessionId() {
        return sessionId;
    }

    String version() {
        return "stand-in";
    }
}
