/*
 * Builds an EditUserListViewModel bound to Dispatchers.Main, with the user and reading
 * repositories and the loan renewal use case each resolved from the Koin scope by type.
 */
package app.di

import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object EditUserListViewModelDefinition : Function2<Scope, ParametersHolder, EditUserListViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = EditUserListViewModel(
        uiDispatcher = Dispatchers.Main,
        userRepository = p1.get(),
        readingRepository = p1.get(),
        renewLoanUseCase = p1.get(),
    )
}
