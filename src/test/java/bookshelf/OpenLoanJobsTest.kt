/*
 * Opens loans from their bookshelf rows against the stub server and checks which screen starts and
 * with which extras. An EPUB goes to the reader with its file URL or, once downloaded, its local
 * path; an audio loan goes to the media player, and the audiobook service's loan goes to that
 * service's player. @Before adds that service's loan as a fourth beside the demo reader's three,
 * so the shelf is awaited at four rows. open() taps a row's ring and polls, answering any
 * mobile-data prompt with yes, until an activity is started.
 */
package bookshelf

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import books.BookStore
import challenges.ChallengesTesting
import download.DownloadRecordService
import es.velvitro.paulchartres.R
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import io.audioengine.mobile.AudioEngine
import io.audioengine.mobile.LogLevel
import logintest.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import player.AudioTesting
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import stubserver.StubLoan
import stubserver.StubServer
import stubserver.loans
import stubserver.login
import testing.MainScreen
import velvitro.reader.findaway.view.FindawayActivity
import velvitro.reader.media.view.ExoPlayerActivity
import velvitro.reader.reader.base.view.ReaderViewActivity

/** A loan opened from its row of the bookshelf, where the demo reader lands: in the reader or the player, as its format says. */
@RunWith(RobolectricTestRunner::class)
class OpenLoanJobsTest {

    private val server = StubServer().start()
    private lateinit var app: MainScreen

    @Before
    fun openTheBookshelf() {
        // Beside the demo reader's three loans, one of the audiobook service.
        val now = System.currentTimeMillis()
        // Added to the server's shelf before MainScreen is built, so the shelf's first load
        // already lists it.
        server.loans.shelf(server.login.users.first { it.login == "reader" }.id).loans +=
            StubLoan(server.loans.nextLoanId++, "13", now, now + server.loans.day)
        app = MainScreen()
        awaitMain { app.shown() == "BookshelfFragment" }
        awaitMain { list().adapter?.itemCount == 4 }
    }

    @After
    fun stop() = server.stop()

    private fun list() = app.screen().findViewById<RecyclerView>(R.id.rv_list)!!

    private fun row(title: String): View {
        val rows = list()
        var row: View? = null
        awaitMain {
            // Each poll measures and lays the list out at 1000 by 3000 so the titled row is
            // attached before it is searched for.
            rows.measure(0, 0)
            rows.layout(0, 0, 1000, 3000)
            row = rows.children.firstOrNull { it.findViewById<TextView>(R.id.title)?.text == title }
            row != null
        }
        return row!!
    }

    /**
     * Presses the positive button of every showing AlertDialog; with none showing it does nothing,
     * so it can run on every poll.
     */
    private fun answerTheMobileDataPrompt() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing }
        .forEach { it.getButton(AlertDialog.BUTTON_POSITIVE).performClick() }

    /** Taps the open ring of the row of that title; answers the mobile-data prompt if it asks; gives the started screen. */
    private fun open(title: String): Intent {
        row(title).findViewById<View>(R.id.circle_progress)!!.performClick()
        var started: Intent? = null
        awaitMain {
            answerTheMobileDataPrompt()
            // nextStartedActivity takes the intent off Robolectric's queue, so it is kept in
            // started the first time it is non-null.
            shadowOf(app.main).nextStartedActivity?.also { started = it } != null
        }
        return started!!
    }

    @Test
    fun theEpubLoanOpensInTheReader() {
        val started = open("The Silent Harbour")
        assertEquals(ReaderViewActivity::class.java.name, started.component!!.className)
        // Not downloaded, record "1" opens from the stub server's EPUB URL.
        assertEquals("1", started.getStringExtra("request_open_book_id"))
        assertEquals("http://127.0.0.1:${server.port}/files/1.epub", started.getStringExtra("request_open_book_path"))
    }

    @Test
    fun aDownloadedLoanOpensFromItsFileWithNoConnection() {
        // The download runs through the app's service directly, then both network and server are
        // cut, so only the stored file can be opened, and its path goes to the reader.
        runBlocking { GlobalContext.get().get<DownloadRecordService>().download("1") }
        awaitMain { BookStore(app.main).find("1") != null }
        ChallengesTesting.online(false)
        server.stop()
        val started = open("The Silent Harbour")
        assertEquals(ReaderViewActivity::class.java.name, started.component!!.className)
        assertEquals(BookStore(app.main).find("1")!!.path, started.getStringExtra("request_open_book_path"))
    }

    @Test
    fun theAudioLoanOpensInThePlayer() {
        val started = open("Stars Over the Valley")
        assertEquals(ExoPlayerActivity::class.java.name, started.component!!.className)
        assertEquals("4", started.getStringExtra("record_id"))
    }

    @Test
    fun theAudiobookServiceLoanOpensInItsPlayer() {
        val started = open("Tides of Home")
        assertEquals(FindawayActivity::class.java.name, started.component!!.className)
        assertEquals("13", started.getStringExtra("extra_content_id"))
    }

    @Test
    fun aDownloadedAudiobookOfTheAudiobookServicePlaysWithoutWifi() {
        // The engine is one per process: one that an earlier test left would read that test's folders.
        AudioEngine.init(app.main, "", LogLevel.VERBOSE)
        // The download may ask about mobile data, so every poll answers that prompt before
        // checking BookStore for record "13".
        row("Tides of Home").findViewById<View>(R.id.download_button)!!.performClick()
        awaitMain(10_000) { answerTheMobileDataPrompt(); BookStore(app.main).find("13") != null }
        val connectivity = app.main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Wi-Fi is then reported disconnected, so playback has to come from the downloaded files.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))

        val player = Robolectric.buildActivity(FindawayActivity::class.java, open("Tides of Home")).setup()
        // Progress above zero shows playback has started; the activity is then taken through
        // pause, stop and destroy to end it.
        AudioTesting.idleUntil { player.get().progressPercentage > 0 }
        player.pause().stop().destroy()
    }
}
