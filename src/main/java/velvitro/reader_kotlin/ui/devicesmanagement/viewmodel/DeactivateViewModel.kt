/*
 * Fetches the activated devices of the session's library and user and wraps each in an item whose
 * button calls back deactivate. Once the server deactivates a device, its item is removed.
 * viewState reports loading and the outcome, devices holds the current list, and errors carry the
 * exception message.
 */
package velvitro.reader_kotlin.ui.devicesmanagement.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import devices.DeviceRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import session.SessionGateway

/**
 * The devices activated with the reader's account (of the library they logged in to), and the
 * deactivation of one of them, which frees its place for this device.
 */
class DeactivateViewModel(
    private val uiDispatcher: CoroutineDispatcher,
    private val deviceRepository: DeviceRepository,
    private val userRepository: SessionGateway,
) : ViewModel() {

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        data class Finished(val success: Boolean, val message: String? = null) : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Idle)
    val viewState: StateFlow<UiState> get() = _viewState

    private val _devices = MutableStateFlow<List<ItemDeactivateDeviceViewModel>>(emptyList())
    val devices: StateFlow<List<ItemDeactivateDeviceViewModel>> get() = _devices

    fun getDeviceActive() {
        _viewState.value = UiState.Loading
        viewModelScope.launch(uiDispatcher) {
            try {
                // Each item gets a reference to deactivate, so a tap on any row comes back here
                // with that item.
                _devices.value = deviceRepository
                    .getActivatedDevices(userRepository.getClientLibrary().clientId, userRepository.getUserId())
                    .map { ItemDeactivateDeviceViewModel(it, ::deactivate) }
                // A successful load ends in Idle, not Finished, so Finished only follows a
                // deactivation or a failed load.
                _viewState.value = UiState.Idle
            } catch (e: Exception) {
                _viewState.value = UiState.Finished(false, e.message)
            }
        }
    }

    private fun deactivate(item: ItemDeactivateDeviceViewModel) {
        _viewState.value = UiState.Loading
        viewModelScope.launch(uiDispatcher) {
            try {
                deviceRepository.deactivate(item.device)
                // Items are compared by reference, since the item class has no equals, so the
                // exact item tapped is taken out.
                _devices.value = _devices.value - item
                _viewState.value = UiState.Finished(true)
            } catch (e: Exception) {
                // On failure the list stays as it was.
                _viewState.value = UiState.Finished(false, e.message)
            }
        }
    }

    /** The login that led here did not finish: its user is forgotten. */
    fun deleteUserId() = userRepository.clearUserId()
}
