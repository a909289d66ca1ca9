/*
 * Builds a UserListDetailViewModel on the main dispatcher from nine collaborators resolved in the
 * scope. They cover list state, the list and list-item repositories, list sync, user, record
 * state, notifications, reading and analytics tracking. Holder parameters are never read.
 */
package app.di

import lists.ListItemsRepository
import lists.ListRepository
import lists.ListStateStore
import lists.ListSyncUseCase
import notifications.NotificationRepository
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers
import records.RecordStateRepository
import repository.ReadingRepository
import repository.UserRepository
import analytics.AnalyticsTracker

internal object UserListDetailViewModelDefinition :
    Function2<Scope, ParametersHolder, UserListDetailViewModel> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): UserListDetailViewModel {
        // Each get resolves by type, so the scope must supply all nine types. Notifications are
        // requested as NotificationRepository, not as NotificationRepositoryImpl.
        return UserListDetailViewModel(
            uiDispatcher = Dispatchers.Main,
            listStateStore = owner.get<ListStateStore>(),
            analyticsTracker = owner.get<AnalyticsTracker>(),
            listRepository = owner.get<ListRepository>(),
            userRepository = owner.get<UserRepository>(),
            recordStateRepository = owner.get<RecordStateRepository>(),
            notificationRepository = owner.get<NotificationRepository>(),
            listItemsRepository = owner.get<ListItemsRepository>(),
            listSyncUseCase = owner.get<ListSyncUseCase>(),
            readingRepository = owner.get<ReadingRepository>()
        )
    }
}
