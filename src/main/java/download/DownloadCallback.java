/*
 * Outcome of a download: the saved BookFile on success, or the error.
 */
package download;

import books.BookFile;

public interface DownloadCallback {
    void onSuccess(BookFile file);
    void onError(Throwable error);
}
