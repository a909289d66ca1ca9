package app.di

import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers

/**
 * Koin factory for SignUpViewModel, which runs on the UI dispatcher.
 */
internal object SignUpViewModelDefinition : Function2<Scope, ParametersHolder, SignUpViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = SignUpViewModel(
        uiDispatcher = Dispatchers.Main,
    )
}
