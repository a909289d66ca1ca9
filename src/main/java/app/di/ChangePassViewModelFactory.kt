/*
 * Builds a ChangePasswordViewModel for Koin, handing it the main coroutine dispatcher plus the
 * UserRepository and PasswordRepository resolved from the scope.
 */
package app.di

import repositories.PasswordRepository
import repository.UserRepository
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers

internal object ChangePassViewModelFactory : Lambda<ChangePasswordViewModel>(2), Function2<Scope, ParametersHolder, ChangePasswordViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ChangePasswordViewModel {
        // Arguments are positional, so their order must follow the constructor: dispatcher, user
        // repository, password repository.
        return ChangePasswordViewModel(Dispatchers.Main,
                scope.get<UserRepository>(null, null),
                scope.get<PasswordRepository>(null, null))
    }
}
