/*
 * Wraps a ResponseBody so each read from its source reports the running byte total, media type,
 * length and an end flag to a ProgressListener, while length and type come from the wrapped body.
 */
package download;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public BufferedSource source() {
        // Created once and cached, so every caller of source() shares one buffer and one running
        // count; a new wrapper per call would restart bytesRead at zero.
        if (bufferedSource == null)
            bufferedSource = Okio.buffer(source(body.source()));

        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long bytesRead = 0;
            long lastPercent = -1;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // read returns -1 at end of stream, which adds nothing to the total and sets done
                // to true.
                long partialBytesRead = super.read(sink, byteCount);
                bytesRead += (partialBytesRead != -1) ? partialBytesRead : 0;

                if (listener != null) {
                    if(body.contentLength() > 0 && lastPercent != bytesRead * 100 / body.contentLength()) {

                        new StringBuilder().append(" Download State ").append(bytesRead).append(" ")
                                .append(body.contentLength()).append(" ---> ")
                                .append(bytesRead * 100 / body.contentLength()).append(" % ");

                        lastPercent = bytesRead * 100 / body.contentLength();

                    }
                    // The listener is called on every read, whatever the percent change;
                    // contentLength is -1 when the length is unknown.
                    listener.onProgress(bytesRead, body.contentType(), body.contentLength(), partialBytesRead == -1);
                }

                return partialBytesRead;
            }
        };
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

}
