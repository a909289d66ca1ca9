/*
 * Shows a dialog with one checkbox per purchase status (waiting, bought, refused) for filtering
 * suggestions. The caller registers a FilterListener through setFilterListener; when the dialog is
 * built it asks that listener for each box's starting state, and when the positive button is
 * pressed it copies the boxes into filterStates and hands that map back through onFiltersChanged.
 * The cancel button only dismisses, so nothing is reported. Button sizing is applied in a show
 * listener after the AlertDialog is created.
 */
package app.suggest.filter

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.databinding2.SuggestFilterBinding
import es.velvitro.paulchartres.R
import purchase.PurchaseStatus
import app.utils.AppUtils
import app.widget.StyledDialogBuilder

class SuggestFilterDialog : DialogFragment() {

    /**
     * The host supplies the starting state of each checkbox through isChecked and receives the
     * saved choices through onFiltersChanged.
     */
    interface FilterListener {
        fun onFiltersChanged(filters: HashMap<PurchaseStatus, Boolean>)
        fun isChecked(status: PurchaseStatus): Boolean
    }

    private lateinit var binding: SuggestFilterBinding
    private var listener: FilterListener? = null

    /**
     * These all-true defaults never reach the checkboxes, which are seeded from the listener
     * instead; each save overwrites all three entries.
     */
    private val filterStates = hashMapOf<PurchaseStatus, Boolean>().apply {
        put(PurchaseStatus.WAITING, true)
        put(PurchaseStatus.BOUGHT, true)
        put(PurchaseStatus.REFUSED, true)
    }

    /**
     * Reads the three checkboxes into filterStates and passes that same map instance to the
     * listener; with no listener the choices stay only in this map before the dialog closes.
     */
    private fun saveFilters(di: DialogInterface, i: Int) {
        filterStates[PurchaseStatus.WAITING] = binding.waitingCheckBox.isChecked
        filterStates[PurchaseStatus.BOUGHT] = binding.boughtCheckBox.isChecked
        filterStates[PurchaseStatus.REFUSED] = binding.refusedCheckBox.isChecked

        listener?.onFiltersChanged(filterStates)
        di.dismiss()
    }

    /**
     * Gives both buttons a 36dp height, the positive one a 16dp left margin and the negative one a
     * 16dp top margin; the padding values go straight to setPadding, so they are pixels, not dp.
     */
    private fun styleButtons(dialogBuilder: AlertDialog, di: DialogInterface) {
        val layoutParams1 = dialogBuilder.getButton(Dialog.BUTTON_POSITIVE).layoutParams as LinearLayout.LayoutParams
        layoutParams1.height = AppUtils.dpToPixels(36)
        layoutParams1.setMargins(AppUtils.dpToPixels(16), 0, 0, 0)
        dialogBuilder.getButton(Dialog.BUTTON_POSITIVE).layoutParams = layoutParams1
        dialogBuilder.getButton(Dialog.BUTTON_POSITIVE).setPadding(16, 0, 16, 0)

        val layoutParams2 = dialogBuilder.getButton(Dialog.BUTTON_NEGATIVE).layoutParams as LinearLayout.LayoutParams
        layoutParams2.height = AppUtils.dpToPixels(36)
        layoutParams2.setMargins(0, AppUtils.dpToPixels(16), 0, 0)
        dialogBuilder.getButton(Dialog.BUTTON_NEGATIVE).layoutParams = layoutParams2
        dialogBuilder.getButton(Dialog.BUTTON_NEGATIVE).setPadding(16, 0, 16, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        binding = SuggestFilterBinding.inflate(inflater, null, false)

        binding.boughtStatus.setStatus(PurchaseStatus.BOUGHT.name)
        binding.refusedStatus.setStatus(PurchaseStatus.REFUSED.name)
        binding.waitingStatus.setStatus(PurchaseStatus.WAITING.name)

        // With no listener registered, all three boxes start unchecked.
        binding.boughtCheckBox.isChecked = listener?.isChecked(PurchaseStatus.BOUGHT) ?: false
        binding.waitingCheckBox.isChecked = listener?.isChecked(PurchaseStatus.WAITING) ?: false
        binding.refusedCheckBox.isChecked = listener?.isChecked(PurchaseStatus.REFUSED) ?: false

        val builder: AlertDialog.Builder = StyledDialogBuilder(requireContext())
            .setView(binding.root)
            .setTitle(R.string.STRING_POPUP_MENU_LABEL_FILTER_ELEMENTS)
            .setPositiveButton(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON, ::saveFilters)
            .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, ::onNegativeClicked)

        val dialog = builder.create()
        // AlertDialog buttons exist only once the dialog is shown, so styling has to wait for the
        // show listener.
        dialog.setOnShowListener {
            styleButtons(dialog, it)
        }
        return dialog
    }

    private fun onNegativeClicked(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Must be called before onCreateDialog runs, or the checkboxes will not reflect the caller's
     * state and saving reports to nobody.
     */
    fun setFilterListener(pListener: FilterListener) {
        listener = pListener
    }

}
