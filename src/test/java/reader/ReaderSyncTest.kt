/*
 * Robolectric tests of ReaderSyncService.syncAnnotations against a StubServer, without opening the
 * reader. Bookmarks in AnnotationsRepository and the last reading in AppDatabase are uploaded.
 * After ReaderConfig.clearConfig, a further sync is expected to bring the server's state back.
 * With the server stopped, the sync must throw.
 */
package reader

import app.data.ReaderSyncService
import books.LastReading
import local.ReaderConfig
import loans.AnnotationsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import velvitro.reader.base.view.AppDatabase
import java.io.IOException

/** Job 4: the annotations made in the reader go to the server, and come back from it. */
@RunWith(RobolectricTestRunner::class)
class ReaderSyncTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = StubServer()
    private inline fun <reified T> get(): T = KoinJavaComponent.get(T::class.java)

    @Before
    fun start() {
        ReaderTestSupport.start()
        server.start()
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun aBookmarkAndThePlaceReachedGoToTheServerAndComeBackToAnEmptyDevice() {
        val repository = get<AnnotationsRepository>()
        repository.save(annotation.Annotation.bookmark("rec-1", "OEBPS/text/ch2.xhtml", "0.0000", 0.5, "Two"))
        get<AppDatabase>().lastReadingDao.save(LastReading("rec-1", "OEBPS/text/ch2.xhtml", "0.0000", 0.5, 1L))
        // One call must send both the bookmark POST and the progress PUT.
        get<ReaderSyncService>().syncAnnotations()

        assertTrue(server.requests.containsAll(listOf("POST /reader/annotations", "PUT /reader/progress/rec-1")))
        assertTrue(repository.getBookmarks("rec-1").single().isSynced)
        // After clearConfig, the next sync must leave exactly one bookmark, with the ch2 idRef
        // returned by the server.
        get<ReaderConfig>().clearConfig()
        get<ReaderSyncService>().syncAnnotations()
        assertEquals("OEBPS/text/ch2.xhtml", repository.getBookmarks("rec-1").single().idRef)
    }

    @Test
    fun aRemovedBookmarkIsDeletedOnTheServerToo() {
        val repository = get<AnnotationsRepository>()
        repository.save(annotation.Annotation.bookmark("rec-1", "OEBPS/text/ch1.xhtml", "0.0000", 0.0, "One"))
        get<ReaderSyncService>().syncAnnotations()
        // Removing a bookmark that was already synced must make the next sync send a DELETE.
        repository.remove(repository.getBookmarks("rec-1").single())
        get<ReaderSyncService>().syncAnnotations()

        assertTrue(server.requests.any { it.startsWith("DELETE /reader/annotations/") })
        // A later sync after clearing must not bring the deleted bookmark back from the server.
        get<ReaderConfig>().clearConfig()
        get<ReaderSyncService>().syncAnnotations()
        assertTrue(repository.getBookmarks("rec-1").isEmpty())
    }

    @Test
    fun withoutTheServerTheChangesWaitForTheNextExchange() {
        // With the server down, syncAnnotations must throw IOException and leave the bookmark
        // unsynced for the next exchange.
        server.stop()
        val repository = get<AnnotationsRepository>()
        repository.save(annotation.Annotation.bookmark("rec-1", "OEBPS/text/ch1.xhtml", "0.0000", 0.0, "One"))

        assertTrue(runCatching { get<ReaderSyncService>().syncAnnotations() }.exceptionOrNull() is IOException)
        assertFalse(repository.getBookmarks("rec-1").single().isSynced)
    }
}
