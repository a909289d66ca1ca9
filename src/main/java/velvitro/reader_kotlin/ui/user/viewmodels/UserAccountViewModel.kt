package velvitro.reader_kotlin.ui.user.viewmodels

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.LogoutUseCase
import events.Event
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import listeners.AccountListener
import notifications.AccountRepository
import parsing.ErrorMessageParser
import session.SessionGateway
import utils.NetworkUtils
import zg.ProfileMenuItem

/**
 * The reader's account: name, email, photo and the menu of what can be done with it (its
 * items' ids are UserAccountFragment.AccountMenuItem's), logout and deletion.
 */
class UserAccountViewModel(
    private val session: SessionGateway,
    private val accountRepository: AccountRepository,
    private val logout: LogoutUseCase,
) : ViewModel() {

    sealed class ViewState {
        object Loading : ViewState()
        object Loaded : ViewState()
        data class Error(val isSessionExpired: Boolean = false, val message: String? = null) : ViewState()
    }

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> get() = _viewState

    /** The id of the menu item chosen. */
    private val _navigateToInvitations = MutableLiveData<Event<Int>>()
    val navigateToInvitations: LiveData<Event<Int>> get() = _navigateToInvitations

    /** True once a change of the photo is done. */
    private val _loadUserPhoto = MutableLiveData<Event<Boolean>>()
    val loadUserPhoto: LiveData<Event<Boolean>> get() = _loadUserPhoto

    private val _menuItems = MutableLiveData<List<ProfileMenuItem>>(emptyList())
    val menuItems: LiveData<List<ProfileMenuItem>> get() = _menuItems

    val userName: String get() = session.getUserName()
    val userEmail: String get() = session.getUserEmail()

    val isDeviceActivated: Boolean get() = session.isActivated()

    /** The groups the screen was given, handed on to the groups screen. */
    var userGroups: Parcelable? = null
        private set

    fun loadData(showUserGroups: Boolean, groupsUi: Parcelable?) {
        userGroups = groupsUi
        _menuItems.value = session.getProfileMenuItems(showUserGroups, false)
        _viewState.value = ViewState.Loaded
    }

    fun onMenuItemClick(id: Int) {
        _navigateToInvitations.value = Event(id)
    }

    fun deleteUserPhoto() {
        session.clearProfilePicture()
        _loadUserPhoto.value = Event(true)
    }

    /** Deletes the account; its session ends with it. */
    fun deleteAccount(params: Map<String, String>) {
        _viewState.value = ViewState.Loading
        viewModelScope.launch {
            _viewState.value = try {
                accountRepository.deleteAccount(params)
                logout.logout().collect { }
                ViewState.Error(isSessionExpired = true)
            } catch (e: Exception) {
                ViewState.Error(message = ErrorMessageParser.messageOf(e))
            }
        }
    }

    /**
     * Ends the session at the library and on the device, then starts again from the splash
     * screen. Offline, the reader is told that a logout needs the connection.
     */
    fun logOut(listener: AccountListener, isArc: Boolean, color: Int, context: Context) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            listener.showLogoutNoInternetError()
            return
        }
        listener.onContextRequested()
        viewModelScope.launch {
            accountRepository.logout().catch { }.collect { }
            logout.logout().collect { }
            listener.startSignOutGoogle()
            listener.hideLoading()
            listener.onSplashRequested()
        }
    }

    /** Frees this device's place in the account: its activation is forgotten and the session ends. */
    fun deactivateDevice(listener: AccountListener, context: Context) {
        session.setActivationId("")
        logOut(listener, false, 0, context)
    }
}
