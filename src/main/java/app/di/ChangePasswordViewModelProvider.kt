/*
 * Supplies ChangePasswordViewModel to Koin, pairing the main dispatcher with UserRepository and
 * PasswordRepository resolved from the calling scope.
 */
package app.di

import org.koin.core.scope.Scope as OwnerScope
import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel
import di.parameters.ParametersHolder
import kotlinx.coroutines.Dispatchers
import repositories.PasswordRepository
import repository.UserRepository
import kotlin.jvm.internal.Lambda

private object ChangePasswordViewModelProvider :
    Lambda<ChangePasswordViewModel>(2),
    Function2<OwnerScope, ParametersHolder, ChangePasswordViewModel> {
    /**
     * The three arguments are positional, so dispatcher, user repository and password repository
     * must stay in the constructor's order; each call yields a new view model.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): ChangePasswordViewModel =
        ChangePasswordViewModel(
            Dispatchers.Main,
            scope.get(UserRepository::class, null, null),
            scope.get(PasswordRepository::class, null, null)
        )
}
