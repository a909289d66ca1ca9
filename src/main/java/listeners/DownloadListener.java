package listeners;

import velvitro.reader.utils.network.download.Download;

/** Told each time a running download reaches a higher percent. */
public interface DownloadListener {
    void onDownloadProgress(Download download);
}
