/*
 * Reads the configuration once, when the view model is built, and exposes whether hold settings
 * should be visible as a read-only StateFlow.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import uo.GetConfigurationUseCase

/**
 * Settings [ViewModel].
 */
class SettingsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetConfigurationUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _isHoldsSettingsVisible = MutableStateFlow(false)
    val isHoldsSettingsVisible: StateFlow<Boolean> = _isHoldsSettingsVisible.asStateFlow()

    init {
        getShowHoldsStatus()
    }

    private fun getShowHoldsStatus() {
        // Called directly from init, not in a coroutine, so construction waits for this call.
        val configuration = getConfiguration.invoke()
        // When the configuration is null, the elvis fallback keeps the flag false, so hold
        // settings stay hidden.
        _isHoldsSettingsVisible.value = configuration?.showHolds ?: false
    }
}
