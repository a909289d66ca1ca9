/*
 * Lets the user pick the reason for a report from a string array. The picked text goes to
 * RecordServices.report with the record id and the session's user id. The request runs on the IO
 * scheduler, and the result comes back on the main scheduler, where a toast tells of success or
 * failure.
 */
package report

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import es.velvitro.paulchartres.R
import org.koin.java.KoinJavaComponent
import schedulers.AppSchedulers
import session.SessionGateway
import velvitro.reader.record.model.network.RecordServices

/** Lets the user report a problem with a record to the library: the kind of problem is sent. */
class ReportIssueDialog(private val activity: Activity, private val recordId: String) {

    fun show() {
        // The dialog gives back the tapped position as which, and that position indexes this same
        // array to get the reason text that is sent.
        val reasons = activity.resources.getStringArray(R.array.report_issue_reasons)
        AlertDialog.Builder(activity)
            .setTitle(R.string.REPORT_ISSUE_TITLE)
            .setItems(reasons) { _, which -> send(reasons[which]) }
            .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null)
            .show()
    }

    private fun send(reason: String) {
        // The session and the services are taken from Koin on each send, so the user id is the one
        // stored at the moment of the tap.
        val userId = KoinJavaComponent.get<SessionGateway>(SessionGateway::class.java).getUserId()
        // observeOn main is needed because the toasts in the callbacks must be shown on the main
        // thread.
        KoinJavaComponent.get<RecordServices>(RecordServices::class.java)
            .report(recordId, userId, reason)
            .subscribeOn(AppSchedulers.io())
            .observeOn(AppSchedulers.main())
            .subscribe(
                { Toast.makeText(activity, R.string.REPORT_ISSUE_SENT, Toast.LENGTH_LONG).show() },
                { Toast.makeText(activity, R.string.REUSABLE_KEY_GENERIC_ERROR, Toast.LENGTH_LONG).show() }
            )
    }
}
