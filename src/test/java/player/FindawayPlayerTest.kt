/*
 * Plays audiobooks through FindawayPresenter and FindawayPlayer against the stub audio service. It
 * checks the titles and chapters shown, seeking, pausing, saved progress, session reuse, the
 * Wi-Fi-only rule and bookmarks. open() sets up the server and Koin once per test, then builds a
 * recording screen, a player and a presenter for the book id. The engine plays on its own threads,
 * so every check polls with idleUntil. After each test every player made is released and the
 * environment is stopped, so a failed assertion does not leave playback running into the next
 * test.
 */
package player

import android.widget.FrameLayout
import es.velvitro.paulchartres.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.AudioTesting.idleUntil
import stubserver.audio
import presenter.FindawayPresenter
import repository.FilterRepository
import tracking.ProgressStore
import uo.StoreSettingsDownloadEnableOnlyWifi
import java.io.File
import java.util.Properties

/** An audiobook opened by its presenter and played by the audio engine from the stub audio service. */
@RunWith(RobolectricTestRunner::class)
class FindawayPlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: stubserver.StubServer
    /**
     * Keeps each player that open() made, so stop() can release them all, including ones a test
     * has already released.
     */
    private val players = mutableListOf<FindawayPlayer>()

    private fun open(id: String = "20", wifi: Boolean = true): Pair<AudioTesting.Screen, FindawayPlayer> {
        // Starts the environment only on the first open, so reopening in the same test keeps the
        // stub's sessions, positions and cues, and keeps the Wi-Fi state chosen then.
        if (!::server.isInitialized) server = AudioTesting.start(wifi)
        val screen = AudioTesting.Screen()
        val player = FindawayPlayer(screen.view).also { players += it }
        FindawayPresenter(screen.view, player).loadContent(id)
        return screen to player
    }

    @After
    fun stop() {
        players.forEach { it.release() }
        AudioTesting.stop(server)
    }

    @Test
    fun playsFromTheFirstChapterOnAndResumesWhereThePatronPaused() {
        val (screen, player) = open()
        idleUntil { player.isPlaying && player.currentPosition >= 2000 }
        assertEquals(listOf(listOf<Any?>("The Lighthouse Keeper")), screen.args("showTitle"))
        assertEquals(listOf<Any?>("1"), screen.args("showChapter").first())
        assertEquals(20000.0, player.duration.toDouble(), 100.0)
        // The only session the stub issued is the one saved for account acc-1, which shows the
        // gateway stored it.
        assertEquals(mapOf("acc-1" to server.audio.sessions.single()), AudioTesting.sessionIds)

        player.nextChapter()
        idleUntil { screen.args("showChapter").lastOrNull() == listOf("2") && player.currentPosition >= 1000 }
        player.seekTo(4000)
        idleUntil { player.currentPosition >= 5000 }
        player.setPlayWhenReady(false)
        // The position report is sent asynchronously, so the pause is awaited together with the
        // stub receiving a position.
        idleUntil { !player.isPlaying && server.audio.positions.isNotEmpty() }
        assertEquals(listOf(true), screen.args("setPlaybackPaused").last())
        assertEquals("2", ProgressStore().getTrackProgress("license-20")!!.number)
        // getValue fails if no position was stored under book "20" and patron "u1".
        val (part, chapter, position) = server.audio.positions.getValue("20" to "u1")
        assertEquals(1 to 2, part to chapter)
        assertTrue(position >= 5000)
        // The whole book's share reached: 20 s of chapter 1, then 5 of 15 s in chapter 2, of 65 s.
        val progress = Properties().apply { File(app.filesDir, "audiobooks/20/progress.properties").reader().use { load(it) } }
        assertEquals("The Storm", progress.getProperty("label"))
        // 25 s of 65 s gives about 38.46 percent, and the tolerance of 2 covers the position
        // running past 5 s before the pause takes effect.
        assertEquals(38.5, progress.getProperty("percent").toDouble(), 2.0)
        player.release()

        // Reopening the same id after release checks that playback resumes from the saved chapter
        // and position.
        val (again, resumed) = open()
        idleUntil { resumed.isPlaying }
        assertEquals(listOf<Any?>("2"), again.args("showChapter").first())
        assertTrue(resumed.currentPosition >= 5000)
        // Only one session exists on the stub, so the reopen used the stored session id instead of
        // creating a new one.
        assertEquals("the stored session is used again", 1, server.audio.sessions.size)
    }

    @Test
    fun theEndOfAChapterIsToldToTheScreenAtTheStartOfTheNext() {
        val (screen, player) = open()
        idleUntil { player.isPlaying }
        // Seeking to 18 s in a 20 s chapter brings the chapter's end within about two seconds of
        // playback.
        player.seekTo(18000)
        // The first checkSleepTimer call is the sign the chapter end was handled, so the chapter
        // and position are read after it.
        idleUntil { screen.args("checkSleepTimer").isNotEmpty() }
        assertEquals(listOf<Any?>("2"), screen.args("showChapter").last())
        assertTrue(player.currentPosition < 1000)
    }

    @Test
    fun aRefusedSessionIsAskedForOnceMoreThenShownAsAnError() {
        server = AudioTesting.start()
        // With no accounts left, the stub refuses every session request.
        server.audio.accounts.clear()
        val (screen, player) = open()
        idleUntil { screen.args("showError").isNotEmpty() }
        assertEquals(listOf<Any?>(app.getString(R.string.AUDIO_ERROR_SESSION)), screen.args("showError").single())
        // Two session POSTs are expected: the refused one and a single retry, before the error is
        // shown.
        assertEquals(2, server.requests.count { it == "POST /v4/sessions" })
        assertFalse(player.isPlaying)
    }

    @Test
    fun streamingWaitsForWifiUnlessThePatronAllowsOtherNetworks() {
        val (screen, player) = open(wifi = false)
        idleUntil { screen.args("showError").isNotEmpty() }
        assertEquals(listOf<Any?>(app.getString(R.string.AUDIO_WIFI_ONLY)), screen.args("showError").single())
        assertFalse(player.isPlaying)

        // Turns off the Wi-Fi-only preference. The next open still has no Wi-Fi, because the
        // environment is set up once per test, yet it now plays.
        StoreSettingsDownloadEnableOnlyWifi(org.koin.java.KoinJavaComponent.get(FilterRepository::class.java)).execute(false)
        val (_, other) = open()
        idleUntil { other.isPlaying }
    }

    @Test
    fun bookmarksAreKeptOnThePlatformAndPlayedFromTheList() {
        val (screen, player) = open()
        idleUntil { player.isPlaying && player.currentPosition >= 3000 }
        player.addBookmark("Storm coming")
        idleUntil { player.bookmarkAdapter.itemCount == 1 }
        val kept = server.audio.cues.getValue("20").single()
        assertEquals("Storm coming" to 1, kept.name to kept.chapter)
        // The screen receives bookmark positions as a list, and the single entry equals the
        // position the stub stored.
        assertEquals(kept.position.toInt(), (screen.args("showBookmarks").last().single() as List<*>).single())

        // Chapter 3 from the chapter list, then back to the bookmark from the bookmark list.
        val parent = FrameLayout(app)
        val chapters = player.chapterAdapter
        // Binding adapter position 2 gives the third chapter, which is why chapter "3" is awaited
        // next.
        chapters.createViewHolder(parent, 0).also { chapters.bindViewHolder(it, 2) }.itemView.performClick()
        idleUntil { screen.args("showChapter").last() == listOf("3") && player.currentPosition > 0 }
        val bookmarks = player.bookmarkAdapter
        bookmarks.createViewHolder(parent, 0).also { bookmarks.bindViewHolder(it, 0) }.itemView.performClick()
        idleUntil { screen.args("showChapter").last() == listOf("1") }
        // At least two hideOverlay calls are expected, one after each list click.
        assertTrue(screen.args("hideOverlay").size >= 2)
        player.release()

        val (_, reopened) = open()
        idleUntil { reopened.isPlaying && reopened.bookmarkAdapter.itemCount == 1 }
        // After reopening, the bookmark is loaded again from the platform. Deleting it through its
        // row's delete view also removes it from the stub.
        reopened.bookmarkAdapter.createViewHolder(parent, 0).also { reopened.bookmarkAdapter.bindViewHolder(it, 0) }
            .delete.performClick()
        idleUntil { reopened.bookmarkAdapter.itemCount == 0 }
        assertTrue(server.audio.cues.getValue("20").isEmpty())
    }
}
