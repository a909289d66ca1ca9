/*
 * Turns raw byte counts into Download objects with a whole percent and passes them on only when
 * the percent rises; responses of unknown or zero length are ignored.
 */
package download;

import okhttp3.MediaType;

import velvitro.reader.utils.network.download.Download;

import listeners.DownloadListener;

public class ProgressReporter implements ProgressListener {

    private final DownloadListener listener;
    private int lastPercent = -1;

    public ProgressReporter(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(long partialBytesRead, MediaType contentType, long contentLength, boolean done) {

        if (contentLength > 0) {
            Download download = new Download();
            download.setTotalBytes(contentLength);
            download.setDownloadedBytes(partialBytesRead);
            // Integer division rounds down: 1,500 of 4,000 bytes gives 150000 / 4000 = 37.
            // lastPercent starts at -1 so the first 0 is sent.
            int percent = (int) (partialBytesRead * 100 / contentLength);
            download.setPercent(percent);
            download.setContentType(contentType);

            if (listener != null && percent > lastPercent) {
                listener.onDownloadProgress(download);
            }

            lastPercent = percent;
        }
    }
}
