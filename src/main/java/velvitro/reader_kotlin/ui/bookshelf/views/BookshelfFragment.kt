/*
 * Shows the user's bookshelf of loans by turning BookshelfViewModel output into views and dialogs.
 * The binding and its wrapper view are inflated only on the first onCreateView and cached in
 * fields, so later view creations reuse them. Screen state arrives as a flow collected in the
 * view's lifecycle scope. One-shot requests come as LiveData Event objects, and each handler acts
 * only when getContentIfNotHandled yields a non-null value. A network listener lives from onCreate
 * to onDestroy and passes connection changes to the ViewModel, while the per-loan options menu
 * sends the user's choice to navigation, confirmation dialogs or ViewModel actions.
 */
package velvitro.reader_kotlin.ui.bookshelf.views

import analytics.Analytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import app.options.BaseFragment
import app.options.BottomSheetOptionsDialog
import app.options.OptionsDialog
import app.progress.ProgressDialog
import databinding.BookshelfBinding
import databinding.BookshelfMainBinding
import es.velvitro.paulchartres.R
import events.Event
import kotlinx.coroutines.isActive
import iq.FilterLayoutManager
import loans.UiLoan
import navigation.BookInfoDirections
import network.NetworkListener
import network.NetworkMonitor
import velvitro.reader.record.model.dao.Record
import velvitro.reader.utils.network.exceptions.KRSResponseException
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import app.managers.OpenManager
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import rating.RatingDialog
import report.ReportIssueDialog
import search.SearchSource
import utils.DeviceUtils

class BookshelfFragment : BaseFragment() {
    private val viewModel: BookshelfViewModel by viewModel()
    private lateinit var binding: BookshelfBinding
    private lateinit var mainBinding: BookshelfMainBinding
    private lateinit var openManager: OpenManager
    /**
     * Survives view destruction because the fragment holds it, so a rebuilt view reuses the same
     * binding root instead of inflating again.
     */
    private var rootView: View? = null
    /**
     * Outer layout returned from onCreateView; rootView is placed inside its mainContainer once,
     * when this is first inflated.
     */
    private var mainView: View? = null
    private var disconnectionView: View? = null
    /**
     * Set to true when an options dialog is shown, and back to false when an option is picked or
     * the dialog is cancelled.
     */
    private var menuOpen = false
    private var progressDialog: ProgressDialog? = null

