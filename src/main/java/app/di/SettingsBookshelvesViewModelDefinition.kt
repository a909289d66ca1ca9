package app.di

import di.parameters.ParametersHolder
import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel
import org.koin.core.scope.Scope
import uo.GetBooleanByKey
import uo.GetIntByKey
import uo.StoreIntByKey
import uo.StoreSettingsDownloadEnableOnlyWifi

/**
 * Builds the view model from the UI dispatcher and four settings use cases in scope; parameters
 * is never read, so per-call values have no effect.
 */
internal object SettingsBookshelvesViewModelDefinition : Function2<Scope, ParametersHolder, SettingsBookshelvesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsBookshelvesViewModel {
        // Koin throws if any of these types has no definition, and no view model is created.
        return SettingsBookshelvesViewModel(
            uiDispatcher = Dispatchers.Main,
            storeSettingsDownloadEnableOnlyWifi = scope.get<StoreSettingsDownloadEnableOnlyWifi>(),
            storeIntByKey = scope.get<StoreIntByKey>(),
            getIntByKey = scope.get<GetIntByKey>(),
            getBooleanByKey = scope.get<GetBooleanByKey>()
        )
    }
}
