/*
 * Builds a SettingsAccessibilityViewModel on the main dispatcher with four use cases resolved from
 * the scope in constructor order: accessibility check, setting-mode read, accessibility store and
 * settings-mode store.
 */
package app.di

import kotlinx.coroutines.Dispatchers
import tp.GetSettingMode
import tp.IsAccessibilityActive
import tp.StoreAccessibility
import uo.StoreSettingsMode
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsAccessibilityViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsAccessibilityViewModelFactory : Function2<Scope, ParametersHolder, SettingsAccessibilityViewModel> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): SettingsAccessibilityViewModel {
        // Each call creates a new view model, and a missing definition for any of the four types
        // stops creation.
        return SettingsAccessibilityViewModel(
            Dispatchers.Main,
            scope.get<IsAccessibilityActive>(),
            scope.get<GetSettingMode>(),
            scope.get<StoreAccessibility>(),
            scope.get<StoreSettingsMode>()
        )
    }
}
