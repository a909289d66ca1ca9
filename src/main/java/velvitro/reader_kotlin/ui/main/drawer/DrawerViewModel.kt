/*
 * Holds the navigation drawer's state and exposes it as read-only flows. There are three of them:
 * one for content (user, library, titles, menu flags, groups, and the error and photo flags), one
 * for a pending navigation target, and one for the collapsed flag. At construction, a single
 * coroutine fills the content state from five sources through collector objects that write into
 * _state. A chosen destination waits in navigationState and moves into itemSelected only when
 * onNavigationDone is called.
 */
package velvitro.reader_kotlin.ui.main.drawer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import utils.NetworkUtils
import menu.DrawerMenuFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notifications.NotificationRepository
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi
import uo.GetVisibilityItemsMoreUseCase
import app.data.ApiService
import repository.UserRepository
import wp.GetRecordUseCase

class DrawerViewModel constructor(
    private val repository: UserRepository,
    private val velvitroRepository: ApiService,
    private val getConfigurationUseCase: NotificationRepository,
    private val networkUtils: NetworkUtils,
    private val getVisibilityItemsMore: GetVisibilityItemsMoreUseCase,
    internal val defaultTitles: TitleValues,
    internal val corporateTitles: TitleValues,
    internal val customTitles: TitleValues,
    private val userHasGroupsUseCase: GetRecordUseCase
) : ViewModel() {

    /**
     * Internal rather than private so the collector classes in this package can write it with
     * update; other callers only get the read-only state.
     */
    internal val _state = MutableStateFlow(DrawerUiState())
    val state: StateFlow<DrawerUiState> = _state.asStateFlow()

    /**
     * Starts at the NavigationState default BOOKSHELF, so a navigation is already pending before
     * any selection while itemSelected still reads HOME.
     */
    private val _navigationState = MutableStateFlow(NavigationState())
    val navigationState: StateFlow<NavigationState> = _navigationState.asStateFlow()

    /**
     * Destinations that need a network connection when selected; only SUPPORT is listed.
     */
    val checkedDestinations = listOf(Destination.SUPPORT)

    private val _collapsedState = MutableStateFlow(false)
    val collapsedState: StateFlow<Boolean> = _collapsedState.asStateFlow()

    init {
        // The flows are collected one after another, each once the previous one completes.
        viewModelScope.launch {
            repository.userName().collect(UserNameCollector(this@DrawerViewModel))
            velvitroRepository.observeClientLibrary().collect(LibraryCollector(this@DrawerViewModel))
            getVisibilityItemsMore.execute().collect(ItemsVisibilityCollector(this@DrawerViewModel))
            getConfigurationUseCase.execute().collect(TitlesCollector(this@DrawerViewModel))
            // The empty catch drops upstream errors from this last flow only; an exception in any
            // of the four flows above ends the coroutine and skips the collections after it.
            userHasGroupsUseCase.execute().catch { }
                .collect(UserGroupsCollector(this@DrawerViewModel))
        }
    }

    fun onChangeCollapseState() {
        _collapsedState.update { _collapsedState.value.not() }
    }

    data class DrawerUiState(
        val user: String = "",
        val logoUrl: String = "",
        val itemSelected: Destination = Destination.HOME,
        val clientLibraryName: String = "",
        val titles: TitleValues = TitleValues(),
        val showError: Boolean = false,
        val itemsVisibility: DrawerMenuFlags = DrawerMenuFlags(),
        val photoNeedsToBeUpdated: Boolean = false,
        val userHasGroups: Boolean = false,
        val userGroups: UserGroupsUi? = null
    )

    fun onDestinationSelected(destination: Destination) {
        /**
         * Picking a checked destination while offline raises showError, but the destination is
         * still stored below, so the UI gets both the error and the navigation request.
         */
        if (checkedDestinations.contains(destination) && !networkUtils.isConnected()) {
            _state.update { it.copy(showError = true) }
        }
        _navigationState.update { it.copy(destination = destination) }
    }

    fun onErrorShown() {
        _state.update { it.copy(showError = false) }
    }

    fun onNavigationDone() {
        // The pending destination must be read before it is reset on the next line; swapping the
        // two steps would store NONE as the selected item.
        _state.update { it.copy(itemSelected = navigationState.value.destination) }
        _navigationState.value = NavigationState(Destination.NONE)
    }

    fun onUserPhotoChanged() {
        _state.update { it.copy(photoNeedsToBeUpdated = true) }
    }

    fun onUserPhotoUpdated() {
        _state.update { it.copy(photoNeedsToBeUpdated = false) }
    }

    data class NavigationState(
        val destination: Destination = Destination.BOOKSHELF
    )

    data class TitleValues(
        val bookClubTitle: String = "",
        val purchaseSuggestionTitle: String = "",
        val historyTitle: String = "",
        val onboardingTitle: String = "",
        val reminderTitle: String = ""
    )

    enum class Destination {
        HOME, ACCOUNT,
        BOOKSHELF, SEARCH, HOLDS, LISTS, SUGGESTIONS, HISTORY, RECOMMENDATIONS,
        STATISTICS, CHALLENGES, RANKINGS, BOOKCLUB, NOTIFICATIONS,
        INTRODUCTION, SETTINGS, HELP, SUPPORT, INFORMATION, NONE
    }
}
