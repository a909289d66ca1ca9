package results;

/** A place where a searched text was found: the chapter, the place in it and the text around it. */
public class FoundValue {
    private final String idRef;
    private final String location;
    private final String chapterTitle;
    private final String snippet;

    public FoundValue(String idRef, String location, String chapterTitle, String snippet) {
        this.idRef = idRef;
        this.location = location;
        this.chapterTitle = chapterTitle;
        this.snippet = snippet;
    }

    public String getIdRef() { return idRef; }
    public String getLocation() { return location; }
    public String getChapterTitle() { return chapterTitle; }
    public String getSnippet() { return snippet; }
}
