/*
 * Builds a RecoverPasswordViewModel on the main dispatcher with the scope's PasswordService, a
 * type that ScopedPasswordServiceFactory also constructs from ApiService.
 */
package app.di

import app.password.PasswordService
import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.recoverPassword.viewmodels.RecoverPasswordViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object RecoverPasswordViewModelFactory : Function2<Scope, ParametersHolder, RecoverPasswordViewModel> {
    /**
     * Resolution fails if the scope has no PasswordService definition.
     */
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder) = RecoverPasswordViewModel(
        Dispatchers.Main,
        scope.get<PasswordService>()
    )
}
