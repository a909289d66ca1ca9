package app.di

import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel
import kotlinx.coroutines.Dispatchers
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The dependencies resolve from p1 in argument order; one missing definition makes Koin throw
 * before construction.
 */
internal object DeactivateViewModelDefinition : Function2<Scope, ParametersHolder, DeactivateViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = DeactivateViewModel(
        uiDispatcher = Dispatchers.Main,
        deviceRepository = p1.get(),
        userRepository = p1.get(),
    )
}
