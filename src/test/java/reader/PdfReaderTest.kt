/*
 * Opens a three-page PDF in the reader and turns pages with the nav buttons. It then bookmarks the
 * page, leaves and reopens, checking the current page, the bookmark saved in AnnotationsRepository
 * and the last reading location in AppDatabase. A second test opens a PDF streamed from the stub
 * server. Koin is started before each test and stopped after it.
 */
package reader

import android.view.View
import es.velvitro.paulchartres.R
import loans.AnnotationsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import velvitro.reader.base.view.AppDatabase
import velvitro.reader.reader.pdfViewer.view.PdfReaderViewer

/** Jobs 2, 3 and 7 in a PDF: pages turn, a page is bookmarked, the page reached is kept. */
@RunWith(RobolectricTestRunner::class)
class PdfReaderTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = ReaderTestSupport.start()

    @After
    fun stop() = stopKoin()

    @Test
    fun pagesTurnAndTheBookmarkedPageAndThePageReachedAreKept() {
        val book = ReaderTestSupport.pdf(app, 3)
        val reader = ReaderTestSupport.open(app, book)
        val pdf = reader.findViewById<PdfReaderViewer>(R.id.pdfView)!!
        reader.findViewById<View>(R.id.nav_next)!!.performClick()
        reader.findViewById<View>(R.id.nav_next)!!.performClick()
        reader.findViewById<View>(R.id.nav_previous)!!.performClick()
        ReaderTestSupport.settle(300)
        // Starting on page index 0, the clicks go next to 1, next to 2, and back to 1.
        assertEquals(1, pdf.currentPage)

        reader.findViewById<View>(R.id.nav_bookmark)!!.performClick()
        ReaderTestSupport.settle(300)
        val bookmark = KoinJavaComponent.get<AnnotationsRepository>(AnnotationsRepository::class.java).getBookmarks("rec-1").single()
        // The bookmark holds "2" while currentPage is 1, so stored locations count pages from one.
        assertEquals("2", bookmark.locationCfi)
        // Going back is what writes the last reading location, which is checked right after.
        reader.onBackPressed()
        assertEquals("2", KoinJavaComponent.get<AppDatabase>(AppDatabase::class.java).lastReadingDao.find("rec-1").location)

        val again = ReaderTestSupport.open(app, book)
        // Reopening the same file restores page index 1 from the stored location "2".
        assertEquals(1, again.findViewById<PdfReaderViewer>(R.id.pdfView)!!.currentPage)
    }

    @Test
    fun aStreamedPdfOpensFromItsFetchedCopy() {
        val server = StubServer().start()
        try {
            val reader = ReaderTestSupport.open("http://127.0.0.1:${server.port}/files/3.pdf", bookId = "3", streaming = true)
            assertEquals(1, reader.findViewById<PdfReaderViewer>(R.id.pdfView)!!.pageCount)
        } finally {
            server.stop()
        }
    }
}
