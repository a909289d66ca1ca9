package velvitro.reader.utils.widgets.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A calendar in a dialog (tablets). Accept hands the picked day to the listener's onDateSelected,
 * Cancel calls its onDismiss; both close the dialog. A dialog that the system restores is made
 * without a listener and closes at once.
 */
class CalendarTabletDialog(
    private val listener: Listener? = null,
    private val selectedDate: Long = 0,
) : DialogFragment() {

    interface Listener {
        fun onDateSelected(date: Long)
        fun onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        calendarContent(
            requireContext(),
            selectedDate,
            onAccept = { date ->
                dismiss()
                listener?.onDateSelected(date)
            },
            onCancel = {
                dismiss()
                listener?.onDismiss()
            },
        )
}
