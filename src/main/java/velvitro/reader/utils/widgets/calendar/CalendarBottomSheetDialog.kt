package velvitro.reader.utils.widgets.calendar

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CalendarView
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.velvitro.paulchartres.R
import java.util.Calendar

/**
 * A calendar in a bottom sheet (phones). Accept hands the picked day to [func], at the time of
 * day of [selectedDate]; Cancel only closes the sheet. A sheet that the system restores is made
 * without [func] and closes at once.
 */
class CalendarBottomSheetDialog(
    private val func: (Long) -> Unit = {},
    private val selectedDate: Long = 0,
) : BottomSheetDialogFragment() {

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
                func(date)
            },
            onCancel = { dismiss() },
        )
}

/**
 * The calendar, starting on [selectedDate], over a Cancel and an Accept button. Accept reports
 * the day last picked (the start day when none was).
 */
internal fun calendarContent(
    context: Context,
    selectedDate: Long,
    onAccept: (Long) -> Unit,
    onCancel: () -> Unit,
): View {
    val picked = Calendar.getInstance().apply { timeInMillis = selectedDate }
    val calendar = CalendarView(context).apply {
        date = selectedDate
        setOnDateChangeListener { _, year, month, dayOfMonth -> picked.set(year, month, dayOfMonth) }
    }
    val buttons = LinearLayout(context).apply {
        gravity = Gravity.END
        addView(Button(context).apply {
            setText(R.string.REUSABLE_KEY_CANCEL)
            setOnClickListener { onCancel() }
        })
        addView(Button(context).apply {
            setText(R.string.REUSABLE_KEY_ACCEPT)
            setOnClickListener { onAccept(picked.timeInMillis) }
        })
    }
    return LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(calendar)
        addView(buttons, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }
}
