/*
 * Drives the audiobook player activity through Robolectric against the audio stub server from
 * AudioTesting, opened with the content id the way the bookshelf opens it. The controller is
 * created with the instance but not set up; open puts the wanted id on its intent and only then
 * runs setup. Tests play a chapter and use the screen's buttons and the media keys, save and list
 * a bookmark, and run the sleep timer by chapter end or by added minutes. Times on screen are read
 * as seconds by splitting on colons. Time is moved on by idling the main looper, either until a
 * condition holds or for a fixed duration, and each test ends by pausing, stopping and destroying
 * the activity and stopping the server.
 */
package velvitro.reader.findaway

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import es.velvitro.paulchartres.R
import events.MediaButtonEvents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.AudioTesting
import player.AudioTesting.idleUntil
import stubserver.audio
import velvitro.reader.findaway.view.FindawayActivity
import java.time.Duration

/** The audiobook player screen, opened the way the bookshelf opens it. */
@RunWith(RobolectricTestRunner::class)
class FindawayActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = AudioTesting.start()
    /**
     * Only built here; nothing runs until open calls setup, so the intent can still be changed.
     */
    private val controller = Robolectric.buildActivity(
        FindawayActivity::class.java, Intent(app, FindawayActivity::class.java).putExtra("extra_content_id", "20")
    )

    @After
    fun stop() {
        // Assumes open ran, as every test here does, since the lifecycle must have been set up
        // first.
        controller.pause().stop().destroy()
        AudioTesting.stop(server)
    }

    private fun open(id: String = "20"): FindawayActivity {
        // Replaces the extra that the constructor set, so audiobook 21 can be opened instead.
        controller.intent.putExtra("extra_content_id", id)
        return controller.setup().get()
    }

    private fun FindawayActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    /**
     * Folds each colon-separated part into seconds: "1:05" gives 0*60+1 = 1, then 1*60+5 = 65.
     */
    private fun FindawayActivity.seconds(id: Int) = text(id).split(':').fold(0) { total, part -> total * 60 + part.toInt() }
    private fun FindawayActivity.click(id: Int) = findViewById<View>(id)!!.performClick()
    /**
     * Requires exactly one dialog fragment to be showing.
     */
    private fun FindawayActivity.dialog(): View =
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()

    private fun key(code: Int) {
        // Key codes go through the shared MediaButtonEvents instance, as a headset button would,
        // and the looper is idled so the screen reacts.
        MediaButtonEvents.getInstance().handleKeyCode(code)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun playsTheAudiobookAndAnswersItsControlsAndTheMediaKeys() {
        val screen = open()
        // Playback is underway once the position passes 2 s within the first chapter.
        idleUntil { screen.text(R.id.chapter_name) == "Chapter 1" && screen.seconds(R.id.player_position) >= 2 }
        assertEquals("The Lighthouse Keeper", screen.text(R.id.title_name))
        assertEquals("0:20", screen.text(R.id.player_duration))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading_view)!!.visibility)
        // The button describes itself as pause while audio plays.
        assertEquals(app.getString(R.string.AUDIO_PAUSE), screen.findViewById<View>(R.id.player_play_pause)!!.contentDescription)

        screen.click(R.id.player_next)
        idleUntil { screen.text(R.id.chapter_name) == "Chapter 2" }
        // The previous key goes back from chapter 2 to chapter 1.
        key(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
        idleUntil { screen.text(R.id.chapter_name) == "Chapter 1" }
        key(KeyEvent.KEYCODE_MEDIA_PAUSE)
        idleUntil { screen.findViewById<View>(R.id.player_play_pause)!!.contentDescription == app.getString(R.string.AUDIO_PLAY) }
        // Play/pause toggles, so after the pause it resumes.
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        idleUntil { screen.findViewById<View>(R.id.player_play_pause)!!.contentDescription == app.getString(R.string.AUDIO_PAUSE) }

        // The speed button steps from 1 to 1.25, and its label shows that speed in full.
        screen.click(R.id.content_speed)
        assertEquals("1.25x", screen.text(R.id.content_speed))
    }

    @Test
    fun aBookmarkNamedInItsDialogIsKeptAndListed() {
        val screen = open()
        // At least 3 s played, so the bookmark lands at a nonzero position.
        idleUntil { screen.seconds(R.id.player_position) >= 3 }
        screen.click(R.id.content_bookmark)
        // Idling lets the bookmark dialog fragment attach before its views are read.
        shadowOf(Looper.getMainLooper()).idle()
        screen.dialog().findViewById<EditText>(R.id.edt_name)!!.setText("Storm coming")
        screen.dialog().findViewById<View>(R.id.save_bookmark_button)!!.performClick()
        // The server keeps bookmarks per content id, here "20".
        idleUntil { server.audio.cues["20"]?.size == 1 }
        assertEquals("Storm coming", server.audio.cues.getValue("20").single().name)

        screen.click(R.id.show_bookmark)
        idleUntil { screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.content_recycler_view)!!.adapter?.itemCount == 1 }
        assertEquals(app.getString(R.string.PLAYER_MARKERS_LIST), screen.text(R.id.content_label))
        // Playback goes on once the bookmark is saved, as the patron had not paused it.
        val at = server.audio.cues.getValue("20").single().position / 1000
        idleUntil { screen.seconds(R.id.player_position) >= at + 2 }
    }

    @Test
    fun theSleepTimerStopsPlaybackAtTheEndOfTheChapter() {
        val screen = open()
        // Past the first second: within it, an active timer stops playback at once.
        idleUntil { screen.text(R.id.chapter_name) == "Chapter 1" && screen.seconds(R.id.player_position) >= 2 }
        screen.click(R.id.content_sleep_timer)
        shadowOf(Looper.getMainLooper()).idle()
        screen.dialog().findViewById<View>(R.id.sleep_timer_chapter_end)!!.performClick()
        // Set to chapter end, the timer shows the time left as the 0:20 chapter length.
        assertEquals(app.getString(R.string.AUDIO_SLEEP_LEFT, "0:20"), screen.dialog().findViewById<TextView>(R.id.sleep_timer_state)!!.text)

        // Chapter 2 is reached but stays paused, so the timer stopped playback at the chapter's
        // end.
        idleUntil { screen.text(R.id.chapter_name) == "Chapter 2" && screen.findViewById<View>(R.id.player_play_pause)!!.contentDescription == app.getString(R.string.AUDIO_PLAY) }
        assertEquals(app.getString(R.string.AUDIO_SLEEP_OFF), screen.dialog().findViewById<TextView>(R.id.sleep_timer_state)!!.text)
        // The stop was reported: the server holds a saved position for content 20 and user u1.
        assertTrue(server.audio.positions.getValue("20" to "u1").second == 2)
    }

    /** Audiobook 21 playing its first chapter, with the sleep timer's dialog open. */
    private fun openTheSleepTimerWhilePlaying(): FindawayActivity {
        // Audiobook 21 is used because these tests play well past five minutes.
        val screen = open("21")
        idleUntil { screen.text(R.id.chapter_name) == "Chapter 1" && screen.seconds(R.id.player_position) >= 1 }
        screen.click(R.id.content_sleep_timer)
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun theSleepTimerCountsDownTheTimeAddedWhilePlayingAndPausesWithPlayback() {
        val screen = openTheSleepTimerWhilePlaying()
        val dialog = screen.dialog()
        // Add, add, remove; each click is followed by 1.5 s so it takes effect before the next
        // one.
        for (button in listOf(R.id.sleep_timer_add, R.id.sleep_timer_add, R.id.sleep_timer_remove)) {
            dialog.findViewById<View>(button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        }
        // One minute of playback, advanced in one-second steps.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // 5 + 5 - 5 minutes, a minute and the clicks' seconds gone.
        assertTrue(screen.seconds(R.id.content_sleep_timer) in 230..240)

        // Paused, the countdown waits; played again, it goes on from what was left.
        key(KeyEvent.KEYCODE_MEDIA_PAUSE)
        // The label's text is kept so that it can be compared after 30 s of pause.
        val left = screen.text(R.id.content_sleep_timer)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(left, screen.text(R.id.content_sleep_timer))
        key(KeyEvent.KEYCODE_MEDIA_PLAY)
        // 245 s is more than the at most 240 s left, so the timer runs out and pauses playback.
        repeat(245) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        idleUntil { screen.findViewById<View>(R.id.player_play_pause)!!.contentDescription == app.getString(R.string.AUDIO_PLAY) }
        assertEquals(app.getString(R.string.AUDIO_SLEEP_TIMER), screen.text(R.id.content_sleep_timer))
        // With no time left there is nothing to remove, so the button is disabled.
        assertFalse(dialog.findViewById<View>(R.id.sleep_timer_remove)!!.isEnabled)
    }

    @Test
    fun theSleepTimerSwitchedOffLetsPlaybackGoOnPastItsTime() {
        val screen = openTheSleepTimerWhilePlaying()
        val dialog = screen.dialog()
        // One press of add arms the timer, which the off button then cancels.
        dialog.findViewById<View>(R.id.sleep_timer_add)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        dialog.findViewById<View>(R.id.sleep_timer_off)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.AUDIO_SLEEP_OFF), dialog.findViewById<TextView>(R.id.sleep_timer_state)!!.text)
        assertEquals(app.getString(R.string.AUDIO_SLEEP_TIMER), screen.text(R.id.content_sleep_timer))

        // Past the five minutes (it would have stopped near 5:02): playback goes on.
        repeat(310) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // After 310 s played, past where the timer would have stopped, the position has reached at
        // least 310 s.
        idleUntil { screen.seconds(R.id.player_position) >= 310 }
        assertEquals(app.getString(R.string.AUDIO_PAUSE), screen.findViewById<View>(R.id.player_play_pause)!!.contentDescription)
        assertEquals(app.getString(R.string.AUDIO_SLEEP_TIMER), screen.text(R.id.content_sleep_timer))
    }
}
