package app.di

import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * All six dependencies resolve from p1 in argument order; one missing definition makes Koin throw
 * before construction.
 */
internal object DeactivateViewModelDefinition : Function2<Scope, ParametersHolder, DeactivateViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = DeactivateViewModel(
        preferencesRepository = p1.get(),
        deviceRepository = p1.get(),
        userRepository = p1.get(),
        getSettingsDownloadTypeUseCase = p1.get(),
        deviceSessionRepository = p1.get(),
        libraryRepository = p1.get(),
    )
}
