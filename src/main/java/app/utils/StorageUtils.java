package app.utils;

import android.content.Context;

import java.io.File;

import org.koin.java.KoinJavaComponent;

/**
 * Where the app keeps the files it downloads: a folder of the app's private storage, so it needs
 * no permission and goes away with the app. Both getters create their folder when it is missing.
 */
public class StorageUtils {

    private StorageUtils() {
    }

    /** The folder of the downloaded titles and their cached files. */
    public static File getStorageDir() {
        Context context = KoinJavaComponent.get(Context.class);
        return folder(new File(context.getFilesDir(), "books"));
    }

    /** The folder, inside the storage folder, that the audiobook engine downloads into. */
    public static File getDownloadDir() {
        return folder(new File(getStorageDir(), "audio"));
    }

    private static File folder(File dir) {
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        return dir;
    }
}
