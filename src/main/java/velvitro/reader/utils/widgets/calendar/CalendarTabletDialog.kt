package velvitro.reader.utils.widgets.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A calendar in a dialog (tablets). Accept hands the picked day to the listener's onDateSelected,
 * Cancel calls its onDismiss; both close the dialog.
 */
class CalendarTabletDialog(
    private val listener: Listener,
    private val selectedDate: Long,
) : DialogFragment() {

    interface Listener {
        fun onDateSelected(date: Long)
        fun onDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        calendarContent(
            requireContext(),
            selectedDate,
            onAccept = { date ->
                dismiss()
                listener.onDateSelected(date)
            },
            onCancel = {
                dismiss()
                listener.onDismiss()
            },
        )
}
