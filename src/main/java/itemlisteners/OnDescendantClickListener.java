package itemlisteners;

/** Choices made in the list of a record's lower-level records. */
public interface OnDescendantClickListener {
    void onDescendantSelected(String recordID);

    void onRecordSelected(String recordID);
}
