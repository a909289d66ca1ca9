/*
 * Lets the user create or edit a reading reminder made of a name, a time of day and a set of
 * weekdays. The fragment takes the reminder id from its arguments and asks the view model to load
 * it. It then redraws the form from each state the view model emits. Saving checks the day
 * selection, builds a time from the picker and hands everything to the view model. When the view
 * model's refresh value changes, the screen closes, as a bottom sheet dismissal on tablets or by
 * navigating up otherwise.
 */
package velvitro.reader_kotlin.ui.reminder.views

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.Analytics
import app.databinding2.SettingsAddReminderBinding
import app.options.BaseFragment
import app.utils.AppUtils
import dialogs.ErrorDialog
import es.velvitro.paulchartres.R
import utils.DeviceUtils
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import reminderedit.ReminderEditDialog
import java.util.Calendar

class SettingsAddReminderFragment : BaseFragment() {

    private lateinit var binding: SettingsAddReminderBinding
    private val viewModelLazy: SettingsAddReminderViewModel by viewModel()
    private var rootView: View? = null

    private var errorDialog: ErrorDialog? = null
    /**
     * Passed to createOrUpdateAlarm to pick update over create. It starts false and becomes true
     * only on a Loaded state that has isEdit and a non-null reminder.
     */
    private var editMode = false

    private fun handleClose() {
        if (AppUtils.isTablet()) {
            dismissBottomSheet()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun dismissBottomSheet() {
        (parentFragment)?.let {
            // On tablets the screen closes only when the parent is a ReminderEditDialog; with any
            // other parent, or none, nothing happens.
            if (it is ReminderEditDialog) {
                it.dismiss()
            }
        }
    }

    private fun bindClickListeners() {
        binding.cancelButton.setOnClickListener(::onCloseClicked)
        binding.saveButton.setOnClickListener(::onSaveClicked)
    }

    private fun onSaveClicked(view: View) {
        when {
            // A null or empty selection counts as no days, so nothing is saved and an error is
            // shown instead.
            binding.daysOfWeek.getDaySelected().isNullOrEmpty() -> {
                showErrorResource(R.string.ERROR_REMINDERS_NO_DAYS_SELECTED)
            }
            else -> {
                val analytics: Analytics by inject()
                analytics.trackEvent("EVENT_CREATE_READING_REMINDER")
                // getInstance starts at the current date and time, and only the hour and minute
                // are overwritten. Seconds and milliseconds of now stay in the result, so picking
                // 07:30 at 10:15:42 gives today at 07:30:42.
                val calendar = Calendar.getInstance().apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        set(Calendar.HOUR_OF_DAY, binding.timePicker.hour)
                        set(Calendar.MINUTE, binding.timePicker.minute)
                    } else {
                        // hour/minute accessors only exist from API 23
                        set(Calendar.HOUR_OF_DAY, binding.timePicker.currentHour.toInt())
                        set(Calendar.MINUTE, binding.timePicker.currentMinute.toInt())
                    }
                }
                // The day selection is read from the view again here rather than reused from the
                // check above.
                viewModelLazy.createOrUpdateAlarm(calendar.timeInMillis, binding.reminderName.text.toString(), true, binding.daysOfWeek.getDaySelected(), editMode)
            }
        }
    }

    private fun updateUI(state: SettingsAddReminderViewModel.UiState) {
        when (state) {
            is SettingsAddReminderViewModel.UiState.Loaded -> {
                val value = state.reminder
                // A Loaded state without edit data, or with a null reminder, is treated like a new
                // reminder and only clears the days.
                if (state.isEdit && value != null) {
                    editMode = true
                    setupToolbar(getString(R.string.STRING_REMINDERS_EDIT_ALARM), true)
                    binding.reminderName.setText(value.name)
                    binding.daysOfWeek.setDayOfWeek(value.daysOfWeek)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        binding.timePicker.hour = DeviceUtils.getHour(value.time)
                        binding.timePicker.minute = DeviceUtils.getMinute(value.time)
                    } else {
                        // hour/minute accessors only exist from API 23
                        binding.timePicker.currentHour = DeviceUtils.getHour(value.time)
                        binding.timePicker.currentMinute = DeviceUtils.getMinute(value.time)
                    }
                } else {
                    binding.daysOfWeek.selectDays(null)
                }
            }
            SettingsAddReminderViewModel.UiState.Loading -> {
            }
            SettingsAddReminderViewModel.UiState.Adding -> {
                editMode = false
                binding.daysOfWeek.selectDays(null)
                setupToolbar(getString(R.string.STRING_REMINDERS_ADD_ALARM), true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated once per fragment instance and reused. The state collection, error
        // dialog, toolbar and click listeners are still set up on every call.
        if (rootView == null) {
            binding = SettingsAddReminderBinding.inflate(inflater, container, false)
            binding.run {
                lifecycleOwner = this@SettingsAddReminderFragment
                viewModel = viewModelLazy
                timePicker.setIs24HourView(true)
            }
            rootView = binding.root
        }
        // Collection is tied to the view lifecycle: it is suspended while the view is stopped and
        // cancelled when the view is destroyed, so updateUI only touches the binding while the
        // view is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModelLazy.viewState.collect(this@SettingsAddReminderFragment::updateUI)
        }
        errorDialog = activity?.let { ErrorDialog(it) }
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar?.toolbar)
        bindClickListeners()
        observeRefresh()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = requireArguments()
        // getInt yields 0 when the key is absent.
        val reminderId = bundle.getInt("args_reminder_id")
        viewModelLazy.loadData(reminderId)
    }

    private fun observeRefresh() {
        // Every change closes the screen, whatever the value, because onRefreshChanged ignores its
        // argument.
        viewModelLazy.isRefresh.observe(viewLifecycleOwner) {
            onRefreshChanged(it)
        }
    }

    private fun onRefreshChanged(it: Boolean?) {
        handleClose()
    }

    private fun onCloseClicked(view: View) {
        handleClose()
    }

    companion object {
        /**
         * Use this to build the fragment, because onViewCreated calls requireArguments, which
         * throws when no arguments bundle was set.
         */
        fun createInstance(reminderId : Int) = SettingsAddReminderFragment().apply {
            val bundle = Bundle()
            bundle.putInt("args_reminder_id", reminderId)
            arguments = bundle
        }
    }

}
