/*
 * Robolectric tests of what the reader keeps: the place reached, the reading history, settings,
 * the font size bounds and reading aloud. Each test signs in the session user and opens the
 * generated two-chapter EPUB in a ReaderViewActivity. It then clicks the activity's views and
 * checks one of three things: rows in the AppDatabase taken from Koin, the URL the reader's
 * WebView last loaded, or the text-to-speech shadow.
 */
package reader

import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import app.reader.ReaderSettings
import es.velvitro.paulchartres.R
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
import org.robolectric.shadows.ShadowTextToSpeech
import theme.ThemeConfig
import velvitro.reader.base.view.AppDatabase
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader.reader.readium.view.ReadiumContainerItemView
import velvitro.reader.reader.settings.view.ReaderSettingsViewFragment

/** Job 7: the place reached is kept and the book reopens there; reading history; reader settings. */
@RunWith(RobolectricTestRunner::class)
class ReaderProgressTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val database get() = KoinJavaComponent.get<AppDatabase>(AppDatabase::class.java)

    @Before
    fun start() = ReaderTestSupport.start()

    @After
    fun stop() = stopKoin()

    /**
     * The casts throw unless the reader view is a ReadiumContainerItemView whose first child is a
     * WebView; that WebView's last loaded URL tells which chapter is shown.
     */
    private fun url(reader: ReaderViewActivity) =
        shadowOf((reader.containerView.readerView as ReadiumContainerItemView).getChildAt(0) as WebView).lastLoadedUrl

    @Test
    fun theBookReopensWhereItWasLeftAndTheSessionGoesToTheHistory() {
        val book = ReaderTestSupport.epub(app)
        val reader = ReaderTestSupport.open(app, book)
        // nav_next moves from ch1 to ch2, and back closes the reader, which is when the place and
        // the session must be saved.
        reader.findViewById<View>(R.id.nav_next)!!.performClick()
        reader.onBackPressed()

        assertEquals("OEBPS/text/ch2.xhtml", database.lastReadingDao.find("rec-1").idRef)
        // single fails unless exactly one history row exists; the second of the two chapters is
        // expected to read as progress 0.5, within 0.001.
        assertEquals(0.5, database.readingHistoryDao.getByBook("rec-1").single().progress, 0.001)
        // Reopening the same file must load ch2, so the saved place is used on open.
        assertTrue(url(ReaderTestSupport.open(app, book)).endsWith("ch2.xhtml"))
    }

    @Test
    fun aThemeChosenInTheSettingsIsKeptAndApplied() {
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app))
        reader.findViewById<View>(R.id.nav_settings)!!.performClick()
        ReaderTestSupport.settle(300)
        val settings = reader.supportFragmentManager.fragments.filterIsInstance<ReaderSettingsViewFragment>().single()

        settings.requireView().findViewById<View>(R.id.settings_theme_night)!!.performClick()
        settings.requireView().findViewById<View>(R.id.settings_keep_screen_on)!!.performClick()
        ReaderTestSupport.settle(300)
        val kept = database.readerSettingDao.find(ReaderSettings.DEFAULT_ID)
        assertEquals("night", kept.theme)
        assertEquals(ThemeConfig.NIGHT, reader.containerView.readerTheme.theme)
        // The and-mask gives 0 only when FLAG_KEEP_SCREEN_ON is absent from the window's flags
        // after the keep-screen-on click.
        assertEquals(0, reader.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @Test
    fun theTextSizeStaysWithinItsBounds() {
        val settings = ReaderSettings()
        // 5.0 lies above the maximum and 0.1 below the minimum; a delta of 0.0 demands that the
        // setter store the bound exactly.
        settings.fontSize = 5.0
        assertEquals(ReaderSettings.MAX_FONT_SIZE, settings.fontSize, 0.0)
        settings.fontSize = 0.1
        assertEquals(ReaderSettings.MIN_FONT_SIZE, settings.fontSize, 0.0)
    }

    @Test
    fun theListenButtonReadsTheChapterAloudSentenceBySentence() {
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app))
        reader.findViewById<View>(R.id.nav_listen)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The test fires the init listener itself with SUCCESS, and speaking then starts with the
        // first sentence of ch1.
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("It was a bright cold day in April.", engine.lastSpokenText)
        assertEquals(engine.lastSpokenText, reader.findViewById<TextView>(R.id.tts_sentence)!!.text.toString())
        // Finishing utterance "0" must lead the reader to speak the next sentence once the main
        // looper runs.
        engine.utteranceProgressListener.onDone("0")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("The clocks were striking thirteen.", engine.lastSpokenText)
        ReaderTestSupport.settle(300)
        assertTrue(reader.findViewById<View>(R.id.reader_tts_item)!!.isShown)
    }
}
