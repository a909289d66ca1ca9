/*
 * Shows a list of purchase suggestions bound to a view model and reacts to one-shot view-state
 * events that the model emits. onCreateView inflates the layout only once and caches its root,
 * then collects viewState while the view is started. Each event toggles the loading indicator, the
 * no-results view and a container that can host a disconnection view, or opens dialogs and
 * screens. onResume reloads data, and the filter menu opens a dialog that calls back through
 * isChecked and onFiltersChanged to reload with the chosen statuses. binding and errorView are
 * lateinit and set only in onCreateView, so that call must happen before any UI update.
 */
package velvitro.reader_kotlin.ui.purchaseSuggestions.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import app.utils.AppUtils
import util.ColorUtils
import app.databinding2.FragmentPurchaseSuggestionsBinding
import utils.DeviceUtils
import es.velvitro.paulchartres.R
import app.suggest.filter.SuggestFilterDialog
import kotlinx.coroutines.flow.collect
import velvitro.reader.suggestPurchase.view.intent.AddSuggestPurchaseIntent
import events.Event
import app.options.BaseActivity as BaseAppCompatActivity
import app.options.BaseFragment
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import purchase.PurchaseStatus

class PurchaseSuggestionsFragment : BaseFragment(), SuggestFilterDialog.FilterListener {

    private val viewModel: PurchaseSuggestionsViewModel by viewModel()
    private val analytics: Analytics by inject()

    /**
     * Inflated again on every onCreateView, so showErrorView always adds the instance from the
     * latest view creation.
     */
    private lateinit var errorView: View

    // Inflated once and reused when the view is created again
    private var cachedView: View? = null
    /**
     * Created on first use and then reused, so the listener is registered only once.
     */
    private var filterDialog: SuggestFilterDialog? = null

    /**
     * Assigned only when cachedView is null, so later view creations keep using the first binding,
     * which still points at the cached root.
     */
    private lateinit var binding: FragmentPurchaseSuggestionsBinding

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Only the first call inflates. Later calls reuse the list setup and title, so the layout
        // manager chosen by setupList stays fixed from that first pass.
        if (cachedView == null) {
            binding = FragmentPurchaseSuggestionsBinding.inflate(inflater, container, false)
            // The fragment, not the view lifecycle, owns the binding, matching a binding that
            // outlives each view through the cache.
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            setupList()
            binding.viewNoResults.textTitle.text = getString(R.string.SUGGESTIONS_NO_SUGGESTIONS)
            cachedView = binding.root
        }

        // The container is passed only for layout params with attach set to false, because
        // showErrorView adds the view later.
        errorView = LayoutInflater.from(requireContext()).inflate(
            R.layout.view_disconnection,
            container,
            false,
        )

