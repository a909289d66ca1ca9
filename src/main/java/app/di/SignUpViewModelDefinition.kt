package app.di

import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for SignUpViewModel; preferencesRepository is resolved from p1 by type.
 */
internal object SignUpViewModelDefinition : Function2<Scope, ParametersHolder, SignUpViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = SignUpViewModel(
        preferencesRepository = p1.get(),
    )
}
