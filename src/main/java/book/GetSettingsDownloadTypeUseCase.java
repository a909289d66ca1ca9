package book;

/**
 * The settings an audiobook's playlist plays with (named so by
 * app.audio.download.AudioDownloadPresenter): the audio service account its sessions are asked
 * for, and the audiobook's id.
 */
public class GetSettingsDownloadTypeUseCase {
    private final String id;
    private final String bookId;

    public GetSettingsDownloadTypeUseCase(String id, String bookId) {
        this.id = id;
        this.bookId = bookId;
    }

    public String getId() {
        return id;
    }

    public String getBookId() {
        return bookId;
    }
}
