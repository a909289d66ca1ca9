package reminderedit

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.reminder.views.SettingsAddReminderFragment

/**
 * On tablets, the screen that adds or edits a reminder, as a dialog over the list. callback
 * tells the list when the dialog closes, saved or not.
 */
class ReminderEditDialog : DialogFragment() {

    private val _callback = MutableLiveData<Boolean>()
    val callback: LiveData<Boolean> = _callback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_reminder_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.reminder_edit_container,
                    SettingsAddReminderFragment.createInstance(requireArguments().getInt(ARG_REMINDER_ID)))
                .commit()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _callback.value = true
    }

    companion object {
        private const val ARG_REMINDER_ID = "args_reminder_id"

        /** For the reminder with this id; an id of no reminder adds one. */
        fun newInstance(reminderId: Int) = ReminderEditDialog().apply {
            arguments = Bundle().apply { putInt(ARG_REMINDER_ID, reminderId) }
        }
    }
}
