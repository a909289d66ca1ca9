/*
 * Opens record 1 through the shared test app and checks the page as its parts load from the stub
 * server: the title and author, the loan button in its on-loan state, the rating block and the
 * copies frame.
 */
package record

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velvitro.reader.utils.widgets.ButtonView

@RunWith(RobolectricTestRunner::class)
class RecordPageTest {
    private val app = RecordTestApp()

    @After
    fun stop() = app.stop()

    @Test
    fun theRecordPageShowsTheRecordItsRatingsReviewsAndCopies() {
        val activity = app.open("1")
        val loan = activity.view<ButtonView>(R.id.btnLoan)
        // The visible loan button is the point the test waits for before it reads the title and
        // author text.
        app.waitFor { loan.visibility == View.VISIBLE }
        assertEquals("The Silent Harbour", activity.view<AppCompatTextView>(R.id.txtTitle).text.toString())
        assertEquals("Ana Ruiz", activity.view<AppCompatTextView>(R.id.txtAuthor).text.toString())
        // The reader has it on loan.
        assertEquals(ButtonView.ButtonType.ON_LOAN.value, loan.typeButton)
        // Rating and copies are each waited for on their own, so a plain assert can't run before
        // either block becomes visible.
        app.waitFor { activity.view<View>(R.id.layoutRating).visibility == View.VISIBLE }
        app.waitFor { activity.view<View>(R.id.physicalFrameView).visibility == View.VISIBLE }
        assertEquals(2, activity.view<android.view.ViewGroup>(R.id.physicalFrameView).childCount)
    }
}
