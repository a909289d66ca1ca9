/*
 * Robolectric tests of what a text selection offers in the reader: highlighting, copying,
 * dictionary and Wikipedia lookups, and the translator when the dictionary lacks the word. The
 * select helper makes the selection and returns the popup menu. Lookups are answered by a
 * StubServer and read back by polling the widget views.
 */
package reader

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import es.velvitro.paulchartres.R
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
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import theme.ThemeConfig
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader.reader.readium.view.ReadiumContainerItemView

/** Job 5: a selected text: highlight, copy (for a free book), dictionary, Wikipedia, translate fallback. */
@RunWith(RobolectricTestRunner::class)
class SelectedTextTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = StubServer()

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
     * Selects the text in the Readium view, with 40 and 300 passed as they stand, and lets the
     * main thread run. It then returns the content of the latest popup window, where the selection
     * menu sits.
     */
    private fun select(reader: ReaderViewActivity, text: String): View {
        (reader.containerView.readerView as ReadiumContainerItemView).select(text, 40, 300)
        ReaderTestSupport.settle(300)
        return shadowOf(app).latestPopupWindow.contentView
    }

    /**
     * Polls the view with that id in the activity's window until its text contains the given text
     * or 5 s pass, then returns what it last saw. A missing view reads as the string null, because
     * toString is called on a null text.
     */
    private fun await(reader: ReaderViewActivity, id: Int, text: String): String {
        val end = System.currentTimeMillis() + 5000
        var shown = ""
        while (System.currentTimeMillis() < end && !shown.contains(text)) {
            ReaderTestSupport.settle(100)
            shown = reader.window.decorView.findViewById<TextView>(id)?.text.toString()
        }
        return shown
    }

    @Test
    fun aHighlightIsKeptInItsColour() {
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app))
        // The second highlight button must store the colour at index 1.
        select(reader, "bright cold day").findViewById<View>(R.id.menu_highlight_2)!!.performClick()

        val highlight = KoinJavaComponent.get<AnnotationsRepository>(AnnotationsRepository::class.java).getHighlights("rec-1").single()
        assertEquals("bright cold day", highlight.selectedText)
        assertEquals(ThemeConfig.HIGHLIGHT_COLORS[1], highlight.color)
    }

    @Test
    fun onlyTheTextOfAFreeBookIsCopied() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Opened with free = false, the copy must leave the clipboard empty.
        val paid = ReaderTestSupport.open(app, ReaderTestSupport.epub(app), free = false)
        select(paid, "April").findViewById<View>(R.id.menu_copy)!!.performClick()
        assertFalse(clipboard.hasPrimaryClip())

        // A second book under its own file name and id rec-2, opened without free = false, so
        // copying must put the selected word on the clipboard.
        val free = ReaderTestSupport.open(app, ReaderTestSupport.epub(app, "free.epub"), bookId = "rec-2")
        select(free, "April").findViewById<View>(R.id.menu_copy)!!.performClick()
        assertEquals("April", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun theWordIsLookedUpInTheDictionaryAndInWikipedia() {
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app))
        select(reader, "clock")
        // Selecting a single word shows the selected-word widget.
        assertTrue(reader.findViewById<View>(R.id.widget_selected_word)!!.isShown)

        reader.findViewById<View>(R.id.widget_button_definition)!!.performClick()
        assertTrue(await(reader, R.id.widget_body, "measures").contains("An instrument that measures and shows the time (noun)"))
        reader.findViewById<View>(R.id.widget_button_wikipedia)!!.performClick()
        assertTrue(await(reader, R.id.widget_content, "device").contains("A clock is a device"))
    }

    @Test
    fun aWordTheDictionaryLacksOpensTheTranslatorInTheBrowser() {
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app))
        select(reader, "thirteen")

        reader.findViewById<View>(R.id.widget_button_definition)!!.performClick()
        var started: Intent? = null
        val end = System.currentTimeMillis() + 5000
        // nextStartedActivity hands back each started intent once, so the loop keeps settling
        // until the fallback starts one or 5 s pass.
        while (started == null && System.currentTimeMillis() < end) {
            ReaderTestSupport.settle(100)
            started = shadowOf(reader).nextStartedActivity
        }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        // The translator address must carry auto-detection and end with the selected word.
        assertTrue(started.dataString!!.startsWith("https://translate.google.com/#auto/") && started.dataString!!.endsWith("thirteen"))
    }
}
