package content;

/** One item of a book's reading order (spine): its position and the file that holds it. */
public class Resource {
    private final int index;
    private final String href;

    public Resource(int index, String href) {
        this.index = index;
        this.href = href;
    }

    public int getIndex() { return index; }

    /** The file's path inside the book, for example "OEBPS/chapter1.xhtml". */
    public String getHref() { return href; }
}
