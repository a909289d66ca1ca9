package itemlisteners;

/** Choices made in the list of a periodical's issues. */
public interface OnIssueSelectedListener {
    /** The issue of the given yyyyMMdd date was chosen. */
    void onIssueSelected(String date);

    void onRecordChanged();
}
