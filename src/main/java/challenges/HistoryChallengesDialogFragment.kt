/*
 * Shows a dialog with two checkboxes, admin and user, for picking a HistoryFilter, and reports the
 * choice to a listener. onCreateDialog inflates the binding, ticks the boxes from the filter
 * passed in, and builds the dialog, whose buttons are restyled once it is shown. On confirm, each
 * checked box is logged to analytics and the pair of checks becomes one HistoryFilter. That filter
 * goes to the listener from setOnFilterSelected before the dialog closes. Cancel closes the dialog
 * without calling the listener.
 */
package challenges

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import databinding.DialogHistoryChallengesBinding
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel.HistoryFilter
import org.koin.android.ext.android.inject
import analytics.Analytics
import app.utils.AppUtils
import app.widget.StyledDialogBuilder

/**
 * typeViewSelected only sets the initial state of the two checkboxes. A dialog that the system
 * restores (after a rotation, say) is made without it and closes at once, as the listener that
 * would take its choice went with the old screen.
 */
class HistoryChallengesDialogFragment(private val typeViewSelected: HistoryFilter = HistoryFilter.None) :
    DialogFragment() {

    private lateinit var binding: DialogHistoryChallengesBinding

    /**
     * Stays null until setOnFilterSelected is called; a confirm with no listener still closes the
     * dialog, but the choice is lost.
     */
    private var onFilterSelected: ((HistoryFilter) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        // The binding is made here, not in onCreateView, and must exist before updateFilterChecks
        // writes to the checkboxes.
        binding = DialogHistoryChallengesBinding.inflate(inflater)

        updateFilterChecks()

        val builder = StyledDialogBuilder(requireActivity())

        builder
            .setView(binding.root)
            .setTitle(R.string.STRING_POPUP_MENU_LABEL_FILTER_ELEMENTS)
            .setPositiveButton(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON) { dialog, id ->
                onFilterConfirmed(dialog, id)
            }
            .setNegativeButton(R.string.REUSABLE_KEY_CANCEL) { dialog, id ->
                onFilterCancelled(dialog, id)
            }

        val dialogBuilder = builder.create()
        // getButton only has buttons to return once the dialog has been shown, so they are resized
        // from the show listener rather than right after create.
        dialogBuilder.setOnShowListener { dialog: DialogInterface -> applyDialogButtonLayout(dialogBuilder, dialog) }

        return dialogBuilder
    }

    private fun onFilterCancelled(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    private fun updateFilterChecks() {
        // Each filter sets both boxes; HistoryFilter.All, for instance, ticks both admin and user.
        when (typeViewSelected) {

            HistoryFilter.None -> {
                binding.alertDialogByAdmin.isChecked = false
                binding.alertDialogByUser.isChecked = false
            }
            HistoryFilter.All -> {
                binding.alertDialogByAdmin.isChecked = true
                binding.alertDialogByUser.isChecked = true
            }
            HistoryFilter.ByAdmin -> {
                binding.alertDialogByAdmin.isChecked = true
                binding.alertDialogByUser.isChecked = false
            }
            HistoryFilter.ByUser -> {
                binding.alertDialogByAdmin.isChecked = false
                binding.alertDialogByUser.isChecked = true
            }
        }
    }

    /**
     * Both buttons get a 36 dp height; the positive one gets a 16 dp start margin and the negative
     * one a 16 dp top margin. The cast expects the buttons to sit in a LinearLayout, and writing
     * layoutParams back is what applies the change.
     */
    private fun applyDialogButtonLayout(dialogBuilder: AlertDialog, dialog: DialogInterface) {
        (dialogBuilder.getButton(DialogInterface.BUTTON_POSITIVE).layoutParams as LinearLayout.LayoutParams).apply {
            height = AppUtils.dpToPixels(36)
            setMargins(AppUtils.dpToPixels(16), 0, 0, 0)
            dialogBuilder.getButton(DialogInterface.BUTTON_POSITIVE).layoutParams = this
        }
        // These paddings are plain pixel values, not converted with dpToPixels.
        dialogBuilder.getButton(DialogInterface.BUTTON_POSITIVE).setPadding(16, 0, 16, 0)
        (dialogBuilder.getButton(DialogInterface.BUTTON_NEGATIVE).layoutParams as LinearLayout.LayoutParams).apply {
            height = AppUtils.dpToPixels(36)
            setMargins(0, AppUtils.dpToPixels(16), 0, 0)
            dialogBuilder.getButton(DialogInterface.BUTTON_NEGATIVE).layoutParams = this
        }
        dialogBuilder.getButton(DialogInterface.BUTTON_NEGATIVE).setPadding(16, 0, 16, 0)
    }

    private fun onFilterConfirmed(dialog: DialogInterface, id: Int) {
        // The lazy Koin delegate resolves Analytics on first access, so it is never fetched when
        // neither box is checked.
        val analytics: Analytics by inject()

        // Each checked box logs its own event, so ticking both boxes sends two events and then
        // yields HistoryFilter.All.
        if (binding.alertDialogByAdmin.isChecked) {
            analytics.trackEvent("EVENT_FILTER_CHALLENGES_BY_ADMIN")
        }
        if (binding.alertDialogByUser.isChecked) {
            analytics.trackEvent("EVENT_FILTER_CHALLENGES_BY_USER")
        }

        when {
            // Checks map to the filter as follows: both give All, admin only gives ByAdmin, user
            // only gives ByUser, and none gives None. The early return in this branch ends the
            // same way as the others, with a dismiss.
            binding.alertDialogByUser.isChecked && binding.alertDialogByAdmin.isChecked -> {
                onFilterSelected?.invoke(HistoryFilter.All)
                dialog.dismiss()
                return
            }
            binding.alertDialogByAdmin.isChecked -> {
                onFilterSelected?.invoke(HistoryFilter.ByAdmin)
            }
            binding.alertDialogByUser.isChecked -> {
                onFilterSelected?.invoke(HistoryFilter.ByUser)
            }
            else -> {
                onFilterSelected?.invoke(HistoryFilter.None)
            }
        }
        dialog.dismiss()
    }

    fun setOnFilterSelected(listener: ((HistoryFilter) -> Unit)?) {
        onFilterSelected = listener
    }
}
