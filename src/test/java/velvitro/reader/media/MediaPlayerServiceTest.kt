/*
 * Checks MediaPlayerService's foreground notification, and how the service hands work to a player,
 * using a fake PlayerController2. The test builds the service, sets the fake as its listener and
 * sends a play action that carries a title and a chapter. It then reads the last foreground
 * notification from the shadow: its title, its text, its three action titles and the request code
 * of each action's PendingIntent. Firing the last action and idling the main looper must reach
 * MediaButtonEvents observers as the next key. A notify action that carries a uri must reach the
 * fake's play.
 */
package velvitro.reader.media

import android.app.Notification
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import events.MediaButtonEvents
import mediaplayer.PlayerController2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velvitro.reader.media.view.service.MediaPlayerService
import velvitro.reader.media.view.service.intent.MediaPlayerServiceIntent
import java.util.Observer

/** The player notification of background playback and the way its buttons reach the player screen. */
@RunWith(RobolectricTestRunner::class)
class MediaPlayerServiceTest {

    /**
     * The uris the fake was asked to play, in call order.
     */
    private val played = mutableListOf<String>()
    /**
     * The fake always reports playing and releases nothing, so the service's view of the player
     * never changes during the test.
     */
    private val player = object : PlayerController2 {
        override fun play(intent: MediaPlayerServiceIntent) {
            played += intent.uri
        }

        override fun isPlaying() = true
        override fun createActivityIntent() = Intent("reopen")
        override fun release() {}
    }

    @Test
    fun theNotificationShowsWhatPlaysAndItsButtonsAreMediaKeysForThePlayerScreen() {
        val service = Robolectric.buildService(MediaPlayerService::class.java).create().get()
        service.setListener(player)
        service.handleIntent(MediaPlayerServiceIntent(service, MediaPlayerServiceIntent.PLAYER_PLAY_ACTION).apply {
            title = "The Lighthouse Keeper"
            chapter = "The Storm"
        })
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("The Lighthouse Keeper", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("The Storm", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(listOf("Previous", "PlayPause", "Next"), notification.actions.map { it.title.toString() })

        // Each button is a broadcast to the receiver, told apart by its key code (the request code).
        val codes = listOf(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT)
        assertEquals(codes, notification.actions.map { shadowOf(it.actionIntent).requestCode })
        val keys = mutableListOf<Any?>()
        val screen = Observer { _, key -> keys += key }
        MediaButtonEvents.getInstance().addObserver(screen)
        // The broadcast reaches its receiver only when the main looper is idled, which is why the
        // idle call follows.
        notification.actions.last().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        // The observer is removed again because the singleton outlives this test and would
        // otherwise keep a list from it.
        MediaButtonEvents.getInstance().deleteObserver(screen)
        // Exactly one key arrives: the one carried by the last button.
        assertEquals(listOf<Any?>(KeyEvent.KEYCODE_MEDIA_NEXT), keys)

        // Asked to play a media, the service hands it to its player.
        service.handleIntent(MediaPlayerServiceIntent(service, MediaPlayerServiceIntent.PLAYER_NOTIFY_SERVICE_ACTION).apply {
            uri = "http://127.0.0.1:8089/media/4/file"
        })
        // Only this uri is in the list, so the earlier play action, which had no uri, never
        // reached play.
        assertEquals(listOf("http://127.0.0.1:8089/media/4/file"), played)
    }
}
