/*
 * Shows the reminder list and reacts to the view model's UiState flow. The root view is built once
 * and reused on later onCreateView calls. A collector started per view lifecycle turns each state
 * into list or empty-view visibility, an editor opening, or a delete confirmation. Data is
 * requested in onViewCreated and again in every onResume. Adding or opening a reminder shows a
 * dialog on tablets, reloading when it reports back, and navigates to the edit screen on phones.
 */
package velvitro.reader_kotlin.ui.reminder.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager

import app.databinding2.ReminderBinding
import app.options.BaseFragment
import app.utils.AppUtils

import decoration.GridSpacingItemDecoration

import reminderedit.ReminderDirections
import reminderedit.ReminderEditDialog

import iq.FilterLayoutManager

import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel

import es.velvitro.paulchartres.R

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import analytics.Analytics

/**
 * Screen for Readings reminder settings
 */
class ReminderFragment : BaseFragment() {

    /**
     * Assigned only on the first onCreateView, when rootView is still null; later calls keep using
     * the same binding.
     */
    private lateinit var binding : ReminderBinding
    /**
     * Cached hierarchy kept across view destruction, so onCreateView returns the same views
     * instead of inflating again.
     */
    private var rootView: View? = null

    //ViewModel initialization
    private val viewModel : ReminderViewModel by viewModel()

    val analytics: Analytics by inject()

    //onCreateView override
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        if (rootView == null) {
            binding = ReminderBinding.inflate(inflater, container, false).apply {
                // The fragment itself is the lifecycle owner, letting the layout's binding
                // expressions observe LiveData exposed by vm.
                lifecycleOwner = this@ReminderFragment
                vm = viewModel
            }

            //Initialization of List with adapter and LayoutManager
            setupRecyclerView()

            (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)
            initTitle()
            rootView = binding.root
        }

        // Runs on every onCreateView, including when the cached view is reused.
        binding.emptyView.message.text = getString(R.string.READING_REMINDERS_EMPTY)

        // Collection is suspended while the view lifecycle is below STARTED; each new view
        // lifecycle launches its own collector.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUI(it)
            }
        }

        // setOnClickListener replaces any earlier listener, so calling this on each onCreateView
        // does not stack handlers.
        setupListeners()

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Reloading on resume picks up changes made in the edit screen; on first display this
        // means loadData runs twice, after onViewCreated and here.
        viewModel.loadData()

        //Set Adapter attach state
        val adapter = viewModel.getAdapter()
        // The host activity is handed to the adapter again on each resume; the cast fails if it is
        // not an AppCompatActivity.
        adapter.setActivity(activity as AppCompatActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    /*** Setup views listeners **/
    private fun setupListeners() {
        binding.addButton.setOnClickListener {
            //Add a new reminder
            showNewReminder()
        }
    }

    private fun loadData() {
        viewModel.loadData()
    }

    //Customized toolbar title method
    private fun initTitle() {
        // The title resource depends on isCustomKey, choosing between learning and reading
        // reminders text.
        val title = getString(if (viewModel.isCustomKey()) R.string.LEARNING_REMINDERS_TITLE else R.string.READING_REMINDERS_TITLE)
        this.setScreenTitle(title)
    }

    //Initialization of List with adapter and LayoutManager
    private fun setupRecyclerView() {

        // Tablets get a two-column grid with spacing; phones get a single list with a divider
        // between rows.
        if (AppUtils.isTablet()) {
            binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
            binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.tablet_list_spacing), 2))
        } else {
            binding.recyclerView.layoutManager = FilterLayoutManager(requireContext())
            val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_tablet_divider)
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            drawable?.let {
                itemDecoration.setDrawable(drawable)
            }
            binding.recyclerView.addItemDecoration(itemDecoration)
        }

        //ItemAnimator
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
    }

    // Show view to add new reminders
    private fun showNewReminder(idx : Int = -1) {
        analytics.trackEvent("EVENT_NEW_REMINDER")
        // Add a new reminder
        if (AppUtils.isTablet()) {
            val edit = ReminderEditDialog.newInstance(idx)
            edit.show(parentFragmentManager, edit.javaClass.simpleName)
            // Observed with the view lifecycle, so the reload stops when the view is destroyed.
            edit.callback.observe(viewLifecycleOwner) {
                viewModel.loadData()
            }
        } else {
            findNavController().navigate(ReminderDirections.actionToReminderEdit(idx))
        }
    }

    private fun updateUI(state: ReminderViewModel.UiState) {

        when (state) {

            ReminderViewModel.UiState.Empty -> {
                // Hide both the list and the empty view
                binding.recyclerView.visibility = View.GONE
                binding.emptyView.root.visibility = View.GONE
            }
            is ReminderViewModel.UiState.Content -> {
                // Show list if exists
                if (state.isLoaded && !state.isEmpty) {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyView.root.visibility = View.GONE

                } else {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyView.root.visibility = View.VISIBLE
                }
            }

            is ReminderViewModel.UiState.OpenReminder -> {
                //Open reminder to edit
                showNewReminder(state.index)
                // Reported back to the view model right after the editor is shown for this state.
                viewModel.reminderOpen()

            }
            is ReminderViewModel.UiState.DeleteConfirmation -> {

                // More than one item selects the delete-all text; one item or an empty list gives
                // the single text, e.g. 3 -> DELETE_ALL, 1 or 0 -> DELETE. Deletion and its event
                // happen only on the positive button, and cancel does nothing.
                showAlertDialogWithNegative(
                    title = -1,
                    message = if (state.items.isNotEmpty() && state.items.size != 1)
                        R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL
                    else
                        R.string.REUSABLE_KEY_CONFIRM_DELETE,
                    positive = R.string.STRING_DELETE_BUTTON,
                    positiveListener = {
                        viewModel.deleteItems(state.items)
                        //Event send to Analytics
                        analytics.trackEvent("EVENT_DELETE_REMINDER")
                    },
                    negative = R.string.REUSABLE_KEY_CANCEL,
                    negativeListener = {}
                )
            }
        }
    }

    companion object
}
