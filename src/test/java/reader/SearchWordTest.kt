/*
 * Robolectric tests of the reader's search: a SearchWordFragment over the generated EPUB with its
 * results list, and the refusal to search a streamed book. Results are counted through the
 * RecyclerView adapter. The place opened is read from the URL the reader's WebView last loaded.
 */
package reader

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import reader.search.ui.SearchWordFragment
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader.reader.readium.view.ReadiumContainerItemView

/** Job 6: searching the book, opening a place found; no search while the book is streamed. */
@RunWith(RobolectricTestRunner::class)
class SearchWordTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = ReaderTestSupport.start()

    @After
    fun stop() = stopKoin()

    private fun url(reader: ReaderViewActivity) =
        shadowOf((reader.containerView.readerView as ReadiumContainerItemView).getChildAt(0) as WebView).lastLoadedUrl

    @Test
    fun aWordFoundInBothChaptersOpensTheSecondPlaceChosen() {
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app))
        reader.findViewById<View>(R.id.nav_search)!!.performClick()
        ReaderTestSupport.settle(300)
        // The fragment is found by its class name, used as its tag.
        val search = reader.supportFragmentManager.findFragmentByTag(SearchWordFragment::class.java.name)!!.requireView()

        // The upper-case query must still match, since the text says clocks once in each chapter,
        // which gives two results.
        search.findViewById<EditText>(R.id.search_input)!!.setText("CLOCKS")
        // The search needs time to finish, so the main looper is run for a while before counting.
        ReaderTestSupport.settle(1500)
        val results = search.findViewById<RecyclerView>(R.id.results_list)!!
        assertEquals(2, results.adapter!!.itemCount)
        // Cleared, the search shows no "nothing found" line; typed again, it finds the same places.
        search.findViewById<EditText>(R.id.search_input)!!.setText("")
        ReaderTestSupport.settle(1500)
        assertEquals(View.GONE, search.findViewById<View>(R.id.no_results)!!.visibility)
        search.findViewById<EditText>(R.id.search_input)!!.setText("CLOCKS")
        ReaderTestSupport.settle(1500)
        // Still two and not four: a new query replaces the earlier results.
        assertEquals(2, results.adapter!!.itemCount)
        // Position 1 is the ch2 hit; it must be laid out for findViewByPosition to return it.
        results.layoutManager!!.findViewByPosition(1)!!.performClick()
        ReaderTestSupport.settle(300)
        assertTrue(url(reader).endsWith("ch2.xhtml"))
        assertFalse(reader.isFinishing)
    }

    @Test
    fun aStreamedBookCannotBeSearchedAndItsCopyGoesWhenTheReaderCloses() {
        // Opened from a file URL with streaming on; the first chapter still loads.
        val reader = ReaderTestSupport.open("file://" + ReaderTestSupport.epub(app).absolutePath, streaming = true)
        assertTrue(url(reader).endsWith("ch1.xhtml"))
        reader.findViewById<View>(R.id.nav_search)!!.performClick()
        assertEquals(app.getString(R.string.READER_SEARCH_STREAMING_NOT_AVAILABLE), ShadowToast.getTextOfLatestToast())

        reader.onBackPressed()
        // The streamed copy sits in cacheDir under a stream- prefix and must be gone once the
        // reader closes.
        assertTrue(app.cacheDir.listFiles()!!.none { it.name.startsWith("stream-") })
    }
}
