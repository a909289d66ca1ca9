/*
 * Loads notifications into an adapter it owns and reports each step to the screen as a one-shot
 * event on a replaying shared flow. The adapter calls back into open, onSelectionChanged and
 * onSelectionModeChanged. Entering selection mode starts an action mode on the activity given to
 * setActivity. When that action mode ends, the adapter's selection mode is switched off, and its
 * callback posts Refresh and shows the toolbar again. Deleting and marking all read reload the
 * list, and failed deletions are reported through showError.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.NotificationEntity
import domain.NotificationCountRepository
import domain.NotificationListRepository
import domain.NotificationSettingsRepository
import domain.NotificationStateRepository
import es.velvitro.paulchartres.R
import events.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import velvitro.reader_kotlin.ui.notification.views.NotificationAdapter
import java.lang.ref.WeakReference

/**
 * The inbox: loads the patron's notifications, opens one (and marks it read), marks them all
 * read, and deletes the selected ones or all of them. Selection mode runs as an action mode of
 * the activity, whose delete item asks to confirm the deletion of the selected notifications.
 * States go out as events, each delivered once even when several follow one another.
 */
class NotificationViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val stateRepository: NotificationStateRepository,
    private val countRepository: NotificationCountRepository,
    private val settingsRepository: NotificationSettingsRepository,
    private val listRepository: NotificationListRepository,
    isWide: Boolean,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Initial : UiState()
        object Loading : UiState()
        data class Content(val success: Boolean, val emptyData: Boolean) : UiState()
        data class Navigation(val uiNotification: UiNotification) : UiState()
        data class DeleteDialog(val uiNotifications: List<UiNotification>) : UiState()
        object Refresh : UiState()
        data class ShowSelectable(val show: Boolean) : UiState()
        data class HideToolbar(val toBeHidden: Boolean) : UiState()
    }

    /**
     * With replay 1, a collector that subscribes late still gets the latest event. The extra
     * buffer of 16 lets the non-suspending tryEmit in post accept bursts such as Refresh followed
     * by HideToolbar(false).
     */
    private val _viewState = MutableSharedFlow<Event<UiState>>(replay = 1, extraBufferCapacity = 16)
    val viewState: SharedFlow<Event<UiState>> = _viewState

    private val _showError = MutableLiveData<Event<Int>>()
    val showError: LiveData<Event<Int>> = _showError

    /**
     * Every tap, selection change and mode change in the adapter is routed back into this view
     * model through these three callbacks.
     */
    private val adapter = NotificationAdapter(::open, ::onSelectionChanged, ::onSelectionModeChanged)
    /**
     * The activity is held only weakly. Until setActivity is called, or after the activity is
     * gone, entering selection mode starts no action mode and actionMode stays null.
     */
    private var activity = WeakReference<AppCompatActivity>(null)
    private var actionMode: ActionMode? = null
    /**
     * This flag is one-shot: the first non-empty load opens its first notification and then clears
     * it.
     */
    private var needsPreselect = false

    fun getAdapter() = adapter

    fun setActivity(activity: AppCompatActivity) {
        this.activity = WeakReference(activity)
    }

    fun setNeedsPreselect(needsPreselect: Boolean) {
        this.needsPreselect = needsPreselect
    }

    fun initUiState() = post(UiState.Initial)

    /** A hidden inbox leaves selection mode. */
    fun notifyOnHiddenChanged(hidden: Boolean) {
        // Finishing the action mode leads to onDestroyActionMode, which switches the adapter out
        // of selection mode.
        if (hidden) actionMode?.finish()
    }

    fun loadData() {
        post(UiState.Loading)
        launch {
            // On failure the adapter keeps whatever items it had before, and only a Content state
            // with success set to false is posted.
            runCatching { listRepository.getNotifications() }
                .onSuccess { show(it.map(::toUi)) }
                .onFailure { post(UiState.Content(success = false, emptyData = true)) }
        }
    }

    /** Nothing is sent when nothing is unread. */
    fun markedAllRead() = launch {
        // A failure in markAllRead is ignored, and the list is reloaded either way.
        if (countRepository.unreadCount() == 0) return@launch
        runCatching { stateRepository.markAllRead() }
        loadData()
    }

    fun notifyCancelNotifications(notifications: List<UiNotification>) = launch {
        // On success the action mode is finished before the reload, so the screen leaves selection
        // mode.
        runCatching { listRepository.delete(notifications.map { it.notificationId }) }
            .onSuccess { actionMode?.finish(); loadData() }
            .onFailure { _showError.value = Event(R.string.NOTIFICATION_DELETE_ERROR) }
    }

    fun deleteAllNotifications() = launch {
        runCatching { listRepository.deleteAll() }
            .onSuccess { loadData() }
            .onFailure { _showError.value = Event(R.string.NOTIFICATION_DELETE_ERROR) }
    }

    private fun show(notifications: List<UiNotification>) {
        adapter.setItems(notifications)
        post(UiState.Content(success = true, emptyData = notifications.isEmpty()))
        // This runs only when a preselect was asked for and the list has items.
        if (needsPreselect && notifications.isNotEmpty()) {
            needsPreselect = false
            open(notifications.first())
        }
    }

    /** The notification opens at once; it is marked read on the platform meanwhile. */
    private fun open(notification: UiNotification) {
        // Only unread notifications are marked. The row is updated at once, while the repository
        // call runs separately and its errors are ignored. Navigation is posted in every case.
        if (notification.unread) {
            adapter.markRead(notification)
            launch { runCatching { stateRepository.markRead(notification.notificationId) } }
        }
        post(UiState.Navigation(notification))
    }

    private fun onSelectionChanged(selected: Int, total: Int) {
        // The action mode's title shows the selected count. ShowSelectable is true only when every
        // row is selected: 3 of 3 gives true, 2 of 3 gives false, and 0 of 0 gives false.
        actionMode?.title = selected.toString()
        post(UiState.ShowSelectable(total > 0 && selected == total))
    }

    private fun onSelectionModeChanged(enabled: Boolean) {
        if (enabled) {
            // This gives null when the activity is gone, and actionMode then stays null.
            actionMode = activity.get()?.startSupportActionMode(actionModeCallback)
            post(UiState.HideToolbar(true))
        } else {
            actionMode?.finish()
            post(UiState.Refresh)
            post(UiState.HideToolbar(false))
        }
    }

    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.toolbar_delete_title_list_cab, menu)
            // The title starts at "0" because the adapter clears the selection when it enters
            // selection mode.
            mode.title = "0"
            return true
        }

        // Returning false reports that the menu was not changed.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            val selected = adapter.getSelected()
            // Delete with nothing selected does nothing. The click is consumed either way.
            if (item.itemId == R.id.action_delete && selected.isNotEmpty()) {
                post(UiState.DeleteDialog(selected))
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // actionMode is cleared before the adapter's callback runs, so that callback's
            // actionMode?.finish() does not finish this mode a second time.
            actionMode = null
            adapter.setSelectionMode(false)
        }
    }

    private fun post(state: UiState) {
        _viewState.tryEmit(Event(state))
    }

    /**
     * A null subject or content becomes an empty string, and unread is the opposite of the
     * entity's isRead.
     */
    private fun toUi(notification: NotificationEntity) = UiNotification(
        notification.id, notification.subject.orEmpty(), notification.content.orEmpty(),
        notification.dateCreated, !notification.isRead, false
    )
}
