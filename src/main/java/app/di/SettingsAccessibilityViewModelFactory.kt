package app.di

import kotlinx.coroutines.Dispatchers
import app.reader.ReaderCollector
import app.reader.ReaderService
import app.reader.ReaderSettings
import app.services.ContentEvent
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsAccessibilityViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsAccessibilityViewModelFactory : Function2<Scope, ParametersHolder, SettingsAccessibilityViewModel> {
    /**
     * Arguments are positional, so their order must follow the view model's constructor; a missing
     * scope definition fails the whole construction.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): SettingsAccessibilityViewModel {
        return SettingsAccessibilityViewModel(
            Dispatchers.Main,
            scope.get<ReaderService>(),
            scope.get<ReaderSettings>(),
            scope.get<ReaderCollector>(),
            scope.get<ContentEvent>()
        )
    }
}
