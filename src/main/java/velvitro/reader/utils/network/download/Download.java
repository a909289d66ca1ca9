/*
 * Holds the progress of one download as plain values: total bytes, bytes received, percent and
 * content type. Every value is stored exactly as it is set, with no checks between them.
 */
package velvitro.reader.utils.network.download;

import okhttp3.MediaType;

/** The progress of a running download: bytes so far, total bytes, percent and content type. */
public class Download {

    private long totalBytes;
    private long downloadedBytes;
    /**
     * Stored as given, not worked out from the byte counts. For example, setting 50 of 200 bytes
     * leaves percent at 0 until setPercent is called.
     */
    private int percent;
    /**
     * Null until it is set.
     */
    private MediaType contentType;

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public MediaType getContentType() {
        return contentType;
    }

    public void setContentType(MediaType contentType) {
        this.contentType = contentType;
    }
}
