/*
 * Checks that PlayPauseDrawable sets its view's content description from the app's strings and, on
 * a state change, updates it only after the animation runs, hence the 300 ms idling of the main
 * looper between the two checks.
 */
package app.widget

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayPauseDrawableTest {

    private val view = View(RuntimeEnvironment.getApplication())

    @Test
    fun describesTheButtonFromTheAppStringsAndChangesOnceTheAnimationEnds() {
        val drawable = PlayPauseDrawable(view)
        assertEquals("Play", view.contentDescription)

        drawable.setPausedState(true)
        assertEquals("Play", view.contentDescription)
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("Pause", view.contentDescription)
    }
}
