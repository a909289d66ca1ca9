package playback;

import com.google.android.exoplayer2.C;

import app.player.media.ExoPlayerWrapper;

/**
 * How much of a media may be read: bytes 0 to lastByte (its length less one), for content whose
 * server does not say where it ends. A negative lastByte sets no limit.
 */
public class PlaybackLimit {
    private final long lastByte;

    /** The player is the one the media plays in; the limit bounds what its source reads. */
    public PlaybackLimit(long lastByte, ExoPlayerWrapper player) {
        this.lastByte = lastByte;
    }

    /** How many bytes may be read from position on, at most length (C.LENGTH_UNSET: to the end). */
    public long bound(long position, long length) {
        if (lastByte < 0) {
            return length;
        }
        long left = Math.max(0L, lastByte - position + 1);
        return length == C.LENGTH_UNSET ? left : Math.min(length, left);
    }
}
