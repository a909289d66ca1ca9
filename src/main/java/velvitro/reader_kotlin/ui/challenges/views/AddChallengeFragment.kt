/*
 * Drives the screen where a user creates a challenge, binding its layout to an
 * AddChallengeViewModel shared across the hosting activity. State flows one way: the view model's
 * viewState flow and several Event LiveData streams push changes, and this fragment turns them
 * into error highlights, info dialogs, navigation and a calendar picker. User input flows back
 * through the data-bound layout and through setEndDateValue once a date is picked in the calendar.
 * Text watchers clear a field's error styling as soon as it is edited. On tablets there is no
 * toolbar setup or navigation up, so the screen stays in place after success or cancel.
 */
package velvitro.reader_kotlin.ui.challenges.views

import analytics.Analytics
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.widget.SelectableStringAdapter
import app.options.BaseFragment
import challenges.ChallengeFrequency as Frequency
import databinding.AddChallengeBinding
import es.velvitro.paulchartres.R
import events.Event
import velvitro.reader.utils.widgets.calendar.CalendarBottomSheetDialog
import velvitro.reader.utils.widgets.calendar.CalendarTabletDialog
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.utils.AppUtils
import validation.ChallengeField
import java.util.Calendar

class AddChallengeFragment : BaseFragment() {
    /**
     * Scoped to the activity through Koin, so the same instance outlives this fragment's view and
     * any other fragment of the activity that asks for it sees the same state.
     */
    private val viewModel: AddChallengeViewModel by activityViewModel()

    private lateinit var binding: AddChallengeBinding
    private lateinit var frequencyAdapter: SelectableStringAdapter

