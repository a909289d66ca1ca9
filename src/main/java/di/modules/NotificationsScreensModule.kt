package di.modules

import app.di.FactoryNotificationRepositoryDefinition
import app.di.NotificationRepositoryImplDefinition
import app.di.NotificationViewModelFactory
import app.di.ReminderViewModelFactory
import app.di.NotificationSyncUseCaseScopedServiceProvider
import app.di.NotificationsRepositoryScopedServiceProvider
import di.asDefinition
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registrations of the notification and reminder screens' view models and of the classes built
 * over the platform's source API (app.data.NotificationSourceApi): notifications.NotificationRepository
 * is the drawer's configuration flow.
 */
val notificationsScreensModule = module {
    viewModel(definition = NotificationViewModelFactory.asDefinition())
    viewModel(definition = ReminderViewModelFactory.asDefinition())
    factory(definition = FactoryNotificationRepositoryDefinition)
    factory(definition = NotificationsRepositoryScopedServiceProvider.asDefinition())
    factory(definition = NotificationSyncUseCaseScopedServiceProvider.asDefinition())
    factory(definition = NotificationRepositoryImplDefinition.asDefinition())
}
