/*
 * Loads the user lists for one record and, once they arrive, shows them in a UserListsBottomSheet
 * wired to add, remove and create-list actions. loadUserLists starts observing the view model and
 * requests data. A Success state copies the list and calls showListsDialog, which builds the
 * sheet, assigns its callbacks and adds it through the FragmentManager. Later ItemAdded and
 * ItemRemoved states are forwarded to the current sheet's callbacks. Those callbacks show a toast,
 * update MainActivity when it is the host, and dismiss the sheet.
 */
package app.options

import analytics.Analytics
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class UserListsDialogPresenter(
    private val lifecycleOwner: LifecycleOwner,
    private val manager: FragmentManager,
    val recordId: String?,
    val coverUrl: String
) : KoinScopeComponent {

    /**
     * The Koin scope gives this presenter its own view model instance.
     */
    override val scope: Scope by lazy { createScope() }
    private val viewModel: UserListsDialogViewModel by inject()
    private var dialog: UserListsBottomSheet? = null
    /**
     * Stays null until the first Success state, and showListsDialog returns early while it is
     * null.
     */
    private var userLists : ArrayList<UserListsDialogUi>? = null

    fun loadUserLists() {
        // Observing before loading lets the Success state from this request reach
        // onViewStateChanged, which opens the dialog.
        observeViewState()
        viewModel.loadData(recordId)
    }

    fun showListsDialog() {
        if(userLists == null) return
        // Analytics is resolved lazily from the scope, on first use inside a callback.
        val tracker: Analytics by inject()
        dialog = UserListsBottomSheet.newInstance(userLists!!)
        // The sheet invokes this for items whose checked flag is true, and it adds the record to
        // that list. With a null recordId nothing happens.
        dialog?.onItemClick = { listId ->
            recordId?.let {
                tracker.trackEvent("EVENT_ADD_TO_LIST")
                viewModel.addRecordFromList(it, listId)
            }
        }
        // Invoked for unchecked items. It deletes by the item's position, which is -1 when the
        // sheet had none.
        dialog?.onItemChecked = { listId, itemPosition ->
            recordId?.let {
                tracker.trackEvent("EVENT_REMOVE_FROM_LIST")
                viewModel.deleteRecordFromList(itemPosition, listId)
            }
        }
        dialog?.onCreateNewList = {
            tracker.trackEvent("EVENT_NEW_LIST")
            dialog?.getActivity()?.also {
                // 3020 is the request code the activity receives with the result.
                // overridePendingTransition runs only when an activity was found, since also
                // returns it and the safe call stops at null.
                it.startActivityForResult(
                    EditUserListActivity.newIntent(it, recordId, coverUrl),
                    3020
                )
            }?.overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )

            dialog?.dismiss()
        }

        // A sheet without a context skips the toast, the activity update and the dismiss.
        // dismissAllowingStateLoss still works after the host has saved its state.
        dialog?.onItemAdded = { listId, userList ->
            if (dialog?.getContext() != null) {
                Toast.makeText(
                    dialog?.requireContext(),
                    R.string.LISTS_TOAST_ADD_TO_LIST,
                    Toast.LENGTH_SHORT
                ).show()
                if (dialog?.getActivity() is MainActivity) {
                    (dialog?.getActivity() as MainActivity)
                        .updateUserListStatus(listId, userList)
                }
                dialog?.dismissAllowingStateLoss()
            }
        }

        dialog?.onItemRemoved = { listId, userList ->
            if (dialog?.getContext() != null) {
                Toast.makeText(
                    dialog?.requireContext(),
                    R.string.LISTS_TOAST_REMOVE_FROM_LIST,
                    Toast.LENGTH_SHORT
                ).show()
                if (dialog?.getActivity() is MainActivity) {
                    (dialog?.getActivity() as MainActivity)
                        .updateUserListEntry(listId, userList)
                }
                dialog?.dismissAllowingStateLoss()
            }
        }

        // Adds the sheet with its class name as the tag and commits normally.
        manager.apply {
            beginTransaction().run {
                add(dialog!!, dialog!!.javaClass.name)
                commit()
            }
        }
    }

    private fun observeViewState() {
        viewModel.viewState.observe(lifecycleOwner, Observer { onViewStateChanged(it) })
    }

    companion object {
        /**
         * Each Success with a non-null list replaces userLists with a fresh copy and opens a new
         * sheet. A null list, Empty or Loading changes nothing.
         */
        private fun UserListsDialogPresenter.onViewStateChanged(viewState: UserListsDialogViewModel.ViewState) {
            when (viewState) {
                is UserListsDialogViewModel.ViewState.Success -> {
                    viewState.list?.let {
                        userLists = ArrayList()
                        userLists?.addAll(it)
                        showListsDialog()
                    }
                }
                is UserListsDialogViewModel.ViewState.Empty,
                is UserListsDialogViewModel.ViewState.Loading -> {

                }
                is UserListsDialogViewModel.ViewState.ItemAdded -> {
                    // Goes to the sheet currently held; if no sheet was shown, dialog is null and
                    // the update is dropped.
                    dialog?.onItemAdded?.invoke(viewState.listId, viewState.item)
                }
                is UserListsDialogViewModel.ViewState.ItemRemoved -> {
                    dialog?.onItemRemoved?.invoke(viewState.listId, viewState.item)
                }
            }
        }

    }
}
