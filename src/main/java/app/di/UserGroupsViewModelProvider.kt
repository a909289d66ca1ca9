package app.di

import org.koin.core.scope.Scope as OwnerScope
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel
import di.parameters.ParametersHolder
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda

internal object UserGroupsViewModelProvider :
    Lambda<UserGroupsViewModel>(2),
    Function2<OwnerScope, ParametersHolder, UserGroupsViewModel> {
    /**
     * Builds a new UserGroupsViewModel whose sole dependency is the UI dispatcher, not resolved
     * from the scope.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): UserGroupsViewModel =
        UserGroupsViewModel(
            Dispatchers.Main
        )
}
