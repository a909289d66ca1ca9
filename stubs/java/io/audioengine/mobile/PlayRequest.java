// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here: how to start
// a title (its license, where in the chapter, at what speed, and whether streaming needs Wi-Fi).
package io.audioengine.mobile;

public class PlayRequest {
    private final String license;
    private final long position;
    private final float speed;
    private final boolean restrictToWifi;

    public PlayRequest(String license, long position, float speed, boolean restrictToWifi) {
        this.license = license;
        this.position = position;
        this.speed = speed;
        this.restrictToWifi = restrictToWifi;
    }

    public String getLicense() {
        return license;
    }

    public long getPosition() {
        return position;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean getRestrictToWifi() {
        return restrictToWifi;
    }
}
