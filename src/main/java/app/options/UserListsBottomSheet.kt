/*
 * Shows a bottom sheet of user lists that arrive as parcelable arguments, and passes taps on to
 * whoever set its callback properties. newInstance stores the lists under "key_arg_options".
 * onViewCreated reads them back, hands them to the scoped view model, and routes that view model's
 * LiveData events to the callbacks. Once shown, the dialog forces itself fully expanded. Set the
 * callbacks before the view model emits, because each event is consumed once and a null callback
 * silently drops it.
 */
package app.options

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding2.UserListsBottomSheetBinding
import es.velvitro.paulchartres.R
import events.Event
import userlists.UserListItem
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class UserListsBottomSheet : BottomSheetDialogFragment(), KoinScopeComponent {

    /**
     * The host sets these callbacks. Any callback left null means its matching event is ignored.
     */
    internal var onItemClick: ((Int) -> Unit)? = null
    internal var onItemChecked: ((Int, Int) -> Unit)? = null
    internal var onCreateNewList: (() -> Unit)? = null
    internal var onItemAdded: ((Int, UserListItem) -> Unit)? = null
    internal var onItemRemoved: ((Int, UserListItem) -> Unit)? = null

    /**
     * The Koin scope is created on first access and closed in onDestroy, so the injected view
     * model is tied to this fragment's life.
     */
    override val scope: Scope by lazy { createScope() }
    private val viewModel: CustomBottomListsDialogViewModel by inject()
    private lateinit var binding: UserListsBottomSheetBinding

    companion object Factory {
        fun newInstance(lists: ArrayList<UserListsDialogUi>): UserListsBottomSheet =
            UserListsBottomSheet().apply {
                // This key must match the one read in onViewCreated, otherwise no data is loaded.
                setArguments(Bundle().apply {
                    putParcelableArrayList(
                        "key_arg_options",
                        lists
                    )
                })
            }

        private fun UserListsBottomSheet.onViewState(viewState: CustomBottomListsDialogViewModel.ViewState) {
            when (viewState) {
                is CustomBottomListsDialogViewModel.ViewState.Ready -> {

                }
                is CustomBottomListsDialogViewModel.ViewState.Idle -> {

                }
            }
        }

        /**
         * An item whose checked flag is true fires onItemClick with its list id. An unchecked item
         * fires onItemChecked with its list id and position, and the position falls back to -1
         * when null. Because getContentIfNotHandled returns content only once, a re-delivered
         * event does nothing.
         */
        private fun UserListsBottomSheet.onItemCheckedEvent(event: Event<*>) {
            event.getContentIfNotHandled()?.let {
                it as UserListsDialogUi
                if (it.checked) {
                    onItemClick?.let { click ->
                        click(it.listId)
                    }
                } else
                    onItemChecked?.invoke(it.listId, it.position ?: -1)
            }
        }

        private fun UserListsBottomSheet.onCreateNewListEvent(event: Event<*>) {
            // Only content equal to true triggers the callback. False, null or already-handled
            // content does nothing.
            if (event.getContentIfNotHandled() == true) {
                onCreateNewList?.let { onClickCreate ->
                    onClickCreate()
                }
            }
        }

        private fun UserListsBottomSheet.onCloseClicked(view: View) {
            getDialog()?.dismiss()
        }

        /**
         * Runs from the show listener so the sheet container can be looked up. The casts assume a
         * BottomSheetDialog whose container is a FrameLayout.
         */
        private fun expandBottomSheet(di: DialogInterface) {
            val dialog = di as BottomSheetDialog
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet as FrameLayout)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { dialog ->
            dialog.setOnShowListener {
                expandBottomSheet(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before onCreateDialog builds the dialog, so the theme is
        // applied to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout binds to the view model directly and observes its LiveData through the view's
        // lifecycle.
        binding = UserListsBottomSheetBinding.inflate(inflater, container, false).apply {
            viewModel = this@UserListsBottomSheet.viewModel
            lifecycleOwner = getViewLifecycleOwner()
        }
        return binding.root
    }

    /**
     * Closes the Koin scope before unbinding the layout.
     */
    override fun onDestroy() {
        closeScope()
        binding.unbind()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        bindListeners()
        // If the arguments lack the list, nothing is loaded and the sheet stays empty.
        requireArguments().getParcelableArrayList<UserListsDialogUi>("key_arg_options")
            ?.let {
                viewModel.loadData(it)
            }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = (LinearLayoutManager(getContext()))
        // The close button appears only when the view model reports accessibility as active.
        binding.closeButton.visibility =
            if (viewModel.isAccessibilityActive()) View.VISIBLE else View.GONE
    }

    private fun bindListeners() {
        // Observers follow the view lifecycle, so they stop when the view is destroyed even if the
        // fragment remains.
        viewModel.viewState.observe(getViewLifecycleOwner(), Observer { onViewState(it) })
        viewModel.onItemChecked.observe(getViewLifecycleOwner(), Observer { onItemCheckedEvent(it) })
        viewModel.onClickCreateNewList.observe(getViewLifecycleOwner(), Observer { onCreateNewListEvent(it) })
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
    }
}
