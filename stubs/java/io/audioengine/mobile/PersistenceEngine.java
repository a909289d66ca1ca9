// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here: where a
// chapter's downloaded file lies (under the download root, at the path of its URL), and whether it
// is there.
package io.audioengine.mobile;

import android.net.Uri;

import java.io.File;

class PersistenceEngine {
    private volatile String root;

    void setRoot(String root) {
        this.root = root;
    }

    File file(String url) {
        String path = Uri.parse(url).getPath();
        return root == null || path == null ? null : new File(root, path);
    }

    DownloadStatus status(Chapter chapter) {
        File file = file(chapter.getUrl());
        return file != null && file.isFile() ? DownloadStatus.DOWNLOADED : DownloadStatus.NOT_DOWNLOADED;
    }
}
