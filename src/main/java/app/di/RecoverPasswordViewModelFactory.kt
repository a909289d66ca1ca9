package app.di

import app.password.PasswordService
import app.preferences.PreferencesRepository
import velvitro.reader_kotlin.ui.recoverPassword.viewmodels.RecoverPasswordViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object RecoverPasswordViewModelFactory : Function2<Scope, ParametersHolder, RecoverPasswordViewModel> {
    /**
     * PasswordService must be resolvable from the same scope when this runs, or construction
     * fails.
     */
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder) = RecoverPasswordViewModel(
        scope.get<PreferencesRepository>(),
        scope.get<PasswordService>()
    )
}
