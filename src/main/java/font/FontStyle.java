package font;

/**
 * An entry of a book's table of contents: its title, how deep it is nested (0 at the top) and
 * where it leads: a path inside the book ("OEBPS/ch1.xhtml#part2"), or the 1-based page of a PDF.
 */
public class FontStyle {
    private final String title;
    private final String value;
    private final int level;

    public FontStyle(String title, String value, int level) {
        this.title = title;
        this.value = value;
        this.level = level;
    }

    public String getTitle() { return title; }
    public String getValue() { return value; }
    public int getLevel() { return level; }
}
