// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here: one event of
// the player, with its code and where playback stood when it was sent.
package io.audioengine.mobile;

/**
 * Every field is final, set once by the constructor and read through a getter. An event's kind is
 * found by comparing getCode with this class's code constants.
 */
public class PlaybackEvent {
    public static final int PLAYBACK_STARTED = 50000;
    public static final int CHAPTER_PLAYBACK_COMPLETED = 50001;
    public static final int PLAYBACK_ENDED = 50002;
    public static final int PLAYBACK_PAUSED = 50003;
    public static final int PLAYBACK_STOPPED = 50004;
    public static final int PLAYBACK_BUFFERING_STARTED = 50006;
    public static final int PLAYBACK_BUFFERING_ENDED = 50007;
    public static final int PLAYBACK_PROGRESS_UPDATE = 50009;

    private final boolean isError;
    private final Integer code;
    private final String message;
    private final Content content;
    private final Chapter chapter;
    private final long position;
    private final long duration;
    private final float speed;

    public PlaybackEvent(String id, boolean isError, Integer code, String message, Throwable cause,
                         Content content, Chapter chapter, long position, long duration,
                         long bufferedPosition, long totalBufferedDuration, float speed, boolean streaming) {
        this.isError = isError;
        this.code = code;
        this.message = message;
        this.content = content;
        this.chapter = chapter;
        this.position = position;
        this.duration = duration;
        this.speed = speed;
    }

    public boolean isError() {
        return isError;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Content getContent() {
        return content;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public long getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public float getSpeed() {
        return speed;
    }
}
