package covers;

/** One image of a record's image gallery, with the cover of the record it belongs to. */
public class CoverItem {
    private String url;
    private String coverUrl;

    public String getUrl() {
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
