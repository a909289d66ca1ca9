package entities;

import owned.OwnedItem;

/** One of the user's purchase suggestions: its own id, the record's id and ISBN, and its status. */
public class SuggestItem implements OwnedItem {
    private final String suggestionId;
    private final String recordId;
    private final String isbn;
    private final String status;

    public SuggestItem(String suggestionId, String recordId, String isbn, String status) {
        this.suggestionId = suggestionId;
        this.recordId = recordId;
        this.isbn = isbn;
        this.status = status;
    }

    /** The suggested record's id. */
    @Override
    public String getId() {
        return recordId;
    }

    public String getSuggestionId() {
        return suggestionId;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getStatus() {
        return status;
    }
}
