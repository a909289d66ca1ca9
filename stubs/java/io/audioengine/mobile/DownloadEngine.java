// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here: only the
// folder that downloaded chapters are read from.
package io.audioengine.mobile;

public class DownloadEngine {
    private final PersistenceEngine persistenceEngine;

    DownloadEngine(PersistenceEngine persistenceEngine) {
        this.persistenceEngine = persistenceEngine;
    }

    public void setDownloadRoot(String path) {
        persistenceEngine.setRoot(path);
    }
}
