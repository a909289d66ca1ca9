package tracking;

import android.content.Context;
import android.content.SharedPreferences;

import org.koin.java.KoinJavaComponent;

import progress.ChapterInfo;

/**
 * Listening progress of audiobooks, per playlist: the chapter number, the seconds into it and the
 * percentage of the whole book, kept on the device.
 */
public class ProgressStore {
    private final SharedPreferences preferences = KoinJavaComponent.<Context>get(Context.class)
            .getSharedPreferences("audio_progress", Context.MODE_PRIVATE);

    public void saveTrackProgress(String playlistId, String trackNumber, int offset, double percent) {
        preferences.edit()
                .putString(playlistId + ".track", trackNumber)
                .putInt(playlistId + ".offset", offset)
                .putFloat(playlistId + ".percent", (float) percent)
                .apply();
    }

    /** Null when no progress was saved for the playlist. */
    public ChapterInfo getTrackProgress(String playlistId) {
        String track = preferences.getString(playlistId + ".track", null);
        return track == null ? null
                : new ChapterInfo(track, String.valueOf(preferences.getInt(playlistId + ".offset", 0)));
    }
}
