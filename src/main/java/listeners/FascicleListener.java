package listeners;

/** Choices made in the list of a serial's fascicles. */
public interface FascicleListener {
    void onFascicleSelected(String fascicleId);

    /** Asks to search the catalog for the given text. */
    void showSnackbar(String message);
}
