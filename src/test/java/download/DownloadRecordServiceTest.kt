/*
 * Runs the download service against a stub server, with a proxy session and a Koin context that
 * holds only that session. Every state the service emits is collected on an IO coroutine into a
 * shared list. Each test polls that list until the wanted state appears, then checks the stored
 * file and the book store.
 */
package download

import app.data.LoansApi
import books.BookStore
import java.io.File
import java.lang.reflect.Proxy
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ps.DownloadState
import session.SessionGateway
import testing.ShellTesting

/** The bookshelf's download: the loan's file fetched by DownloadManager over the stub server. */
@RunWith(RobolectricTestRunner::class)
class DownloadRecordServiceTest {
    private val server = ShellTesting.startServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The proxy answers getUserId with u1 and null for every other method, so only the user id
     * carries a value for the service.
     */
    private val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SessionGateway::class.java)) { _, method, _ ->
        if (method.name == "getUserId") "u1" else null
    } as SessionGateway
    /**
     * Synchronized because the collector writes from an IO thread while waitFor reads from the
     * test thread.
     */
    private val events: MutableList<DownloadState> = Collections.synchronizedList(mutableListOf())
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Runs before the service property below, since Kotlin initializes properties and init blocks
     * in textual order, so the service is built inside the new Koin context.
     */
    init {
        stopKoin()  // the app (VelvitroApp) has started Koin with its own modules
        startKoin {
            androidContext(context)
            modules(module { single { session } })
        }
    }

    private val service = DownloadRecordService(context, ShellTesting.api(server, LoansApi::class.java), session).also {
        scope.launch { it.downloadEvents().collect { event -> events += event } }
    }

    @After
    fun stop() {
        scope.cancel()
        stopKoin()
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls every 20 ms for up to ten seconds; on timeout the failure message carries the
        // events seen so far.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out: $events" }
            Thread.sleep(20)
        }
    }

    @Test
    fun aLoansBookIsDownloadedWithItsProgressAndItsFileCanBeDeleted() = runBlocking {
        // Gives the collector launched at construction time a moment to subscribe before the
        // download starts emitting.
        Thread.sleep(100)
        service.download("1")
        waitFor { events.any { it is DownloadState.Downloaded } }
        val done = events.last() as DownloadState.Downloaded
        val file = File(done.path)
        // EPUB files are ZIP archives, whose content starts with the bytes PK.
        assertEquals("PK", String(file.readBytes().copyOf(2)))
        assertEquals("EPUB", BookStore(context).find("1")!!.format)
        assertTrue(events.any { it is DownloadState.Downloading && it.progress == 100 })

        // The first delete finds the loan's file and removes its book entry; the second finds
        // nothing and returns false.
        assertTrue(service.deleteLoanFile("L1"))
        assertFalse(file.exists())
        assertEquals(null, BookStore(context).find("1"))
        assertFalse(service.deleteLoanFile("L1"))
    }

    @Test
    fun aRecordThatIsNotOnLoanIsNotDownloaded() = runBlocking {
        Thread.sleep(100)
        // Record 2 is expected to end in exactly one Failed state, with no Downloading state
        // before it.
        service.download("2")
        waitFor { events.isNotEmpty() }
        assertTrue(events.single() is DownloadState.Failed)
    }
}
