/*
 * Reads and writes accessibility and screen-mode settings through injected use cases and publishes
 * results as one StateFlow of view states. getStatus snapshots both flags synchronously into
 * StatusMode, notifyThemeChanged collects the store use case's flow in the view model's scope and
 * emits ThemeChanged per value, and storeAccessibility writes without updating state. Each new
 * state replaces the previous one, so observers see only the latest.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import tp.GetSettingMode
import tp.IsAccessibilityActive
import tp.StoreAccessibility
import uo.StoreSettingsMode

class SettingsAccessibilityViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val isAccessibilityActive: IsAccessibilityActive,
    private val getSettingMode: GetSettingMode,
    private val storeAccessibility: StoreAccessibility,
    private val storeSettingsMode: StoreSettingsMode
) : ScopedViewModel(uiDispatcher) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Initial)

    init {
        // Called once at construction, before any public method can launch work.
        initScope()
    }

    fun getStatus() {
        // Both use cases run on the caller's thread; the first result fills isAccessibleActive and
        // the second isScreenMode.
        _viewState.value = ViewState.StatusMode(isAccessibilityActive.execute(), getSettingMode.execute())
    }

    val viewState: StateFlow<ViewState>
        get() = _viewState

    sealed class ViewState {
        object Initial : ViewState()
        data class StatusMode(val isAccessibleActive: Boolean, val isScreenMode: Boolean) :
            ViewState()

        data class ThemeChanged(val nightMode: Boolean) : ViewState()
    }

    fun notifyThemeChanged(nightMode: Boolean) {
        launch {
            // Each emitted value becomes a ThemeChanged state; StateFlow drops a value equal to
            // the current one, so two identical emissions in a row notify observers once.
            storeSettingsMode.execute(nightMode).collect{
                _viewState.value = ViewState.ThemeChanged(it)
            }
        }
    }

    fun storeAccessibility(enabled: Boolean) {
        // Writes the flag without touching the view state; a later getStatus call reflects it.
        storeAccessibility.execute(enabled)
    }
}
