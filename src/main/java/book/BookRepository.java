package book;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.koin.java.KoinJavaComponent;

/** The audiobooks kept on the device, by id (stored as JSON in the app's preferences). */
public class BookRepository {
    private final SharedPreferences preferences = KoinJavaComponent.<Context>get(Context.class)
            .getSharedPreferences("audio_books", Context.MODE_PRIVATE);
    private final Gson gson = new Gson();

    /** Null when no audiobook is kept under the id. */
    public Book findBook(String id) {
        String json = id == null ? null : preferences.getString(id, null);
        return json == null ? null : gson.fromJson(json, Book.class);
    }

    public void saveBook(Book book) {
        preferences.edit().putString(book.getId(), gson.toJson(book)).apply();
    }
}
