/*
 * Builds a SettingsViewModel on the main dispatcher, and its second argument's type is inferred
 * from the constructor, so the scope must define it.
 */
package app.di

import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsViewModelFactory : Function2<Scope, ParametersHolder, SettingsViewModel> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder) = SettingsViewModel(
        Dispatchers.Main, scope.get()
    )
}
