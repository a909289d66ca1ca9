package files;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

/**
 * Files kept in a title's own folder (a path inside the app's files folder): its reading progress
 * (progress.properties).
 */
public class FileStore {
    private final Context context;

    public FileStore(Context context) {
        this.context = context;
    }

    /** The last place reached (its label), the percentage of the title and whether it is audio. */
    public void updateProgress(String bookId, String folder, String label, double percent, boolean audio) {
        File dir = new File(context.getFilesDir(), folder);
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        Properties progress = new Properties();
        progress.setProperty("id", bookId);
        progress.setProperty("label", label == null ? "" : label);
        progress.setProperty("percent", String.format(Locale.ROOT, "%.2f", percent));
        progress.setProperty("audio", String.valueOf(audio));
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, "progress.properties")), StandardCharsets.UTF_8)) {
            progress.store(out, null);
        } catch (IOException e) {
            android.util.Log.w("FileStore", "progress of " + bookId + " not saved", e);
        }
    }
}
