/*
 * Tests page and chapter turns in the sample EPUB through the nav buttons, the progress slider,
 * edge taps, swipes, a right-to-left book and the accessibility page buttons. Touches are built by
 * hand and sent to the reader's WebView. Each check reads the last URL loaded there to tell which
 * chapter is showing.
 */
package reader

import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.SeekBar
import android.widget.TextView
import es.velvitro.paulchartres.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader.reader.readium.view.ReadiumContainerItemView

/** Job 2: turning pages and chapters with the navigation bar and its slider, taps, swipes and page buttons; right to left. */
@RunWith(RobolectricTestRunner::class)
class ReaderNavigationTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = ReaderTestSupport.start()

    @After
    fun stop() = stopKoin()

    private fun url(reader: ReaderViewActivity) =
        shadowOf((reader.containerView.readerView as ReadiumContainerItemView).getChildAt(0) as WebView).lastLoadedUrl

    @Test
    fun theNavigationBarTurnsForwardAndBackAndShowsTheProgress() {
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app))
        // A tap in the middle shows the menus and the navigation bar with them.
        tap((reader.containerView.readerView as ReadiumContainerItemView).getChildAt(0) as WebView, app.resources.displayMetrics.widthPixels / 2f)

        reader.findViewById<android.view.View>(R.id.nav_next)!!.performClick()
        assertTrue(url(reader).endsWith("ch2.xhtml"))
        // The second chapter has one page, so the counter reads 1/1.
        assertEquals("Page 1/1", reader.findViewById<TextView>(R.id.container_reader_page_info)!!.text.toString())
        reader.findViewById<android.view.View>(R.id.nav_previous)!!.performClick()
        assertTrue(url(reader).endsWith("ch1.xhtml"))
    }

    @Test
    fun theSliderGoesToThatPartOfTheBook() {
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app))
        val slider = reader.findViewById<SeekBar>(R.id.nav_progress)!!

        // Setting progress alone does not move the reader, so the test calls onStopTrackingTouch
        // itself, as the end of a drag would.
        slider.progress = 60
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        assertTrue(url(reader).endsWith("ch2.xhtml"))
    }

    @Test
    fun tapsOnTheEdgesAndSwipesTurnThePages() {
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app))
        val web = (reader.containerView.readerView as ReadiumContainerItemView).getChildAt(0) as WebView
        val width = app.resources.displayMetrics.widthPixels.toFloat()

        // A tap at 95% of the width, on the right edge, turns forward; the tap at 5% on the left
        // edge turns back.
        tap(web, width * 0.95f)
        assertTrue(url(reader).endsWith("ch2.xhtml"))
        tap(web, width * 0.05f)
        assertTrue(url(reader).endsWith("ch1.xhtml"))
        // A drag from 80% to 20% of the width, right to left, turns forward.
        swipe(web, width * 0.8f, width * 0.2f)
        assertTrue(url(reader).endsWith("ch2.xhtml"))
    }

    @Test
    fun inABookReadRightToLeftTheLeftButtonTurnsForward() {
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app, rtl = true))

        // In a right-to-left book the left button, nav_previous, leads forward to ch2.
        reader.findViewById<android.view.View>(R.id.nav_previous)!!.performClick()
        assertTrue(url(reader).endsWith("ch2.xhtml"))
    }

    @Test
    fun inAccessibilityModeThePageButtonsTurnTheirWay() {
        // Called again with accessible = true before the book opens, so the reader starts in
        // accessibility mode.
        ReaderTestSupport.start(accessible = true)
        val reader = ReaderTestSupport.open(app, ReaderTestSupport.epub(app))

        reader.findViewById<android.view.View>(R.id.view_next)!!.performClick()
        assertTrue(url(reader).endsWith("ch2.xhtml"))
        reader.findViewById<android.view.View>(R.id.view_prev)!!.performClick()
        assertTrue(url(reader).endsWith("ch1.xhtml"))
    }

    /**
     * A swipe is a down event, one move halfway and an up event, over 40 ms at a fixed height of
     * 300.
     */
    private fun swipe(view: WebView, from: Float, to: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, 300f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 300f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, to, 300f, 0))
        ReaderTestSupport.settle(100)
    }

    /**
     * Down and up come 50 ms apart at the same point, well short of a long press.
     */
    private fun tap(view: WebView, x: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 300f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, 300f, 0))
        // The 100 ms settle lets the page load started by the touch run before the caller checks
        // the URL.
        ReaderTestSupport.settle(100)
    }
}
