/*
 * Shows the bookmark naming dialog over a bare AppCompatActivity, with the audio stub server
 * running for the test. A listener records every name the dialog hands back. The same dialog
 * instance is shown twice. Saving with an empty name closes the dialog without calling the
 * listener, while saving with a typed name passes that name on and clears the field. The main
 * looper is idled after each show and click so that the fragment transactions and click handling
 * run before the checks.
 */
package velvitro.reader.media

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import es.velvitro.paulchartres.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.AudioTesting
import velvitro.reader.media.view.widgets.BookmarkDialogFragment

/** The dialog that names a new bookmark. */
@RunWith(RobolectricTestRunner::class)
class BookmarkDialogTest {
    private val server = AudioTesting.start()

    @After
    fun stop() = AudioTesting.stop(server)

    @Test
    fun aBookmarkIsSavedOnlyOnceItHasAName() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val saved = mutableListOf<String>()
        val dialog = BookmarkDialogFragment.newInstance(0)
        // Every name passed to the listener is collected, so an empty list proves the listener was
        // never called.
        dialog.setBookmarkListener { saved += it }

        dialog.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // Saving with the name still empty.
        dialog.requireView().findViewById<View>(R.id.save_bookmark_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), saved)
        // The dialog is gone even though nothing was saved.
        assertFalse(dialog.isAdded)

        dialog.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val name = dialog.requireView().findViewById<EditText>(R.id.edt_name)!!
        name.setText("Storm coming")
        // With text entered, the close icon is visible.
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.imgClose)!!.visibility)
        dialog.requireView().findViewById<View>(R.id.save_bookmark_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Storm coming"), saved)
        // The field is emptied once the name has been saved.
        assertTrue(name.text.isEmpty())
    }
}
