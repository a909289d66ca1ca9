package content;

/** Where a found word stands on the page, in dp from the page's top left corner. */
public class SearchResult {
    private final float left;
    private final float bottom;
    private final float height;

    public SearchResult(float left, float bottom, float height) {
        this.left = left;
        this.bottom = bottom;
        this.height = height;
    }

    public float getLeft() { return left; }
    public float getBottom() { return bottom; }
    public float getHeight() { return height; }
}
