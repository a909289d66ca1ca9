package velvitro.reader_kotlin.ui.more.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import menu.DrawerMenuFlags
import more.OptionType
import reader.AppInfoRepository
import domain.ChallengesRepository
import repositories.LoansRepository
import repositories.PersonalizationRepository
import app.domain.ProfileRepository
import sv.toUserGroupsUi
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi

/**
 * The More menu: the patron's library (logo, customer type, book club name), the sections the
 * library gives them and their order, the unread notifications, and the way to the account.
 */
class MoreViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val loansRepository: LoansRepository,
    private val challengesRepository: ChallengesRepository,
    private val profileRepository: ProfileRepository,
    private val personalizationRepository: PersonalizationRepository,
    private val appInfoRepository: AppInfoRepository
) : ScopedViewModel(uiDispatcher) {

    sealed class NavigationEvent {
        data class Account(val hasUserGroups: Boolean, val userGroupsUi: UserGroupsUi?) : NavigationEvent()
    }

    data class NavigationState(val navigation: NavigationEvent? = null)

    private val _navigationState = MutableStateFlow(NavigationState())
    val navigationState: StateFlow<NavigationState> = _navigationState.asStateFlow()

    private val _unRead = MutableLiveData<Int>()
    val unRead: LiveData<Int> = _unRead
    private val _customerType = MutableLiveData<String>()
    val customerType: LiveData<String> = _customerType
    private val _bookClubName = MutableLiveData<String?>()
    val bookClubName: LiveData<String?> = _bookClubName
    private val _logo = MutableLiveData<String>()
    val logo: LiveData<String> = _logo
    private val _itemsShow = MutableLiveData<DrawerMenuFlags>()
    val itemsShow: LiveData<DrawerMenuFlags> = _itemsShow
    private val _itemsOrder = MutableLiveData<List<OptionType>>()
    val itemsOrder: LiveData<List<OptionType>> = _itemsOrder
    private val _separatorItem = MutableLiveData<OptionType>()
    val separatorItem: LiveData<OptionType> = _separatorItem
    private val _onSupportClicked = MutableLiveData<Event<Boolean>>()
    val onSupportClicked: LiveData<Event<Boolean>> = _onSupportClicked

    @get:JvmName("connectionAvailable")
    val isConnectionAvailable: Boolean
        get() = isConnectionAvailable()

    /**
     * The rows are laid out once per view; the library's menu decides which show and in what order.
     * It is fetched once: a view made again gets it from the LiveData, once, as the screen expects.
     */
    fun onCreateView() {
        _customerType.value = appInfoRepository.customerType()
        _bookClubName.value = appInfoRepository.bookClubName()
        _logo.value = appInfoRepository.logo()
        if (_itemsOrder.value != null) return
        launch {
            val menu = runCatching { personalizationRepository.menu() }.getOrDefault(PersonalizationRepository.Menu())
            _itemsOrder.value = menu.order.ifEmpty { OptionType.values().toList() }
            _itemsShow.value = menu.flags
            menu.separator?.let { _separatorItem.value = it }
        }
    }

    fun getCountUnreadNotifications() {
        launch {
            runCatching { appInfoRepository.unreadNotifications() }.onSuccess { _unRead.value = it }
        }
    }

    /** The account opens with the patron's groups, or without them when they can't be had. */
    fun navigateToUserAccount() {
        launch {
            val groups = runCatching { appInfoRepository.userGroups() }.getOrNull()
            val hasGroups = groups != null && (groups.groups.isNotEmpty() || groups.subGroups.isNotEmpty())
            _navigationState.value = NavigationState(NavigationEvent.Account(hasGroups, groups?.toUserGroupsUi()))
        }
    }

    fun navigationDone() {
        _navigationState.value = NavigationState()
    }

    fun onSupportClicked() {
        _onSupportClicked.value = Event(true)
    }
}
