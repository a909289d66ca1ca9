package sources;

/** Where a record shown from a feed or list came from. */
public enum ContentOrigin {
    RECORDS
}
