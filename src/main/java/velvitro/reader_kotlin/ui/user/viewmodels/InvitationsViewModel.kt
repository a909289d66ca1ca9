/*
 * Keeps the invitation list and a screen state in state flows, and reports one-shot outcomes
 * (sent, resent, errors, back) as LiveData events. loadData, invite and accept all pass their
 * resulting list through show, which picks Empty or Content from its size. loadData and accept
 * switch the screen to Error on failure, while invite and resend only raise their error events.
 * canInvite compares the sent invitations with maxInvitations, which starts at 0, so the caller
 * must set it before any invite can pass.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import events.Event
import invitations.AcceptInvitationUseCase
import invitations.GetInvitationsUseCase
import invitations.Invitation
import invitations.InvitationsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The reader's guests: the invitations sent (sent again while pending), the ones received (to
 * accept), and new invitations, up to the allowed number.
 */
class InvitationsViewModel(
    private val uiDispatcher: CoroutineDispatcher,
    private val getInvitations: GetInvitationsUseCase,
    private val acceptInvitation: AcceptInvitationUseCase,
    private val repository: InvitationsRepository,
) : ViewModel() {

    enum class UiState { Initial, Loading, Empty, Content, Error }

    /**
     * Initial holds until loadData first runs.
     */
    private val _viewState = MutableStateFlow(UiState.Initial)
    val viewState: StateFlow<UiState> get() = _viewState

    private val _invitations = MutableStateFlow<List<Invitation>>(emptyList())
    val invitations: StateFlow<List<Invitation>> get() = _invitations

    val maxNumberInvitations: Int get() = repository.maxInvitations
    val isSchool: Boolean get() = repository.isSchool
    /**
     * This is a plain var, separate from maxNumberInvitations, and it is left at 0 here, so
     * canInvite stays false until the caller assigns it.
     */
    var maxInvitations: Int = 0

    /** Whether another invitation may be sent. */
    val canInvite: Boolean get() = _invitations.value.count { !it.received } < maxInvitations

    private val _showInvitationSentOk = MutableLiveData<Event<Boolean>>()
    val showInvitationSentOk: LiveData<Event<Boolean>> get() = _showInvitationSentOk
    private val _showInvitationSentError = MutableLiveData<Event<Boolean>>()
    val showInvitationSentError: LiveData<Event<Boolean>> get() = _showInvitationSentError
    private val _showForwardInvitationOk = MutableLiveData<Event<Boolean>>()
    val showForwardInvitationOk: LiveData<Event<Boolean>> get() = _showForwardInvitationOk
    private val _showForwardInvitationError = MutableLiveData<Event<Boolean>>()
    val showForwardInvitationError: LiveData<Event<Boolean>> get() = _showForwardInvitationError
    private val _onClickBack = MutableLiveData<Event<Boolean>>()
    val onClickBack: LiveData<Event<Boolean>> get() = _onClickBack

    /**
     * Loading is set before launch, so the screen shows it while the request is pending.
     */
    fun loadData() {
        _viewState.value = UiState.Loading
        viewModelScope.launch(uiDispatcher) {
            try {
                show(getInvitations(repository.libraryUrl))
            } catch (e: Exception) {
                _viewState.value = UiState.Error
            }
        }
    }

    /**
     * This is the only place that writes the list, and it always sets the state with it, so Empty
     * or Content matches the list shown.
     */
    private fun show(invitations: List<Invitation>) {
        _invitations.value = invitations
        _viewState.value = if (invitations.isEmpty()) UiState.Empty else UiState.Content
    }

    fun invite(email: String) {
        // Blank input or a full quota fails at once without a request; e.g. with maxInvitations 3
        // and three sent (not received) invitations, canInvite is false.
        if (email.isBlank() || !canInvite) {
            _showInvitationSentError.value = Event(true)
            return
        }
        viewModelScope.launch(uiDispatcher) {
            try {
                // The returned list replaces the current one, so canInvite counts from it. The
                // email is trimmed but not otherwise checked.
                show(repository.invite(email.trim()))
                _showInvitationSentOk.value = Event(true)
            } catch (e: Exception) {
                _showInvitationSentError.value = Event(true)
            }
        }
    }

    /**
     * Resend leaves the list and the state untouched; only the ok or error event is raised.
     */
    fun resend(invitation: Invitation) {
        viewModelScope.launch(uiDispatcher) {
            try {
                repository.resend(invitation)
                _showForwardInvitationOk.value = Event(true)
            } catch (e: Exception) {
                _showForwardInvitationError.value = Event(true)
            }
        }
    }

    fun accept(invitation: Invitation) {
        viewModelScope.launch(uiDispatcher) {
            try {
                val accepted = acceptInvitation(repository.libraryUrl, invitation)
                // Only the entry with the matching id is replaced, with received forced to true.
                // Other rows stay as they were, and if no id matches, the list content is
                // unchanged.
                show(_invitations.value.map { if (it.id == accepted.id) accepted.copy(received = true) else it })
            } catch (e: Exception) {
                _viewState.value = UiState.Error
            }
        }
    }

    /**
     * Only raises the back event; navigation is left to the observer.
     */
    fun onBack() {
        _onClickBack.value = Event(true)
    }
}
