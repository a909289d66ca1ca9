package app.di

import injection.OwnerScope
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel
import di.parameters.ParametersHolder
import preferences.PreferencesRepository
import kotlin.jvm.internal.Lambda

private object UserGroupsViewModelProvider :
    Lambda<UserGroupsViewModel>(2),
    Function2<OwnerScope, ParametersHolder, UserGroupsViewModel> {
    /**
     * Builds a new UserGroupsViewModel whose sole dependency, PreferencesRepository, is resolved
     * from the scope.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): UserGroupsViewModel =
        UserGroupsViewModel(
            scope.get(PreferencesRepository::class, null, null)
        )
}
