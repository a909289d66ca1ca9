/*
 * Drives the media player screen end to end under Robolectric, against a local audio stub server.
 * Each test opens the screen the way the app does: a plain host activity fires ExoPlayerIntent,
 * the started intent is read from the host's shadow, and that intent is replayed into a fresh
 * ExoPlayerActivity controller. Every controller is kept in a list so the after-hook can pause,
 * stop and destroy it before the server shuts down. The first test pauses through the media key
 * bus and reopens the record to check the saved position. The second checks cached playback that
 * is bounded by a length.
 */
package velvitro.reader.media

import android.app.Notification
import android.content.ComponentName
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import es.velvitro.paulchartres.R
import events.MediaButtonEvents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import player.AudioTesting
import player.AudioTesting.idleUntil
import stubserver.audio
import velvitro.reader.media.view.ExoPlayerActivity
import velvitro.reader.media.view.intent.ExoPlayerIntent
import velvitro.reader.media.view.service.MediaPlayerService
import java.io.File

/** The media player of audio and video records, opened with ExoPlayerIntent. */
@RunWith(RobolectricTestRunner::class)
class ExoPlayerActivityTest {
    /**
     * Started when the test instance is built; JUnit builds one instance per test, so each test
     * gets its own server.
     */
    private val server = AudioTesting.start()
    /**
     * Every controller that open creates, so that stop can tear them all down.
     */
    private val opened = mutableListOf<ActivityController<ExoPlayerActivity>>()

    @After
    fun stop() {
        // The screens are torn down before the server stops, so no player is still reading from it
        // when it goes away.
        opened.forEach { it.pause().stop().destroy() }
        AudioTesting.stop(server)
    }

    /**
     * Fails the test unless the intent was started for a result with request code 13. The returned
     * screen is already created, started and resumed by setup().
     */
    private fun open(recordId: String, ocs: Boolean, length: Long): ExoPlayerActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ExoPlayerIntent(host, recordId, ocs, length).openPlayer()
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(13, started.requestCode)
        return Robolectric.buildActivity(ExoPlayerActivity::class.java, started.intent).also { opened += it }.setup().get()
    }

    /**
     * This is null until the screen attaches a player to the view, which is why the idle
     * conditions use safe calls.
     */
    private fun ExoPlayerActivity.player(): Player? = findViewById<StyledPlayerView>(R.id.player_view)!!.player

    @Test
    fun aRecordsMediaPlaysAndResumesWhereThePatronPaused() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MediaPlayerService::class.java).create().get()
        // Robolectric hands this binder to any bindService call for that component, so the screen
        // reaches this very service and its notification can be read below.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaPlayerService::class.java), service.onBind(null))
        val screen = open("4", false, 90)
        // Waiting until at least 3000 ms have played makes the pause leave a position worth
        // saving.
        idleUntil { screen.player()?.isPlaying == true && screen.player()!!.currentPosition >= 3000 }
        assertEquals("Stars Over the Valley", screen.findViewById<TextView>(R.id.media_title)!!.text)
        // The player's notification names what plays.
        assertEquals("Stars Over the Valley", shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        // The pause goes through the same MediaButtonEvents singleton that the notification
        // buttons feed. Idling the main looper delivers it to the screen.
        MediaButtonEvents.getInstance().handleKeyCode(KeyEvent.KEYCODE_MEDIA_PAUSE)
        shadowOf(Looper.getMainLooper()).idle()
        // The stub keys saved positions by record id and user. The third value is the position, in
        // the same milliseconds as currentPosition.
        idleUntil { server.audio.positions.containsKey("4" to "u1") }
        val saved = server.audio.positions.getValue("4" to "u1").third
        assertTrue(saved >= 3000)

        val again = open("4", false, 90)
        idleUntil { again.player()?.isPlaying == true }
        // The reopened screen must resume at the saved position or later, not from zero.
        assertTrue(again.player()!!.currentPosition >= saved)
    }

    @Test
    fun ocsMediaIsReadThroughTheCacheNoFurtherThanItsLength() {
        // 8,000 bytes of the 32 kbit/s audio: two seconds of its ninety.
        val screen = open("4", true, 8000)
        idleUntil { screen.player()?.playbackState == Player.STATE_ENDED }
        // Playback must end within 200 ms of the two-second mark, which shows the length caps what
        // is read.
        assertEquals(2000.0, screen.player()!!.currentPosition.toDouble(), 200.0)
        // A non-empty media folder under the cache dir shows the bytes went through a disk cache.
        assertTrue(File(screen.cacheDir, "media").list()!!.isNotEmpty())
    }
}
