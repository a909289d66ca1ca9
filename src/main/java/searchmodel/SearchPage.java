package searchmodel;

/** A part of the suggest screen's results that was loaded again, named by its record id. */
public class SearchPage {
    private final String searchKey;

    public SearchPage(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchKey() {
        return searchKey;
    }
}
