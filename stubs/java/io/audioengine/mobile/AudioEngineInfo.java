// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here.
package io.audioengine.mobile;

class AudioEngineInfo {
    final String version;
    final String apiVersion;

    AudioEngineInfo(String version, String apiVersion) {
        this.version = version;
        this.apiVersion = apiVersion;
    }
}
