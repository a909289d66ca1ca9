/*
 * Shows a dialog where the user picks a cover from a list passed in through the fragment
 * arguments, and reports the chosen index to a registered callback. newInstance packs the list and
 * preselected index into a Bundle; onViewCreated reads them back, marks the index on the selector
 * and hands the list to the view model. The view model's cancel and cover-selected events either
 * dismiss the dialog or pass the selector's first selected record to the callback. On tablets the
 * dialog also gets a rounded background, an addNumber call on the selector and a size of 80% of
 * the screen.
 */
package dorrotro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding2.FragmentSelectCoverBinding
import es.velvitro.paulchartres.R
import events.Event
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import utils.DeviceUtils

class SelectCoverDialogFragment : DialogFragment(), KoinScopeComponent {

    private lateinit var binding: FragmentSelectCoverBinding
    private lateinit var _rootView: View

    /**
     * When null, cover-selected events do nothing.
     */
    private var onIndexSelected: ((Int) -> Unit)? = null

    private val viewModel: SelectCoverViewModel by inject()

    /**
     * Created on first access and closed in onDestroy; the injected view model is resolved through
     * this scope.
     */
    override val scope: Scope by lazy {
        createScope(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Tied to the view lifecycle, so these observers stop when the view is destroyed.
            cancelDialog.observe(viewLifecycleOwner, ::onCancelDialogChanged)
            changeCoverSelected.observe(viewLifecycleOwner, ::onCoverSelectedChanged)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectCoverBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this.viewLifecycleOwner
        _rootView = binding.root

        binding.coverSelector.setColumnsNumber()

        if (DeviceUtils.isTablet(requireActivity())) {
            binding.coverContainer.background = androidx.core.content.ContextCompat.getDrawable(
                requireActivity(), R.drawable.background_rounded
            )
            binding.coverSelector.addNumber()
        }

        observeViewModel()

        return _rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to -1 only when there are no arguments at all.
        val selectedIdx = arguments?.getInt("key_arg_selected_idx") ?: -1
        binding.coverSelector.setPreSelectableIndex(preSelectedIndex = selectedIdx)

        // loadData is skipped when no list was passed.
        arguments?.getParcelableArrayList<UserListItemUi>("key_arg_list")?.let {
            viewModel.loadData(it, selectedIdx)
        }

        // On tablets the dialog covers 80% of the screen in each direction
        if (DeviceUtils.isTablet(requireActivity())) {
            val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.8).toInt()
            dialog?.window?.setLayout(width, height)
        }
    }

    private fun onCancelDialogChanged(event: Event<Unit?>) { dismiss() }

    /**
     * Reads index 0 of getSelectedRecords, so at least one record must be selected when this event
     * fires.
     */
    private fun onCoverSelectedChanged(event: Event<Unit?>) { onIndexSelected?.invoke(binding.coverSelector.getSelectedRecords()[0]) }

    override fun getTheme(): Int =
        if (DeviceUtils.isTablet(requireActivity())) R.style.AppTheme_Dialog else R.style.FullScreenDialog

    companion object {
        /**
         * firstIdx is the index preselected when the dialog opens.
         */
        fun newInstance(list: ArrayList<UserListItemUi>, firstIdx: Int): SelectCoverDialogFragment {
            val fragment = SelectCoverDialogFragment()
            val arguments = Bundle()
            arguments.putParcelableArrayList("key_arg_list", list)
            arguments.putInt("key_arg_selected_idx", firstIdx)
            fragment.arguments = arguments
            return fragment
        }
    }

    fun setOnIndexSelected(onIndexSelected: ((Int) -> Unit)?) {
        this.onIndexSelected = onIndexSelected
    }
}
