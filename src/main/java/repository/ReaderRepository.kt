package repository

import android.content.Context
import books.BookData
import org.koin.java.KoinJavaComponent
import velvitro.reader.base.view.AppDatabase

/** The books opened in the reader, as the books table keeps them. */
class ReaderRepository(private val context: Context) {

    fun findBook(recordId: String?): BookData? =
        recordId?.let { KoinJavaComponent.get<AppDatabase>(AppDatabase::class.java).bookDao.find(it) }
}
