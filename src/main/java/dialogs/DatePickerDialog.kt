package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.Calendar

/**
 * Picks a date, starting at the given one; the chosen date goes to the listener. A picker that
 * the system restores is made without a listener and closes at once.
 */
class DatePickerDialog(
    private val date: Calendar = Calendar.getInstance(),
    private val listener: Listener? = null,
) : DialogFragment() {

    fun interface Listener {
        fun onDateSet(date: Calendar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        android.app.DatePickerDialog(
            requireContext(),
            { _, year, month, day -> listener?.onDateSet(Calendar.getInstance().apply { set(year, month, day) }) },
            date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)
        )

    fun show(manager: FragmentManager) = show(manager, "date_picker")
}
