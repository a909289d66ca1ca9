/*
 * Receives the running bytes read, media type, total length and an end-of-stream flag.
 */
package download;

import okhttp3.MediaType;

public interface ProgressListener {
    void onProgress(long partialBytesRead, MediaType contentType, long contentLength, boolean done);
}
