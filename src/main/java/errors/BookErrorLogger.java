package errors;

import timber.log.Timber;

/** Logs why a book could not be opened. */
public final class BookErrorLogger {
    private BookErrorLogger() {
    }

    public static void logOpenError(String bookId, String error) {
        Timber.tag("Reader").e("Could not open book %s: %s", bookId, error);
    }
}
