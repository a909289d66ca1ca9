/*
 * Drives the review flow through the shared test app. For ratings and text reviews, the add-review
 * screen is built straight from an intent. Deleting a review goes through the record page opened
 * from the main screen and then its full review list. Results come back as the add-review screen's
 * activity result, which the tests either read or hand to the main activity. Own reviews are
 * posted through the app's record services before the page opens. waitFor polls the main looper
 * until each step's effect shows.
 */
package record

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velvitro.reader.record.model.dao.Record
import velvitro.reader.record.model.network.RecordServices
import velvitro.reader.record.model.network.response.RecordRate
import velvitro.reader.record.view.ReviewListFragment
import velvitro.reader.review.view.AddReviewActivity
import velvitro.reader.utils.widgets.TextViewWithValue

/** Rating and reviewing a record, and deleting the user's own review. */
@RunWith(RobolectricTestRunner::class)
class ReviewsTest {
    /**
     * Each test gets a fresh test app with Koin restarted, u1 signed in and a stub server running;
     * stop() closes that server after the test.
     */
    private val app = RecordTestApp()

    @After
    fun stop() = app.stop()

    /**
     * Builds the add-review screen from a minimal Record under the RECORD_REVIEW extra, with only
     * its id and title set.
     */
    private fun reviewScreen(): AddReviewActivity {
        val record = Record().apply { recordId = "1"; title = "The Silent Harbour" }
        val intent = Intent(app.get<android.content.Context>(), AddReviewActivity::class.java).putExtra("RECORD_REVIEW", record)
        return Robolectric.buildActivity(AddReviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun aRatingAloneIsSavedAndItsTotalsGoBackToTheRecord() {
        val screen = reviewScreen()
        screen.findViewById<AppCompatRatingBar>(R.id.rating)!!.rating = 3f
        screen.findViewById<View>(R.id.btn_save)!!.performClick()
        app.waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The new totals come back as a serialized RecordRate in the result intent: the other
        // ratings 5 and 4 plus this 3 give 3 ratings and an average of (5+4+3)/3 = 4.
        val rate = shadowOf(screen).resultIntent.getSerializableExtra("value_record_rate") as RecordRate
        // Two other readers gave 5 and 4.
        assertEquals(3, rate.totalRatings)
        assertEquals(4f, rate.averageRating)
        assertEquals(1, rate.starCount3)
    }

    @Test
    fun theRecordIsRatedTwiceInOneVisitOfTheMainScreen() {
        val activity = app.open("1")
        app.waitFor { app.info(activity).record != null }
        // The test has no assertion, so it passes when both rounds finish without an exception or
        // a timeout.
        for (stars in listOf(3f, 4f)) {
            activity.view<View>(R.id.btnAddReview).performClick()
            // Activities started for result queue up on the shadow, and the sequence drains them
            // until it reaches the add-review request. If none is found, first() throws and the
            // test fails.
            val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .first { it.intent.component?.className == AddReviewActivity::class.java.name }
            val screen = Robolectric.buildActivity(AddReviewActivity::class.java, request.intent).setup().get()
            screen.findViewById<AppCompatRatingBar>(R.id.rating)!!.rating = stars
            screen.findViewById<View>(R.id.btn_save)!!.performClick()
            app.waitFor { screen.isFinishing }
            // Robolectric doesn't deliver the result by itself. receiveResult hands the add-review
            // screen's code and intent back to the main activity, so the second round starts from
            // the page as the first one left it.
            shadowOf(activity).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            // A short idle lets any calls triggered by the returned result answer before the next
            // tap.
            app.idle(300)
        }
    }

    @Test
    fun aReviewNeedsTheTermsAndOneWithALinkWaitsForApproval() {
        val screen = reviewScreen()
        screen.findViewById<AppCompatEditText>(R.id.et_comment)!!.setText("More at http://maps.test")
        // The terms box is still unchecked, so this save is expected to show the acceptance alert
        // instead of saving.
        screen.findViewById<View>(R.id.btn_save)!!.performClick()
        assertEquals(screen.getString(R.string.COMMENTS_ACCEPTANCE_ALERT), app.dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        app.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        screen.findViewById<AppCompatCheckBox>(R.id.cb_terms)!!.isChecked = true
        app.idle(100)
        screen.findViewById<View>(R.id.btn_save)!!.performClick()
        // The latest dialog may still be the dismissed acceptance alert, so both isShowing and the
        // message are checked. The text holds a link, so saving is expected to end with the
        // pending-approval message.
        app.waitFor { app.dialog().isShowing && app.dialog().findViewById<TextView>(android.R.id.message)!!.text.toString() == screen.getString(R.string.COMMENTS_PENDING_APPROVAL) }
        app.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun theUserDeletesTheirOwnReviewFromTheListOfAllReviews() {
        // toBlocking().value() waits for the post to finish before the page opens. The page then
        // counts two reviews: this one and one already on the stub server.
        app.get<RecordServices>().postReview("1", RecordTestApp.USER, 4, "Good maps.").toBlocking().value()
        val activity = app.open("1")
        val count = activity.view<TextViewWithValue>(R.id.value_review)
        app.waitFor { count.value == 2 }
        activity.view<View>(R.id.btnShowMoreReview).performClick()
        val list = app.record(activity).childFragmentManager.fragments.filterIsInstance<ReviewListFragment>().first()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.review_list)!!
        app.waitFor { rows.childCount == 2 }
        // The own row is picked by its text rather than its position, since the test doesn't fix
        // the list order.
        val own = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_review)!!.text == "Good maps." }
        // performLongClick returns true only when a long-click listener handled it, and that is
        // how the own row offers deletion.
        assertTrue(own.performLongClick())
        app.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor { rows.childCount == 1 }
        // After the deletion is confirmed, both the list and the page's review count must drop
        // from 2 to 1.
        app.waitFor { count.value == 1 }
    }

    @Test
    fun deletingTheOwnReviewOfThreeKeepsTheOrderOfTheOtherTwo() {
        app.get<RecordServices>().postReview("1", RecordTestApp.USER, 4, "Good maps.").toBlocking().value()
        app.get<RecordServices>().postReview("1", "u3", 5, "Lovely.").toBlocking().value()
        val activity = app.open("1")
        app.waitFor { activity.view<TextViewWithValue>(R.id.value_review).value == 3 }
        activity.view<View>(R.id.btnShowMoreReview).performClick()
        val list = app.record(activity).childFragmentManager.fragments.filterIsInstance<ReviewListFragment>().first()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.review_list)!!
        // Reads the review texts in on-screen order from the attached row views.
        fun shown() = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_review)!!.text.toString() }
        app.waitFor { rows.childCount == 3 }
        val before = shown()
        assertTrue(rows.getChildAt(before.indexOf("Good maps.")).performLongClick())
        app.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor { rows.childCount == 2 }
        // List minus removes the first matching element, so rows [a, Good maps., b] must become
        // exactly [a, b].
        assertEquals(before - "Good maps.", shown())
    }
}
