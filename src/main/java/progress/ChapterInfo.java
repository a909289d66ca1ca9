package progress;

/**
 * Where an audiobook was left: the chapter's number in its playlist (from 1) and how far into it,
 * in seconds, both as text.
 */
public class ChapterInfo {
    private final String number;
    private final String durationSeconds;

    public ChapterInfo(String number, String durationSeconds) {
        this.number = number;
        this.durationSeconds = durationSeconds;
    }

    public String getNumber() {
        return number;
    }

    public String getDurationSeconds() {
        return durationSeconds;
    }
}
