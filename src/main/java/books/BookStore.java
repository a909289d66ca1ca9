package books;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * The books downloaded to the device, one entry per record id, kept in the app's preferences.
 * An entry whose file is gone is not a downloaded book: find drops it.
 */
public class BookStore {

    private static final String NAME = "downloaded_books";
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public BookStore() {
        this(KoinJavaComponent.get(Context.class));
    }

    public BookStore(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void save(BookFile file) {
        preferences.edit().putString(file.getRecordId(), gson.toJson(file)).apply();
    }

    /** The downloaded book of the record, or null when there is none or its file is gone. */
    public BookFile find(String recordId) {
        String json = preferences.getString(recordId, null);
        if (json == null) {
            return null;
        }
        BookFile file = gson.fromJson(json, BookFile.class);
        if (file.getPath() == null || !new File(file.getPath()).exists()) {
            delete(recordId);
            return null;
        }
        return file;
    }

    /** The downloaded book of the loan, or null. */
    public BookFile findByLoan(String loanId) {
        for (BookFile file : getAll()) {
            if (loanId.equals(file.getLoanId())) {
                return file;
            }
        }
        return null;
    }

    public void delete(String recordId) {
        preferences.edit().remove(recordId).apply();
    }

    public List<BookFile> getAll() {
        List<BookFile> files = new ArrayList<>();
        for (String recordId : new ArrayList<>(preferences.getAll().keySet())) {
            BookFile file = find(recordId);
            if (file != null) {
                files.add(file);
            }
        }
        return files;
    }
}
