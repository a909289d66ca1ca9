package loans

import annotation.Annotation
import app.data.ReaderSyncService
import org.koin.java.KoinJavaComponent
import velvitro.reader.base.view.AppDatabase

/**
 * The bookmarks, highlights and notes of the books, kept on the device. Every change is marked
 * for the next exchange with the server (sync); a removed one stays, marked deleted, until the
 * server has forgotten it too.
 */
class AnnotationsRepository(private val apiService: ReaderSyncService) {

    private val database: AppDatabase = KoinJavaComponent.get(AppDatabase::class.java)

    fun getBookmarks(bookId: String): List<Annotation> = database.bookmarkDao.getBookmarks(bookId)

    fun getHighlights(bookId: String): List<Annotation> = database.annotationDao.getHighlights(bookId)

    /** The bookmark on that place of the chapter, or null. */
    fun findBookmark(bookId: String, idRef: String, location: String): Annotation? =
        database.bookmarkDao.findAt(bookId, idRef, location)

    fun save(annotation: Annotation) {
        annotation.isSynced = false
        database.annotationDao.save(annotation)
    }

    fun remove(annotation: Annotation) {
        annotation.isDeleted = true
        save(annotation)
    }

    /** Sends the changes to the server and takes its annotations (blocking). */
    fun sync() = apiService.syncAnnotations()
}
