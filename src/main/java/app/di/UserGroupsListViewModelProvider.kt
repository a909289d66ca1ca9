package app.di

import org.koin.core.scope.Scope as OwnerScope
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsListViewModel
import di.parameters.ParametersHolder
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda

internal object UserGroupsListViewModelProvider :
    Lambda<UserGroupsListViewModel>(2),
    Function2<OwnerScope, ParametersHolder, UserGroupsListViewModel> {
    /**
     * Builds UserGroupsListViewModel from the UI dispatcher. Its constructor must
     * keep taking exactly this one argument.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): UserGroupsListViewModel =
        UserGroupsListViewModel(
            Dispatchers.Main
        )
}
