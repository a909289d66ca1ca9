/*
 * Robolectric tests that closing the reader sends its bookmarks and reading progress to a
 * StubServer. Each test starts the session and the server, bookmarks through nav_bookmark and
 * presses back. It then polls the server's recorded requests, which are kept as method-and-path
 * strings.
 */
package reader

import android.view.View
import es.velvitro.paulchartres.R
import loans.AnnotationsRepository
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** Job 4 from the reader: what was marked goes to the server when the reader closes. */
@RunWith(RobolectricTestRunner::class)
class ReaderSyncOnCloseTest {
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

    /**
     * Polls every 50 ms for up to 5 s and returns silently on timeout, leaving the failure to the
     * assertions after it.
     */
    private fun waitFor(request: String) {
        val end = System.currentTimeMillis() + 5000
        while (server.requests.none { it == request } && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    @Test
    fun aBookmarkAndThePlaceReachedAreSentWhenTheReaderCloses() {
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app))
        reader.findViewById<View>(R.id.nav_bookmark)!!.performClick()
        ReaderTestSupport.settle(300)
        reader.onBackPressed()
        waitFor("PUT /reader/progress/rec-1")

        assertTrue(server.requests.contains("POST /reader/annotations"))
        // The bookmark must be marked synced once the server has taken it.
        assertTrue(get<AnnotationsRepository>().getBookmarks("rec-1").single().isSynced)
    }

    @Test
    fun aBookmarkRemovedBeforeAnySyncIsNotDeletedOnTheServerAndTheSyncGoesOn() {
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app))
        // The first click adds the bookmark and the second removes it, both before any sync.
        repeat(2) {
            reader.findViewById<View>(R.id.nav_bookmark)!!.performClick()
            ReaderTestSupport.settle(600)
        }
        assertTrue(get<AnnotationsRepository>().getBookmarks("rec-1").isEmpty())
        reader.onBackPressed()
        waitFor("PUT /reader/progress/rec-1")

        assertTrue(server.requests.contains("PUT /reader/progress/rec-1"))
        // A bookmark the server never had must cause no DELETE, while the progress is still sent.
        assertTrue(server.requests.none { it.startsWith("DELETE") })
    }
}
