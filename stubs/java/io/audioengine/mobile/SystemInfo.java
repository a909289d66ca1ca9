// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here.
package io.audioengine.mobile;

class SystemInfo {
    final String model;
    final String osVersion;

    SystemInfo(String model, String osVersion) {
        this.model = model;
        this.osVersion = osVersion;
    }
}
