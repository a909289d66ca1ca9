package recordmodel;

/** Where a record's free preview can be read. */
public class Preview {
    private String url;

    public String getUrl() {
        return url;
    }
}
