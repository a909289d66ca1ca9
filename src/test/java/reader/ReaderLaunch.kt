/*
 * Starts ReaderViewActivity the way the app does. A plain host activity fires a ReaderIntent, and
 * the intent it started is captured and used to build the reader, so its extras match a real
 * launch. The file overload just passes the absolute path.
 */
package reader

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import book.BookItem
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader.reader.base.view.intent.ReaderIntent
import java.io.File

/** The reader opened on the file, as the bookshelf's open manager starts it. */
fun ReaderTestSupport.open(app: Application, file: File, bookId: String = "rec-1", free: Boolean = true, streaming: Boolean = false) =
    open(file.absolutePath, bookId, free, streaming)

fun ReaderTestSupport.open(path: String, bookId: String = "rec-1", free: Boolean = true, streaming: Boolean = false): ReaderViewActivity {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    ReaderIntent(host, BookItem(bookId, free), path, streaming).start()
    val intent: Intent = shadowOf(host).nextStartedActivity
    val reader = Robolectric.buildActivity(ReaderViewActivity::class.java, intent).setup().get()
    // Lets the reader's posted loading work run before the caller looks at its views.
    settle()
    return reader
}
