/*
 * Runs a notifications list screen from a view model that is shared with the host activity.
 * onCreateView inflates the binding, sets up the toolbar menu, recycler layout, empty view and
 * click listeners, and starts collecting UI state. onViewCreated then starts the first load. Each
 * Event<UiState> is unwrapped in updateUI, which switches between loading, list, empty, detail
 * navigation, delete confirmation and selection-mode visuals. The options bottom sheet drives
 * mark-all-read, selection mode and delete-all, and the delete dialogs pass the confirmed list to
 * the view model or call initUiState on cancel. On tablets the detail opens in a child fragment
 * beside the list instead of through navigation.
 */
package velvitro.reader_kotlin.ui.notification.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.Analytics
import app.databinding2.NotificationListBaseBinding
import extensions.hide
import extensions.isTablet
import extensions.show
import iq.FilterLayoutManager
import app.navigation.NotificationFragmentDirections
import app.options.BaseFragment
import app.options.BottomSheetOptionsDialog
import app.utils.AppUtils
import es.velvitro.paulchartres.R
import velvitro.reader.main.view.MainViewListener
import events.Event
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel.UiState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NotificationFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): NotificationFragment {
            return NotificationFragment()
        }
    }

    private lateinit var binding: NotificationListBaseBinding
    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so its state and adapter
     * are shared with other fragments of that activity.
     */
    private val viewModel: NotificationViewModel by sharedViewModel()
    private val analytics: Analytics by inject()
    /**
     * Assigned only in onCreateOptionsMenu, so until then the visibility toggles in updateUI are
     * skipped through the safe call.
     */
    private var optionsMenuItem: MenuItem? = null
    /**
     * Every use goes through a safe call, so show/hide notifications do nothing while it is null.
     */
    private var listener: MainViewListener? = null

    /**
     * Holds the tablet detail pane and is replaced each time a Navigation state arrives.
     */
    private var contentFragment: NotificationContentFragment? = null

    private fun addContentFragment(fragment: NotificationContentFragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.notification_content_container, fragment, fragment.tag)
            .commit()
        // Runs the commit at once, so the detail fragment is attached to the container before this
        // method returns.
        childFragmentManager.executePendingTransactions()
    }

    /*
    * RECYCLER VIEW
    * */

    private fun setupRecyclerView() {
        val listLayoutManager = FilterLayoutManager(requireContext())
        binding.notificationListContainer.notificationRecyclerView.layoutManager = listLayoutManager
    }

    private fun setupEmptyView() {
        binding.notificationEmpty.notificationEmptyView.text = getString(R.string.NOTIFICATION_EMPTY)
        binding.notificationEmpty.notificationEmptyToolbar.toolbar.setNavigationIcon(R.drawable.i_arrow_back_header_24)
        binding.notificationEmpty.notificationEmptyToolbar.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    /**
     * Returns the result of setting the blocker's listener; contentBlocker is nullable in the
     * binding, so the result is null in layouts without that view.
     */
    fun setupClickListeners(): Unit? {
        with(binding.notificationListContainer) {
            selectedAll.setOnClickListener {
                // Toggles select-all from the checkbox state: checked clears the adapter selection
                // and hides the select-all row, unchecked selects every item and hides the
                // toolbar.
                if (this.notificationListBase.isSelected) {
                    this.notificationListBase.uncheck()
                    viewModel.getAdapter().setAllSelected(false)
                    this.selectedAll.hide()
                    this.separatorSelectedAll.hide()
                } else {
                    this.notificationListBase.check()
                    viewModel.getAdapter().setAllSelected(true)
                    setToolbarVisible(false)
                }
            }
        }
        // Consumes clicks so they don't reach the views underneath
        return binding.contentBlocker?.setOnClickListener { }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the toolbar keeps its space and the list below
     * does not shift.
     */
    private fun setToolbarVisible(visible: Boolean) {
        with(binding.notificationListContainer.toolbarLayout.root) {
            if (visible)
                show()
            else
                this.visibility = View.INVISIBLE
        }
    }

    private fun initObserver() {
        // Collection is tied to the view lifecycle and pauses while it is below STARTED, so no
        // state is applied to views that are off screen or destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUI)
        }
        // Any emission shows the same delete error, whatever value it carries.
        viewModel.showError.observe(viewLifecycleOwner) {
            showErrorResource(R.string.NOTIFICATION_DELETE_ERROR)
        }
    }

    /**
     * Shows the select-all row with an unchecked box and raises the content blocker before
     * switching the adapter into selection mode and resetting the view model state.
     */
    private fun enterSelectionMode() {
        analytics.trackEvent("EVENT_NOTIFICATIONS_SELECT")
        with(binding.notificationListContainer) {
            selectedAll.show()
            separatorSelectedAll.show()
            notificationListBase.uncheck()
            binding.contentBlocker?.show()
            viewModel.getAdapter().setSelectionMode(true)
            viewModel.initUiState()
        }
    }

    /*
    * ESTADO DE LA UI
    */

    private fun confirmDeleteNotifications(notifications: List<UiNotification>) {
        // Exactly one notification picks the singular strings. Zero or several pick the plural
        // ones, so a list of 3 gets the plural title and message.
        val title =
            if (notifications.size == 1) R.string.NOTIFICATIONS_DELETE_NOTIFICACION else R.string.NOTIFICATIONS_DELETE_NOTIFICACIONS
        val message = if (notifications.size == 1) {
            R.string.NOTIFICATIONS_DELETE_NOTIFICACION_ALERT
        } else {
            R.string.NOTIFICATIONS_DELETE_NOTIFICACIONS_ALERT
        }
        // Confirming passes the same list to notifyCancelNotifications, while cancelling only
        // calls initUiState.
        showAlertDialogWithNegative(
            title,
            message,
            R.string.STRING_DELETE_BUTTON,
            { viewModel.notifyCancelNotifications(notifications) },
            R.string.REUSABLE_KEY_CANCEL,
            { viewModel.initUiState() })
    }

    private fun updateUI(uiState: Event<UiState>): Unit? {
        // When the event has no content, no view is touched and null is returned.
        val state = uiState.content ?: return null
        with(binding) {
            when (state) {
                is UiState.Loading -> {
                    notificationEmpty.root.hide()
                    loadingView.show()
                }
                is UiState.Content -> {
                    loadingView.hide()
                    // The list shows only when the load succeeded and returned data. A failure and
                    // an empty result both fall through to the empty view.
                    if (state.success && !state.emptyData) {
                        with(notificationListContainer) {
                            toolbarLayout.root.show()
                            root.show()
                            notificationContentContainer?.show()
                            optionsMenuItem?.isVisible = true
                            notificationEmpty.root.hide()
                            notificationRecyclerView.show()
                        }
                    } else {
                        notificationContentContainer?.hide()
                        notificationEmpty.root.show()
                        separator?.hide()

                        // The empty branch reports the notifications as hidden, restores the
                        // section title, hides the options item and forces the toolbar back to
                        // visible.
                        listener?.onNotificationsHidden()
                        setScreenTitle(getString(R.string.NOTIFICATION_SECTION_NAME))
                        optionsMenuItem?.isVisible = false
                        setToolbarVisible(true)
                    }
                }
                is UiState.Navigation -> {
                    // On tablets the detail replaces the content container next to the list, and
                    // on phones it is opened through the navigation graph.
                    if (requireContext().isTablet()) {
                        contentFragment = NotificationContentFragment.newInstance(state.uiNotification)
                        // After a delete in the detail pane the list is reloaded, so the removed
                        // notification disappears from it.
                        contentFragment?.onDeleteSuccess = {
                            viewModel.loadData()
                        }
                        separator?.show()
                        addContentFragment(contentFragment!!)
                    } else {
                        findNavController().navigate(NotificationFragmentDirections.actionNotificationToDetail(state.uiNotification))
                    }
                }
                is UiState.DeleteDialog -> confirmDeleteNotifications(state.uiNotifications)
                is UiState.Refresh -> {
                    // Posting defers the hide to a later pass of the message queue instead of
                    // changing visibility during this update.
                    notificationListContainer.selectedAll.post {
                        notificationListContainer.selectedAll.hide()
                        notificationListContainer.separatorSelectedAll.hide()
                    }
                    // Refresh returns here and skips the final return Unit, giving null when the
                    // layout has no content blocker.
                    return binding.contentBlocker?.hide()
                }
                is UiState.ShowSelectable -> {
                    if (state.show) {
                        notificationListContainer.notificationListBase.check()
                    } else {
                        notificationListContainer.notificationListBase.uncheck()
                    }
                }
                is UiState.HideToolbar -> setToolbarVisible(state.toBeHidden.not())
                else -> {}
            }
        }
        return Unit
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.notification_menu, menu)
        // Keeps the menu item so updateUI can show or hide it as content appears or empties.
        optionsMenuItem = menu.findItem(R.id.ic_menu_options)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /*
    * VIEW LIFE CYCLE
    * */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NotificationListBaseBinding.inflate(inflater, container, false)
        // Data binding expressions observe LiveData with this fragment as lifecycle owner.
        binding.lifecycleOwner = this
        binding.notificationListContainer.viewModel = viewModel
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.notificationListContainer.toolbarLayout.toolbar)
        setupToolbar(getString(R.string.NOTIFICATION_SECTION_NAME), AppUtils.isWideScreen().not())

        // The menu is also inflated on the toolbar itself with its own listener. Both paths track
        // the same event and open the same options sheet.
        binding.notificationListContainer.toolbarLayout.toolbar.inflateMenu(R.menu.notification_menu)
        binding.notificationListContainer.toolbarLayout.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.ic_menu_options) {
                analytics.trackEvent("EVENT_NOTIFICATIONS_MENU")
                showOptionsMenu()
                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }

        setupRecyclerView()
        setupEmptyView()
        setupClickListeners()
        initObserver()
        // Without this flag the fragment would not get onCreateOptionsMenu and optionsMenuItem
        // would stay null.
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * The view model is told of every hidden change. Becoming visible again also triggers a
     * reload, so the list is refreshed each time the screen returns.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.notifyOnHiddenChanged(hidden)
        if (hidden.not()) {
            listener?.onNotificationsShown()
            viewModel.loadData()
        } else {
            listener?.onNotificationsHidden()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.ic_menu_options) {
            analytics.trackEvent("EVENT_NOTIFICATIONS_MENU")
            showOptionsMenu()
            return true
        }
        return false
    }

    /**
     * Cancelling calls initUiState, the same as the per-item delete dialog.
     */
    private fun confirmDeleteAll() {
        showAlertDialogWithNegative(
            R.string.NOTIFICATIONS_DELETE_NOTIFICACIONS,
            R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
            R.string.STRING_DELETE_BUTTON,
            { viewModel.deleteAllNotifications() },
            R.string.REUSABLE_KEY_CANCEL,
            { viewModel.initUiState() }
        )
    }

    private fun showOptionsMenu() {
        val listOptions = ArrayList<Option>()

        // The ids 0, 1 and 2 must match the branches of the when in the selection callback below.
        listOptions.add(Option(0, R.string.NOTIFICATION_MARK_ALL_READ, R.drawable.i_check_double_24))
        listOptions.add(Option(1, R.string.REUSABLE_KEY_SELECT, R.drawable.i_check_circle_24))
        listOptions.add(Option(2, R.string.REUSABLE_KEY_DELETE_ALL, R.drawable.i_delete_24))

        val bottomSheetClass = BottomSheetOptionsDialog.newInstance(listOptions)
        bottomSheetClass.setOptionSelectedCallback { option ->

            when (option.id) {
                0 -> viewModel.markedAllRead()
                1 -> enterSelectionMode()
                2 -> confirmDeleteAll()
            }

            // The sheet is dismissed after any selection, including an id with no matching branch.
            bottomSheetClass.dismiss()
        }
        bottomSheetClass.show(childFragmentManager, bottomSheetClass.javaClass.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        openDrawer()
        // The preselect flag is set before loadData, so it is already in place when the first load
        // runs.
        if (AppUtils.isTablet()){
            viewModel.setNeedsPreselect(true)
        }
        viewModel.loadData()
        // The activity is handed to the view model only after the first load has been started.
        viewModel.setActivity(activity as AppCompatActivity)
    }
}
