package rules;

/** Whether the reader picks up the library card at a library point, and where. */
public enum CheckPolicy {
    NEVER,
    LIBRARY,
    POINT;

    /** The policy of a list value (0 never, 1 library, 2 point); anything else is NEVER. */
    public static CheckPolicy fromValue(int value) {
        return value > 0 && value < values().length ? values()[value] : NEVER;
    }
}
