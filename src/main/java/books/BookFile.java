package books;

/**
 * A book file kept on the device: the record it belongs to, its title, its format ("EPUB",
 * "PDF", or empty for audio and video), where it is stored and where it was downloaded from.
 */
public class BookFile {

    private String recordId;
    private String title;
    private String format;
    private String path;
    private String url;
    private String loanId;

    public BookFile(String recordId, String title, String format, String path, String url) {
        this.recordId = recordId;
        this.title = title;
        this.format = format;
        this.path = path;
        this.url = url;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getTitle() {
        return title;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    /** The key of the loan the file was downloaded for; null for a free record. */
    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }
}
