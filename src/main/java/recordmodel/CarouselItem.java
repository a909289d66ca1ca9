package recordmodel;

/** A related title in the record screen's carousel. */
public class CarouselItem {
    private String recordId;
    private String title;
    private String coverUrl;

    public String getRecordId() {
        return recordId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
