/*
 * Counts taps on the version entry and, on the fifth, publishes a HIDDEN_LOGIN navigation state
 * that stays set until the screen calls onNavigationDone to return it to NONE.
 */
package velvitro.reader_kotlin.ui.about

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AboutViewModel : ViewModel() {

    enum class NavigationTarget { NONE, HIDDEN_LOGIN }

    // Estado de navegación de la pantalla
    data class NavigationState(
        val navigation: NavigationTarget = NavigationTarget.NONE
    )

    private var versionClicks = 0

    private val _navigationState = MutableStateFlow(NavigationState())
    val navigationState: StateFlow<NavigationState> = _navigationState.asStateFlow()

    /**
     * The counter goes back to zero after firing, so taps 5, 10 and 15 each trigger navigation;
     * onNavigationDone never touches it.
     */
    fun clickVersion() {
        versionClicks++
        if (versionClicks == 5) {
            _navigationState.value = NavigationState(
                navigation = NavigationTarget.HIDDEN_LOGIN
            )
            versionClicks = 0
        }
    }

    fun onNavigationDone() {
        _navigationState.value = NavigationState(
            navigation = NavigationTarget.NONE
        )
    }
}
