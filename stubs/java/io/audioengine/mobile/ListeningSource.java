// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here: what the
// listening tracker reads about the listener's device and session.
package io.audioengine.mobile;

interface ListeningSource {
    String getPathToEar();

    String getUuid();

    AudioEngineInfo getAudioEngineInfo();

    String getScreenState();

    String getSessionId();

    Float getSpeed();

    SystemInfo getSystemInfo();
}
