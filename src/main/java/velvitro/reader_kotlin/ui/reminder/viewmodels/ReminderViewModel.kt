package velvitro.reader_kotlin.ui.reminder.viewmodels

import analytics.Analytics
import domain.ChallengesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ng.GuestProfileType
import reminders.ReminderItem
import reminders.ReminderRepository
import reminders.ReminderScheduler
import reminders.ReminderSettingsRepository
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.reminder.views.ReminderAdapter

/**
 * The reading reminders: lists them (and sets their alarms as they are), opens one to edit it,
 * turns one on or off, and deletes the ones selected once the patron confirms it.
 */
class ReminderViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val scheduler: ReminderScheduler,
    private val settingsRepository: ReminderSettingsRepository,
    private val reminderRepository: ReminderRepository,
    private val challengesRepository: ChallengesRepository,
    private val analytics: Analytics,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Empty : UiState()
        data class Content(val isLoaded: Boolean, val isEmpty: Boolean) : UiState()
        data class OpenReminder(val index: Int) : UiState()
        data class DeleteConfirmation(val items: List<ReminderItem>) : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Empty)
    val viewState: StateFlow<UiState> = _viewState

    private val adapter = ReminderAdapter(
        onOpen = { _viewState.value = UiState.OpenReminder(it.id) },
        onEnabledChanged = ::setEnabled,
        onDelete = { _viewState.value = UiState.DeleteConfirmation(it) },
    )

    fun getAdapter() = adapter

    fun loadData() {
        val reminders = reminderRepository.getAll()
        scheduler.scheduleAll(reminders)
        adapter.setItems(reminders)
        _viewState.value = UiState.Content(isLoaded = true, isEmpty = reminders.isEmpty())
    }

    /** Reminders of a custom (learning) profile's library are called learning reminders. */
    fun isCustomKey(): Boolean =
        challengesRepository.getConfiguration()?.let { GuestProfileType.fromString(it.profile.type).isCustom() } == true

    /** The screen opened the reminder; the list shows again on return. */
    fun reminderOpen() {
        _viewState.value = UiState.Content(isLoaded = true, isEmpty = adapter.itemCount == 0)
    }

    fun deleteItems(items: List<ReminderItem>) {
        reminderRepository.delete(items.map { it.id })
        items.forEach { scheduler.cancel(it.id) }
        adapter.finishSelection()
        loadData()
    }

    private fun setEnabled(reminder: ReminderItem, enabled: Boolean) {
        scheduler.schedule(reminderRepository.save(reminder.copy(isEnabled = enabled)))
        loadData()
    }
}
