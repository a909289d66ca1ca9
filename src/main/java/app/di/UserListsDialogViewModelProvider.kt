/*
 * Builds UserListsDialogViewModel for Koin from the main dispatcher plus user, settings,
 * record-list and record repositories, each resolved from the calling scope.
 */
package app.di

import org.koin.core.scope.Scope as OwnerScope
import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import di.parameters.ParametersHolder
import kotlinx.coroutines.Dispatchers
import records.RecordListsRepository
import records.RecordsRepository
import repository.UserRepository
import settings.SettingsStore
import kotlin.jvm.internal.Lambda

internal object UserListsDialogViewModelProvider :
    Lambda<UserListsDialogViewModel>(2),
    Function2<OwnerScope, ParametersHolder, UserListsDialogViewModel> {
    /**
     * SettingsStore is taken from the scope rather than built here, so it comes from whatever
     * definition the scope holds for that type; the argument order must match the constructor.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): UserListsDialogViewModel =
        UserListsDialogViewModel(
            Dispatchers.Main,
            scope.get(UserRepository::class, null, null),
            scope.get(SettingsStore::class, null, null),
            scope.get(RecordListsRepository::class, null, null),
            scope.get(RecordsRepository::class, null, null)
        )
}
