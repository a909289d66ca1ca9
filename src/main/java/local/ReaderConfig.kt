package local

import android.content.Context
import es.velvitro.paulchartres.R
import org.koin.java.KoinJavaComponent
import velvitro.reader.base.view.AppDatabase
import java.io.File

/**
 * The reader's data on this device: its tables in the app's database (books, bookmarks and
 * highlights, reading places, history, settings) and the books unpacked in the cache. It is
 * cleared together with the session.
 */
class ReaderConfig(private val context: Context) {

    /** The platform's server, which keeps the reader's annotations and places. */
    val baseUrl: String
        get() = context.getString(R.string.BASE_URL)

    fun clearConfig() {
        KoinJavaComponent.get<AppDatabase>(AppDatabase::class.java).clearAllTables()
        File(context.cacheDir, "books").deleteRecursively()
    }
}
