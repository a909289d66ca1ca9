// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here. The SDK
// reports listening to its own service; this one logs each span listened (title, chapter, first and
// last second, speed, output) when the span ends.
package io.audioengine.mobile;

import android.content.Context;
import android.util.Log;

class ListeningTracker {
    private final ListeningSource source;
    private boolean started;
    private String span;
    private Long first;
    private Long last;

    ListeningTracker(Context context, ListeningSource source) {
        this.source = source;
    }

    void start() {
        started = true;
    }

    synchronized void listenToSecond(String playlistToken, Content content, Chapter chapter, Long second) {
        if (!started) {
            return;
        }
        String current = content.getId() + "/" + chapter.friendlyName();
        if (!current.equals(span)) {
            listeningEnded();
            span = current;
            first = second;
        }
        last = second;
    }

    synchronized void listeningEnded() {
        if (span != null) {
            String entry = span + " " + first + "-" + last + "s x" + source.getSpeed() + " " + source.getPathToEar()
                    + " screen " + source.getScreenState() + " " + source.getUuid();
            Log.d("ListeningTracker", entry);
        }
        span = null;
    }
}
