package velvitro.reader_kotlin.ui.reminder.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import reminders.ReminderItem
import reminders.ReminderRepository
import reminders.ReminderSettingsRepository
import session.SessionGateway
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The screen that adds a reading reminder or edits one: loads the reminder of the id it is opened
 * with (none: a new one) and saves it. isRefresh tells the screen to close once it is saved.
 */
class SettingsAddReminderViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val sessionManager: SessionGateway,
    private val reminderRepository: ReminderRepository,
    private val remindersSettingsRepository: ReminderSettingsRepository,
) : ScopedViewModel(uiDispatcher) {

    /** A reminder as the screen fills its fields with it. */
    data class Reminder(val name: String, val time: Long, val daysOfWeek: List<Int>)

    sealed class UiState {
        object Loading : UiState()
        object Adding : UiState()
        data class Loaded(val reminder: Reminder?, val isEdit: Boolean) : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Loading)
    val viewState: StateFlow<UiState> = _viewState

    private val _isRefresh = MutableLiveData<Boolean>()
    val isRefresh: LiveData<Boolean> = _isRefresh

    private var editing: ReminderItem? = null

    fun loadData(reminderId: Int) {
        _viewState.value = UiState.Loading
        editing = reminderRepository.find(reminderId)
        _viewState.value = editing?.let { UiState.Loaded(Reminder(it.title, it.time, it.days), isEdit = true) }
            ?: UiState.Adding
    }

    /** Updates the loaded reminder when isEdit, else adds a new one. */
    fun createOrUpdateAlarm(time: Long, name: String, enabled: Boolean, days: List<Int>?, isEdit: Boolean) {
        val id = if (isEdit) editing?.id ?: 0 else 0
        editing = reminderRepository.save(ReminderItem(id, name.trim(), time, days.orEmpty(), enabled))
        _isRefresh.value = true
    }
}
