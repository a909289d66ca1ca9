// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here.
package io.audioengine.mobile;

public enum LogLevel {
    VERBOSE
}