        // Without this call, the fragment gets no onCreateOptionsMenu or onOptionsItemSelected
        // callbacks.
        setHasOptionsMenu(true)
        // Collection runs in the view's lifecycle scope and is suspended whenever the view
        // is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { event ->
                updateUI(event)
            }
        }

        // Makes the included toolbar the activity's action bar. The cast throws ClassCastException
        // if the host is not an AppCompatActivity.
        with(requireActivity() as AppCompatActivity) {
            setSupportActionBar(binding.octDisconnect.toolbar)
        }

        return cachedView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first removes items added by others, so only the suggest_purchase entries show.
        menu.clear()
        inflater.inflate(R.menu.suggest_purchase, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the add-suggestion screen, with
        // loadData's default filters.
        viewModel.loadData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_suggest_purchase_filter -> {
                analytics.trackEvent("EVENT_FILTER_SUGGESTIONS_BUTTON")
                showFilterDialog()
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showErrorViewLater() {
        // Posting defers showErrorView to a later UI-thread pass instead of running it inside the
        // collector.
        postToUiThread { showErrorView() }
    }

    private fun updateUI(event: Event<PurchaseSuggestionsViewModel.ViewState>) {
        // Events whose content comes back null are skipped, so an event already consumed does not,
        // for example, reopen the delete dialog.
        event.getContentIfNotHandled()?.let { action ->
            when (action) {
                is PurchaseSuggestionsViewModel.ViewState.Loading -> {
                    clearContainer()
                    binding.loadingIndicator.visibility = View.VISIBLE
                    binding.viewNoResults.root.visibility = View.GONE
                }
                is PurchaseSuggestionsViewModel.ViewState.Content -> {
                    clearContainer()
                    binding.loadingIndicator.visibility = View.GONE
                    // Empty content with no error shows the no-results view. Empty content that
                    // carries an error, or any non-empty content, hides it.
                    if (action.isEmpty() && !action.hasError()) {
                        binding.viewNoResults.root.visibility = View.VISIBLE
                    } else {
                        binding.viewNoResults.root.visibility = View.GONE
                    }
                }
                is PurchaseSuggestionsViewModel.ViewState.Empty -> {
                    clearContainer()
                    binding.viewNoResults.root.visibility = View.GONE
                    binding.loadingIndicator.visibility = View.GONE
                }
                is PurchaseSuggestionsViewModel.ViewState.Error -> {
                    // The container is not cleared here, because showErrorView replaces its
                    // children itself.
                    binding.viewNoResults.root.visibility = View.GONE
                    binding.loadingIndicator.visibility = View.GONE
                    showErrorViewLater()
                }
                is PurchaseSuggestionsViewModel.ViewState.NoInternet -> {
                    binding.viewNoResults.root.visibility = View.GONE
                    binding.loadingIndicator.visibility = View.GONE
                    showNoInternetDialog()
                }
                is PurchaseSuggestionsViewModel.ViewState.DeleteSuggestion -> {
                    analytics.trackEvent("EVENT_REMOVE_SUGGESTION")
                    // Confirming passes the suggestion id to notifyDeleteItem, and cancelling
                    // calls initUiState instead.
                    showAlertDialogWithNegative(
                        R.string.SUGGESTIONS_OPL_DELETE_SUGGESTION,
                        R.string.SUGGESTIONS_OPL_DELETE_SUGGESTION_ALERT,
                        R.string.STRING_DELETE_BUTTON,
                        { viewModel.notifyDeleteItem(action.suggestionId) },
                        R.string.REUSABLE_KEY_CANCEL,
                        { viewModel.initUiState() },
                    )
                }
                is PurchaseSuggestionsViewModel.ViewState.AddSuggestion -> {
                    // The cast throws if the host activity is not a BaseAppCompatActivity.
                    val activity = (requireActivity() as BaseAppCompatActivity)
                    AddSuggestPurchaseIntent(activity).start()
                }
            }
        }
    }

    private fun clearContainer() {
        // Emptying and hiding the container removes an earlier error view once loading or content
        // arrives.
        binding.flNoConnection.removeAllViews()
        binding.flNoConnection.visibility = View.GONE
    }

    private fun showErrorView() {
        // errorView may already be a child here. Adding a view that still has a parent throws
        // IllegalStateException, so the children are removed first.
        binding.flNoConnection.removeAllViews()
        binding.flNoConnection.addView(errorView)
        binding.flNoConnection.visibility = View.VISIBLE
        // Raises the container above the list so the error view is drawn on top.
        binding.flNoConnection.bringToFront()
    }

    private fun showFilterDialog() {
        if (filterDialog == null) {
            filterDialog = SuggestFilterDialog()
            filterDialog?.setFilterListener(this)
        }
        // Shown on the activity's fragment manager under the literal tag "javaClass".
        filterDialog?.show(requireActivity().supportFragmentManager, "javaClass")
    }

    private fun setupList() {
        // A tablet in portrait gets a two-column grid; every other case gets a single column.
        binding.pSuggestionsList.layoutManager = if (DeviceUtils.isTablet(requireContext()) && !DeviceUtils.isLandscape(requireContext())) {
            GridLayoutManager(requireContext(), 2)
        } else {
            LinearLayoutManager(requireContext())
        }

        val dividerItemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val horizontalDecoration =
            ColorUtils.getDrawable(requireContext(), R.drawable.suggest_line_divider)
        // The divider is added only if the drawable resolves; otherwise the list has no vertical
        // divider.
        if (horizontalDecoration != null) {
            dividerItemDecoration.setDrawable(horizontalDecoration)
            binding.pSuggestionsList.addItemDecoration(dividerItemDecoration)
        }
        // Same condition as the grid choice, adding a divider between the two columns.
        if (DeviceUtils.isTablet(requireContext()) && !DeviceUtils.isLandscape(requireContext())) {
            val dividerItemDecorationHorizontal =
                DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
            val horizontalDecorationHorizontal = ColorUtils.getDrawable(
                requireContext(),
                R.drawable.suggest_line_divider
            )
            if (horizontalDecorationHorizontal != null) {
                dividerItemDecorationHorizontal.setDrawable(
                    horizontalDecorationHorizontal
                )
                binding.pSuggestionsList.addItemDecoration(
                    dividerItemDecorationHorizontal
                )
            }
        }
    }

    /**
     * Lets callers outside the fragment trigger the same reload as onResume.
     */
    fun reloadData() {
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second argument is true only when AppUtils.isWideScreen() is false.
        setupToolbar(getString(R.string.CONTENT_SUGGESTIONS_TITLE), !AppUtils.isWideScreen())
    }

    //region FILTER LISTENER

    override fun isChecked(statusSuggest: PurchaseStatus): Boolean {
        // The dialog reads each checkbox state from the view model's last status for that value.
        return viewModel.getLastStatus(statusSuggest)
    }

    override fun onFiltersChanged(suggestFilterStatus: HashMap<PurchaseStatus, Boolean>) {
        // Only a selection of exactly one status logs a specific event. A missing key reads as
        // null, which matches neither true nor false. For example, WAITING=true, BOUGHT=false,
        // REFUSED=false logs the waiting event, reloads and returns. Each path calls loadData
        // exactly once.
        when {
            suggestFilterStatus[PurchaseStatus.WAITING] == true && suggestFilterStatus[PurchaseStatus.BOUGHT] == false && suggestFilterStatus[PurchaseStatus.REFUSED] == false -> {
                analytics.trackEvent("EVENT_FILTER_SUGGESTIONS_WAITING")
                viewModel.loadData(suggestFilterStatus)
                return
            }
            suggestFilterStatus[PurchaseStatus.WAITING] == false && suggestFilterStatus[PurchaseStatus.BOUGHT] == true && suggestFilterStatus[PurchaseStatus.REFUSED] == false -> {
                analytics.trackEvent("EVENT_FILTER_SUGGESTIONS_BOUGHT")
                viewModel.loadData(suggestFilterStatus)
                return
            }
            // The refused-only case logs its event, then falls through to the shared reload below.
            // Any other mix, such as all three true, logs nothing and just reloads.
            suggestFilterStatus[PurchaseStatus.WAITING] == false && suggestFilterStatus[PurchaseStatus.BOUGHT] == false && suggestFilterStatus[PurchaseStatus.REFUSED] == true -> {
                analytics.trackEvent("EVENT_FILTER_SUGGESTIONS_REFUSED")
            }
        }
        viewModel.loadData(suggestFilterStatus)
    }

    //endregion
}
