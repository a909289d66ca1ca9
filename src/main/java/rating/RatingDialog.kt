/*
 * Shows a five-star bar in an alert dialog titled with the record. On confirm, it sends the
 * whole-star rating through the loans API in the activity's lifecycle scope and shows a toast with
 * the result.
 */
package rating

import androidx.fragment.app.FragmentActivity
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.data.LoansApi
import es.velvitro.paulchartres.R
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import session.SessionGateway
import velvitro.reader.record.model.dao.Record

/** Asks the patron for a rating of one to five stars for the record and sends it. */
class RatingDialog(private val activity: FragmentActivity, private val record: Record) {

    fun show() {
        val bar = RatingBar(activity).apply {
            numStars = 5
            // Whole steps make bar.rating a whole number, so toInt loses nothing.
            stepSize = 1f
        }
        // The bar keeps its own width (five stars) inside a frame that the dialog stretches.
        val frame = FrameLayout(activity).apply {
            addView(bar, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        }
        AlertDialog.Builder(activity)
            .setTitle(record.title)
            .setView(frame)
            .setPositiveButton(R.string.REUSABLE_KEY_RATE) { _, _ -> send(bar.rating.toInt()) }
            .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null)
            .show()
    }

    private fun send(rating: Int) {
        // A rating of 0 means no star was chosen, so nothing is sent and no toast shows.
        if (rating == 0) return
        val api = KoinJavaComponent.get<LoansApi>(LoansApi::class.java)
        val session = KoinJavaComponent.get<SessionGateway>(SessionGateway::class.java)
        // The scope belongs to the activity, so destroying the activity cancels the request and
        // its toast.
        activity.lifecycleScope.launch {
            // Any exception from the call gives the generic error text instead of the thanks.
            val message = try {
                api.rateRecord(record.recordId, session.getUserId(), rating)
                R.string.RATINGS_THANKS
            } catch (e: Exception) {
                R.string.REUSABLE_KEY_GENERIC_ERROR
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
