/*
 * Checks the reader's contents panel on a sample EPUB. It covers table-of-contents navigation,
 * bookmarks listed and opened from their tab, a note written on a selection and shown in the notes
 * tab, and a second tap removing a bookmark. Each test opens the book fresh with Koin started, and
 * learns which chapter is showing from the last URL loaded into the reader's WebView. Bookmarks
 * are written off the main thread, so tests wait with awaitMain before reading the annotations
 * repository.
 */
package reader

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import es.velvitro.paulchartres.R
import loans.AnnotationsRepository
import logintest.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velvitro.reader.reader.annotations.view.ReaderContentsViewFragment
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader.reader.readium.view.ReadiumContainerItemView

/** Job 3: the contents panel (table of contents, bookmarks, notes), bookmarking a page, writing a note. */
@RunWith(RobolectricTestRunner::class)
class ReaderContentsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Resolved from Koin on each use, because Koin is started anew for every test.
     */
    private val annotations get() = KoinJavaComponent.get<AnnotationsRepository>(AnnotationsRepository::class.java)

    @Before
    fun start() = ReaderTestSupport.start()

    @After
    fun stop() = stopKoin()

    /**
     * Reads the last URL the shadow WebView was asked to load, which names the chapter file now
     * shown.
     */
    private fun url(reader: ReaderViewActivity) =
        shadowOf((reader.containerView.readerView as ReadiumContainerItemView).getChildAt(0) as WebView).lastLoadedUrl

    private fun click(reader: ReaderViewActivity, id: Int) {
        reader.findViewById<View>(id)!!.performClick()
        // Each click is followed by a 300 ms settle, so posted work finishes before the next step.
        ReaderTestSupport.settle(300)
    }

    private fun contents(reader: ReaderViewActivity): ReaderContentsViewFragment {
        click(reader, R.id.nav_contents)
        // The panel is looked up by its class name used as the fragment tag, and the cast fails if
        // the panel did not open.
        return reader.supportFragmentManager.findFragmentByTag(ReaderContentsViewFragment::class.java.name) as ReaderContentsViewFragment
    }

    @Test
    fun aChapterChosenInTheTableOfContentsOpens() {
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app))

        val list = contents(reader).requireView().findViewById<ListView>(R.id.lstNavItems)!!
        // The table of contents has two entries, and clicking position 1 is expected to load ch2.
        assertEquals(2, list.adapter.count)
        list.performItemClick(list, 1, 1)
        ReaderTestSupport.settle(300)
        assertTrue(url(reader).endsWith("ch2.xhtml"))
    }

    @Test
    fun aBookmarkedPageIsListedAndOpensFromTheBookmarksTab() {
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app))
        click(reader, R.id.nav_next)
        click(reader, R.id.nav_bookmark)
        awaitMain { annotations.getBookmarks("rec-1").isNotEmpty() }
        // One page turn forward from ch1 puts the bookmark on the second chapter.
        assertEquals(listOf("OEBPS/text/ch2.xhtml"), annotations.getBookmarks("rec-1").map { it.idRef })
        assertEquals(View.VISIBLE, reader.findViewById<View>(R.id.readium_bookmark)!!.visibility)
        // Goes back to chapter 1, so opening the bookmark later has to navigate to ch2.
        click(reader, R.id.nav_previous)

        val panel = contents(reader)
        // Page 1 of the view pager is the bookmarks tab; page 2 is used below for notes.
        panel.requireView().findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 1
        ReaderTestSupport.settle(300)
        val bookmarks = panel.childFragmentManager.fragments.map { it.view?.findViewById<RecyclerView>(R.id.bookmarksListView) }
            .first { it != null && it.isShown }!!
        assertEquals(1, bookmarks.adapter!!.itemCount)
        bookmarks.getChildAt(0).performClick()
        ReaderTestSupport.settle(300)
        assertTrue(url(reader).endsWith("ch2.xhtml"))
    }

    @Test
    fun aNoteWrittenOnASelectionIsListedInTheNotesTab() {
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app))
        (reader.containerView.readerView as ReadiumContainerItemView).select("cold day", 40, 300)
        ReaderTestSupport.settle(300)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.menu_note)!!.performClick()
        val editor = ShadowDialog.getLatestDialog()
        editor.findViewById<EditText>(R.id.annotation_note)!!.setText("Orwell")
        editor.findViewById<View>(R.id.annotation_save)!!.performClick()

        val panel = contents(reader)
        panel.requireView().findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 2
        ReaderTestSupport.settle(300)
        val notes = panel.childFragmentManager.fragments.map { it.view?.findViewById<RecyclerView>(R.id.bookmarksListView) }
            .first { it != null && it.isShown }!!
        // The notes tab row shows both the note written and the selected text it belongs to.
        assertEquals("Orwell", notes.getChildAt(0).findViewById<TextView>(R.id.annotation_note)!!.text.toString())
        assertEquals("cold day", notes.getChildAt(0).findViewById<TextView>(R.id.annotation_text)!!.text.toString())
    }

    @Test
    fun bookmarkingABookmarkedPageAgainRemovesTheBookmark() {
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app))
        click(reader, R.id.nav_bookmark)
        // The bookmark is written off the main thread; the second tap comes once it is there.
        awaitMain { annotations.getBookmarks("rec-1").isNotEmpty() }
        // A second tap on the same page removes the bookmark instead of adding another one.
        click(reader, R.id.nav_bookmark)

        awaitMain { annotations.getBookmarks("rec-1").isEmpty() }
    }
}