    /**
     * Run on success just before navigating back, only when something has assigned it.
     */
    private var onExitCallback: (() -> Unit)? = null
    /**
     * Set only on the tablet path and cleared when the dialog reports a selected date or a
     * dismissal; while true, further calendar events are ignored.
     */
    private var isDialogShowing: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AddChallengeBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onDestroyView() {
        // Releases the binding's observers before the view hierarchy is torn down.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState,
        )
        // Tied to the view lifecycle, so collection pauses below STARTED and is cancelled with the
        // view; updateUI never touches a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUI(it)
            }
        }

        // Phones only; inside this branch the second setupToolbar argument always evaluates to
        // true.
        if (!AppUtils.isTablet()) {
            val activity = requireActivity() as AppCompatActivity
            activity.setSupportActionBar(binding.toolbarLayout.toolbar)
            val title = getString(R.string.CHALLENGES_SECTION_TITLE)
            setupToolbar(
                title,
                !AppUtils.isTablet(),
            )
        }
        // Runs after the binding exists, because each of these calls reads views from it.
        setupFrequencySpinner()
        setupTextWatchers()
        observeViewModel()
    }

    fun updateUI(viewState: AddChallengeViewModel.ViewState) {
        when (viewState) {
            is AddChallengeViewModel.ViewState.GenericError ->
                showErrorResource(R.string.CHALLENGES_CREATION_ERROR)
            is AddChallengeViewModel.ViewState.SpecificError -> {
                // A field-specific error shows the same message as a generic one, then focuses the
                // offending input and gives it the error background until the user types in it
                // again.
                showErrorResource(R.string.CHALLENGES_CREATION_ERROR)
                when (viewState.error.field) {
                    ChallengeField.Title -> {
                        binding.titleInput.requestFocus()
                        binding.titleInput.setBackgroundResource(R.drawable.text_box_rectangle_error)
                    }
                    ChallengeField.Hours -> {
                        binding.hoursInput.requestFocus()
                        binding.hoursInput.setBackgroundResource(R.drawable.text_box_rectangle_error)
                    }
                    ChallengeField.Checkouts -> {
                        binding.checkoutsInput.requestFocus()
                        binding.checkoutsInput.setBackgroundResource(R.drawable.text_box_rectangle_error)
                    }
                }
            }
            is AddChallengeViewModel.ViewState.Success -> {
                // Order on success: the optional callback, then navigation up (phones only), then
                // the view model is told that the screen is exiting.
                onExitCallback?.invoke()
                navigateBack()
                viewModel.onExitAddChallenge()
            }
            else -> {}
        }
    }

    /**
     * On tablets this does nothing, so the cancel and success paths leave the screen where it is.
     */
    private fun navigateBack() {
        if (!AppUtils.isTablet()) {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    /**
     * Spinner entries come from the string array resource, shown with separate layouts for the
     * closed item and the drop-down rows.
     */
    private fun setupFrequencySpinner() {
        frequencyAdapter =
            SelectableStringAdapter(
                requireContext(),
                R.layout.spinner_view_text_item,
                resources.getStringArray(R.array.spinner_frequency),
            )
        frequencyAdapter.setDropDownViewResource(R.layout.spinner_drop_view_text_item)
        binding.frequencySpinner.adapter = frequencyAdapter
    }

    /**
     * These watchers fire on every text change, including text set from code, so any change to a
     * field restores its active background.
     */
    private fun setupTextWatchers() {
        binding.titleInput.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    //no-op
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    //no-op
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Typing again replaces the error background with the active one. Title, hours
                    // and checkouts each get such a watcher.
                    binding.titleInput.setBackgroundResource(R.drawable.text_box_rectangle_active)
                }
            },
        )

        binding.checkoutsInput.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    //no-op
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    //no-op
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    binding.checkoutsInput.setBackgroundResource(R.drawable.text_box_rectangle_active)
                }
            },
        )

        // Same effect as the two watchers above, written with the shorter extension function.
        binding.hoursInput.doOnTextChanged { _, _, _, _ ->
            binding.hoursInput.setBackgroundResource(R.drawable.text_box_rectangle_active)
        }

    }

    private fun observeViewModel() {
        // Resolved once per view creation and captured by the observers below.
        val analytics: Analytics = get()

        viewModel.showCalendar.observe(
            viewLifecycleOwner,
            { showCalendarDialog(it) },
        )
        viewModel.showInfoCheckoutTitlesChallenge.observe(
            viewLifecycleOwner,
            {
                // Acts only when the event yields true; a null or false result shows no dialog and
                // tracks nothing.
                if (it.getContentIfNotHandled() == true) {
                    analytics.trackEvent("EVENT_CHALLENGES_INFO")
                    showAlertDialog(
                        R.string.CHALLENGES_JOIN,
                        R.string.CHALLENGES_INFO_TYPE_CHECKOUTS,
                        R.string.REUSABLE_KEY_ACCEPT,
                    ) {}
                }
            },
        )
        viewModel.showInfoReadingTimeChallenge.observe(
            viewLifecycleOwner,
            {
                if (it.getContentIfNotHandled() == true) {
                    analytics.trackEvent("EVENT_CHALLENGES_INFO")
                    showAlertDialog(
                        R.string.CHALLENGES_JOIN,
                        R.string.CHALLENGES_INFO_TYPE_HOURS,
                        R.string.REUSABLE_KEY_ACCEPT,
                    ) {}
                }
            },
        )
        viewModel.showInfoTitlesReadChallenge.observe(
            viewLifecycleOwner,
            {
                if (it.getContentIfNotHandled() == true) {
                    analytics.trackEvent("EVENT_CHALLENGES_INFO")
                    showAlertDialog(
                        R.string.CHALLENGES_JOIN,
                        R.string.CHALLENGES_INFO_TYPE_TITLES,
                        R.string.REUSABLE_KEY_ACCEPT,
                    ) {}
                }
            },
        )
        // Cancelling is tracked before leaving; on tablets only the tracking happens.
        viewModel.cancelPressed.observe(
            viewLifecycleOwner,
            {
                if (it.getContentIfNotHandled() == true) {
                    analytics.trackEvent("EVENT_CANCEL_CHALLENGE_CREATION")
                    navigateBack()
                }
            },
        )
        // Uses a different message from the creation error shown by updateUI.
        viewModel.showGenericError.observe(
            viewLifecycleOwner,
            {
                if (it.getContentIfNotHandled() == true) {
                    showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
                }
            },
        )
    }

    private fun showCalendarDialog(event: Event<Boolean>) {
        // Both the tablet dialog and the bottom sheet open only when the event yields true.
        if (event.getContentIfNotHandled() == true) {
            // The activity is checked for null first because requireActivity throws when the
            // fragment is detached; a finishing activity or an open tablet dialog also stops a
            // second dialog from opening.
            if (activity == null || requireActivity().isFinishing || isDialogShowing) {
                return
            }
            // The initial selection is derived from the chosen frequency, so it is computed before
            // either dialog type is built.
            val date = computeEndDateMillis()

            if (AppUtils.isTablet()) {
                isDialogShowing = true
                val dialog =
                    CalendarTabletDialog(
                        object : CalendarTabletDialog.Listener {
                            override fun onDateSelected(date: Long) {
                                isDialogShowing = false
                                viewModel.setEndDateValue(date)
                            }

                            override fun onDismiss() {
                                isDialogShowing = false
                            }
                        },
                        selectedDate = date,
                    )
                // A non-cancelable dialog cannot be closed with back or an outside tap, so it
                // closes through its own controls.
                dialog.isCancelable = false
                dialog.show(requireActivity().supportFragmentManager, "Dialog")
            } else {
                // The phone bottom sheet does not set isDialogShowing; its selection goes straight
                // to the view model.
                val dialog =
                    CalendarBottomSheetDialog(
                        func = { viewModel.setEndDateValue(it) },
                        selectedDate = date,
                    )

                dialog.isCancelable = false
                dialog.show(requireActivity().supportFragmentManager, "Dialog")
            }
        }
    }

    /**
     * Returns the current time moved forward by one period of the selected frequency. For example,
     * a WEEK selection made at 10:00 on a Monday gives the following Monday at 10:00. For MONTH,
     * Calendar clamps to the last valid day, so January 31 becomes February 28 or 29. Any other
     * frequency value returns the current time unchanged.
     */
    private fun computeEndDateMillis(): Long {
        val nextDay = Calendar.getInstance()
        when (viewModel.getFrequencySelected()) {
            Frequency.DAY -> {
                nextDay.add(Calendar.DAY_OF_YEAR, 1)
            }
            Frequency.WEEK -> {
                nextDay.add(Calendar.WEEK_OF_YEAR, 1)
            }
            Frequency.MONTH -> {
                nextDay.add(Calendar.MONTH, 1)
            }
            else -> return Calendar.getInstance().timeInMillis
        }
        return nextDay.timeInMillis
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
    }
}