    /**
     * Each callback reaches the ViewModel only while the fragment is not detached and
     * viewModel.isActive holds.
     */
    private val networkListener = object : NetworkListener {
        override fun onNetworkChanged(networkType: Int) {
            if (!isDetached && viewModel.isActive) {
                viewModel.networkChanged(networkType)
            }
        }
        // A lost network goes through the same networkChanged path as a type change, using
        // NetworkMonitor.TYPE_NONE.
        override fun onNetworkLost() {
            if (!isDetached && viewModel.isActive) {
                viewModel.networkChanged(NetworkMonitor.TYPE_NONE)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must be an AppCompatActivity, or the cast throws when the fragment is
        // created.
        openManager = OpenManager(requireActivity() as AppCompatActivity, get<Analytics>())
        // Registered here and unregistered in onDestroy, so network changes are heard even while
        // the view is destroyed.
        NetworkMonitor.register(networkListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is built only when no view is cached, and the toolbar is set up only at that
        // point as well.
        if (rootView == null) {
            binding = BookshelfBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            setupToolbar(getString(R.string.BOOKSHELF_SECTION_TITLE), false)
            rootView = binding.root
        }

        // The title is reapplied on every call, including when the cached binding is reused.
        binding.toolbar.toolbar.setTitle(R.string.BOOKSHELF_SECTION_TITLE)

        // Observe ViewState
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Started from the view's lifecycleScope, so collection runs only while the view is at
            // least STARTED and ends when the view is destroyed.
            viewModel.viewState.collect { state ->
                renderViewState(state)
            }
        }

        // The wrapper is built once, and rootView is added to it only here; adding it again on
        // later calls would give the view a second parent.
        if (mainView == null) {
            mainBinding = BookshelfMainBinding.inflate(inflater, container, false)
            mainBinding.lifecycleOwner = this
            mainView = mainBinding.root
            disconnectionView = LayoutInflater
                .from(requireContext())
                .inflate(R.layout.view_disconnection, container, false)
            mainBinding.mainContainer.addView(rootView)
        }

        // Returns the wrapper, not binding.root, so the fragment's view is the mainContainer
        // layout that holds the bookshelf.
        return mainView
    }

    override fun onDestroy() {
        // onDestroy can run without onCreateView ever having run, and reading an uninitialized
        // lateinit binding would throw.
        if (::binding.isInitialized) {
            binding.unbind()
        }
        
        // Dismisses any progress dialog still showing, so its window does not outlive the
        // fragment.
        progressDialog?.dismiss()
        NetworkMonitor.unregister(networkListener)
        super.onDestroy()
    }

    /**
     * Called from onResume, and public so other code can trigger the same resume notification; it
     * applies the same detach and isActive guard as the network callbacks.
     */
    fun notifyViewResumed() {
        if (!isDetached && viewModel.isActive) {
            viewModel.onViewResumed()
        }
    }

    /**
     * Idle and Loading only toggle the spinner and empty view, Content picks the empty view or the
     * list, and ActionOpenRecord opens the record in its Event only when getContentIfNotHandled
     * returns it.
     */
    private fun renderViewState(state: BookshelfViewModel.ViewState) {
        with(binding) {
            when (state) {
                BookshelfViewModel.ViewState.Idle -> showIdleState()
                BookshelfViewModel.ViewState.Loading -> showLoadingState()
                is BookshelfViewModel.ViewState.Content -> showContentState(state.emptyData)
                is BookshelfViewModel.ViewState.ActionOpenRecord -> {
                    // A null forceNubePlayer is treated as false, so the player is forced only
                    // when the flag is exactly true.
                    state.loanRecord.getContentIfNotHandled()?.let { record ->
                        openManager.open(
                            record = record,
                            isForcePlayer = state.forceNubePlayer == true
                        )
                    }
                }
            }
        }
    }

    /**
     * Leaves rvList visibility unchanged, so a list shown earlier stays visible.
     */
    private fun BookshelfBinding.showIdleState() {
        DeviceUtils.gone(loadingView)
        DeviceUtils.gone(emptyView.root)
    }

    private fun BookshelfBinding.showLoadingState() {
        DeviceUtils.visible(loadingView)
        DeviceUtils.gone(emptyView.root)
    }

    /**
     * For example, emptyData = true shows the empty view and hides rvList; false does the reverse.
     * The spinner is hidden in both cases.
     */
    private fun BookshelfBinding.showContentState(emptyData: Boolean) {
        DeviceUtils.gone(loadingView)
        if (emptyData) {
            DeviceUtils.visible(emptyView.root)
            DeviceUtils.gone(rvList)
        } else {
            DeviceUtils.visible(rvList)
            DeviceUtils.gone(emptyView.root)
        }
    }

    override fun onResume() {
        super.onResume()
        // A Record passed under "recordToDownload" starts a free download before the ViewModel
        // gets its resume notification.
        val recordToDownload = arguments?.getParcelable<Record>("recordToDownload")
        if (recordToDownload != null) {
            downloadRecord(recordToDownload)
        }
        notifyViewResumed()
    }

    private fun downloadRecord(record: Record) {
        // Also requires isAdded, so no download starts while the fragment is not attached to an
        // activity.
        if (isAdded && !isDetached && viewModel.isActive) {
            viewModel.downloadFree(record)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the lateinit binding is ready; a new FilterLayoutManager is
        // set on each view creation.
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        binding.rvList.layoutManager = FilterLayoutManager(requireContext())
    }

    /**
     * Each observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed and
     * added once more when the view is rebuilt, without doubling.
     */
    private fun observeViewModel() {
        viewModel.showToastMessage.observe(viewLifecycleOwner, Observer { showToastMessage(it) })
        viewModel.showMenuItem.observe(viewLifecycleOwner, Observer { showMenuItem(it) })
        viewModel.showErrorDialog.observe(viewLifecycleOwner, Observer { showErrorDialog(it) })
        viewModel.showAlertDialog.observe(viewLifecycleOwner, Observer { showAlertDialog(it) })
        viewModel.showMsgDownloaded.observe(viewLifecycleOwner, Observer { showDownloadedSnackbar(it) })
        viewModel.showMsgDownloading.observe(viewLifecycleOwner, Observer { showDownloadingSnackbar(it) })
        viewModel.showProgressDialog.observe(viewLifecycleOwner, Observer { showProgressDialog(it) })
        viewModel.hideProgressDialog.observe(viewLifecycleOwner, Observer { hideProgressDialog(it) })
        viewModel.showErrorRenewLoan.observe(viewLifecycleOwner, Observer { showRenewalError(it) })
        viewModel.showQuestionDataMobileDownload.observe(viewLifecycleOwner, Observer { confirmDownloadUsingData(it) })
        viewModel.showQuestionDataMobileStreaming.observe(viewLifecycleOwner, Observer { confirmStreamingUsingData(it) })
        viewModel.showReviewFragment.observe(viewLifecycleOwner, Observer { showReviewDialog(it) })
    }

    private fun showDownloadedSnackbar(event: Event<Boolean>) {
        event.getContentIfNotHandled() ?: return
        // rootView is always set in onCreateView before these observers are attached, which is
        // what the !! relies on.
        Snackbar.make(rootView!!, getString(R.string.BOOKSHELF_SUCCESSFUL_DOWNLOAD), Snackbar.LENGTH_SHORT).show()
    }

    private fun showDownloadingSnackbar(event: Event<Boolean>) {
        event.getContentIfNotHandled() ?: return
        Snackbar.make(rootView!!, R.string.BOOKSHELF_DOWNLOADING, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * A resource id of 0 means there is nothing to show, so no toast appears.
     */
    private fun showToastMessage(event: Event<Int?>) {
        event.getContentIfNotHandled()?.let { stringRes ->
            if (stringRes != 0) {
                showToast(stringRes, Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * For example, stringRes 0 shows the generic loading text, while any other id shows that
     * string. Any dialog already open is dismissed first, so only one is tracked in
     * progressDialog.
     */
    private fun showProgressDialog(event: Event<Int?>) {
        event.getContentIfNotHandled()?.let { stringRes ->
            val message = if (stringRes == 0) {
                getString(R.string.STRING_POPUP_MESSAGE_LOADING)
            } else {
                getString(stringRes)
            }
            progressDialog?.dismiss()
            progressDialog = ProgressDialog(requireContext()).apply { setMessage(message); show(false) }
        }
    }

    /**
     * A false value is consumed without any change to the dialog.
     */
    private fun hideProgressDialog(event: Event<Boolean?>) {
        event.getContentIfNotHandled()?.let { hide ->
            if (hide) {
                progressDialog?.dismiss()
            }
        }
    }

    /**
     * Keeps the error's own localized message for both response exception types and for the known
     * renewal error text; any other error gets the generic renewal message.
     */
    private fun showRenewalError(event: Event<Throwable?>) {
        event.getContentIfNotHandled()?.let { error ->
            if (error is KRSResponseException ||
                error.message == getString(R.string.RENEWAL_KB_ERROR) ||
                error is ResponseException) {
                showErrorMessage(error.localizedMessage)
            } else {
                showErrorResource(R.string.RENEWAL_GENERIC_ERROR)
            }
        }
    }

    /**
     * Download over mobile data needs consent: accept calls relaunchDownload with the same loan,
     * and cancel does nothing.
     */
    private fun confirmDownloadUsingData(event: Event<UiLoan?>) {
        event.getContentIfNotHandled()?.let { loan ->
            showAlertDialogWithNegative(
                title = R.string.ALERT_TITLE_ATTENTION,
                message = R.string.BOOKSHELF_CONFIRM_DOWNLOAD_USING_DATA_BUNDLE,
                positive = R.string.REUSABLE_KEY_DOWNLOAD,
                positiveListener = { viewModel.relaunchDownload(loan) },
                negative = R.string.REUSABLE_KEY_CANCEL,
                negativeListener = { /* Nothing to do */ }
            )
        }
    }

    /**
     * Accept opens the loan through openLoan with false as the second argument; cancel does
     * nothing.
     */
    private fun confirmStreamingUsingData(event: Event<UiLoan?>) {
        event.getContentIfNotHandled()?.let { loan ->
            showAlertDialogWithNegative(
                title = R.string.ALERT_TITLE_ATTENTION,
                message = R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE,
                positive = R.string.BUTTON_ACCESS,
                positiveListener = { viewModel.openLoan(loan, false) },
                negative = R.string.REUSABLE_KEY_CANCEL,
                negativeListener = { /* Nothing to do */ }
            )
        }
    }

    private fun showReviewDialog(event: Event<Record?>) {
        event.getContentIfNotHandled()?.let { record ->
            showRatingDialog(record)
        }
    }

    /**
     * The Event itself may be null here, not only its content. menuShown is called once the menu
     * has been shown for a loan.
     */
    private fun showMenuItem(event: Event<UiLoan?>?) {
        event?.getContentIfNotHandled()?.let { loan ->
            showOptionsMenu(loan)
            viewModel.menuShown()
        }
    }

    /**
     * An Int content is shown as a string resource and a String as text; any other type is
     * consumed without a dialog.
     */
    private fun showErrorDialog(event: Event<Any?>) {
        event.getContentIfNotHandled()?.let { content ->
            when (content) {
                is Int -> showErrorResource(content)
                is String -> showErrorMessage(content)
                else -> Unit
            }
        }
    }

    /**
     * A String is shown as it is and an Int is resolved as a resource; anything else becomes an
     * empty message, and no dialog is shown for it.
     */
    private fun showAlertDialog(event: Event<Any?>) {
        event.getContentIfNotHandled()?.let { content ->
            val message = if (content is String) {
                content
            } else {
                when (content) {
                    is Int -> getString(content)
                    else -> ""
                }
            }
            if (message.isNotEmpty()) {
                // title = -1 is passed to showMessageDialog as the title argument, and the only
                // button closes the dialog.
                showMessageDialog(
                    title = -1,
                    message = message,
                    positive = R.string.REUSABLE_KEY_ACCEPT,
                    positiveListener = {})
            }
        }
    }

    /**
     * Tablets get a centered OptionsDialog, other devices a bottom sheet, and both use the same
     * option list and the same handling for each id.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun showOptionsMenu(loan: UiLoan) {
        val analytics = get<Analytics>()
        if (DeviceUtils.isTablet(requireActivity())) {
            val dialog: OptionsDialog = OptionsDialog.newInstance(viewModel.getMenuOptions(loan))
            dialog.setOptionSelectedCallback { option ->
                // Option ids: 1 info, 2 delete file, 3 return loan, 4 report issue
                when (option.id) {
                    1 -> {
                        analytics.trackEvent("EVENT_BOOKSHELF_INFO")
                        openBookInfo(loan)
                    }
                    2 -> {
                        analytics.trackEvent("THREE_DOTS_MENU_BUTTON_DELETING_LOAN")
                        showDeleteFileDialog(loan)
                    }
                    3 -> {
                        analytics.trackEvent("THREE_DOTS_MENU_BUTTON_RETURN_LOAN")
                        confirmReturnLoan(loan)
                    }
                    4 -> {
                        analytics.trackEvent("EVENT_REPORT_ISSUE_SECTION")
                        ReportIssueDialog(requireActivity(), loan.recordId).show()
                    }
                }
                // Runs for every selection, including ids that match no branch, so the dialog
                // always closes after a pick.
                dialog.dismiss()
                menuOpen = false
            }
            dialog.setCancelCallback { menuOpen = false }
            dialog.show(childFragmentManager, OptionsDialog::class.java.name)
            menuOpen = true
        } else {
            // Same option ids and analytics events as the tablet branch above.
            val dialog = BottomSheetOptionsDialog.newInstance(viewModel.getMenuOptions(loan))
            dialog.setOptionSelectedCallback { option ->
                when (option.id) {
                    1 -> {
                        analytics.trackEvent("EVENT_BOOKSHELF_INFO")
                        openBookInfo(loan)
                    }
                    2 -> {
                        analytics.trackEvent("THREE_DOTS_MENU_BUTTON_DELETING_LOAN")
                        showDeleteFileDialog(loan)
                    }
                    3 -> {
                        analytics.trackEvent("THREE_DOTS_MENU_BUTTON_RETURN_LOAN")
                        confirmReturnLoan(loan)
                    }
                    4 -> {
                        analytics.trackEvent("EVENT_REPORT_ISSUE_SECTION")
                        ReportIssueDialog(requireActivity(), loan.recordId).show()
                    }
                }
                dialog.dismiss()
                menuOpen = false
            }
            dialog.setCancelCallback { menuOpen = false }
            // The tag is the dialog's runtime class name, whereas the tablet branch uses
            // OptionsDialog::class.java.name.
            dialog.show(childFragmentManager, dialog.javaClass.name)
            menuOpen = true
        }
    }

    /**
     * Navigates to the record info screen with the loan's recordId and SearchSource.USER_SCREENS
     * as the source; the last four arguments are passed as null, null, false and false.
     */
    private fun openBookInfo(loan: UiLoan) {
        findNavController().navigate(
            BookInfoDirections.actionToRecordInfo(
                loan.recordId,
                SearchSource.USER_SCREENS.value,
                null,
                null,
                false,
                false
            )
        )
    }

    /**
     * Confirming calls deleteDownloadedFiles for the loan; cancel does nothing.
     */
    private fun showDeleteFileDialog(loan: UiLoan) {
        showTitledDialog(getString(R.string.BOOKSHELF_DELETE_FILE),
                getString(R.string.BOOKSHELF_ALERT_DELETE_FILE),
                R.string.REUSABLE_KEY_DELETE,
                { viewModel.deleteDownloadedFiles(loan) },
                R.string.REUSABLE_KEY_CANCEL,
                { /* Nothing to do */ })
    }

    /**
     * Confirming calls returnLoan for the loan; cancel does nothing.
     */
    private fun confirmReturnLoan(loan: UiLoan) {
        showAlertDialogWithNegative(
            title = R.string.BOOKSHELF_RETURN_LOAN,
            message = R.string.BOOKSHELF_ALERT_RETURN_LOAN,
            positive = R.string.REUSABLE_KEY_RETURN,
            positiveListener = { viewModel.returnLoan(loan) },
            negative = R.string.REUSABLE_KEY_CANCEL,
            negativeListener = { /* Nothing to do */ }
        )
    }

    /**
     * Asks first, and opens RatingDialog for the record only when the user chooses to rate.
     */
    private fun showRatingDialog(record: Record) {
        showAlertDialogWithNegative(
            R.string.RATINGS_ASK_FOR_RATING_TITLE,
            R.string.RATINGS_ASK_FOR_RATING,
            R.string.REUSABLE_KEY_RATE,
            { RatingDialog(requireActivity(), record).show() },
            R.string.REUSABLE_KEY_CANCEL,
            { /* Nothing to do */ }
        )
    }

    companion object {
        @JvmStatic
        fun create(): BookshelfFragment = BookshelfFragment()
    }
}
