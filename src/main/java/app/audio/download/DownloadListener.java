/*
 * Outcome of starting an audio download; the failure message may be empty.
 */
package app.audio.download;

public interface DownloadListener {
    void onSuccess();

    void onFailure(String errorMsg);
}
