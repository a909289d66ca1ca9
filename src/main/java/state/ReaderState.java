package state;

/**
 * What the reader has selected: the text, the chapter (idRef) and place it stands in, and the
 * progress through the book at that place. Empty text means nothing is selected.
 */
public class ReaderState {
    private String selectedText = "";
    private String idRef;
    private String location;
    private double progress;

    public void select(String text, String idRef, String location, double progress) {
        this.selectedText = text == null ? "" : text;
        this.idRef = idRef;
        this.location = location;
        this.progress = progress;
    }

    public void clear() {
        selectedText = "";
    }

    public boolean hasSelection() { return !selectedText.isEmpty(); }
    public String getSelectedText() { return selectedText; }
    public String getIdRef() { return idRef; }
    public String getLocation() { return location; }
    public double getProgress() { return progress; }
}
