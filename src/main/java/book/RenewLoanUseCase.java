package book;

/**
 * One track of an audiobook's playlist (named so by app.audio.download.AudioDownloadPresenter): its
 * index in the playlist (from 0), its length in milliseconds and the second it starts at.
 */
public class RenewLoanUseCase {
    private final int trackNumber;
    private final long duration;
    private final int offset;

    public RenewLoanUseCase(int trackNumber, long duration, int offset) {
        this.trackNumber = trackNumber;
        this.duration = duration;
        this.offset = offset;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    public long getDuration() {
        return duration;
    }

    public int getOffset() {
        return offset;
    }
}
