package di.modules

import app.di.NotificationApiRepositoryDefinition
import app.di.NotificationCacheDefinition
import app.di.NotificationContentViewModelFactory
import app.di.NotificationDataSourceScopedDefinition
import app.di.NotificationUseCaseScopedProvider
import app.di.SettingsAddReminderViewModelDefinition
import app.di.SubscriptionsRepositoryProvider
import data.FcmApiService
import di.asDefinition
import domain.NotificationCountRepository
import domain.NotificationListRepository
import domain.NotificationSettingsRepository
import domain.NotificationStateRepository
import network.RetrofitProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import reminders.ReminderRepository
import reminders.ReminderScheduler
import reminders.ReminderSettingsRepository
import usecases.DeleteNotificationUseCase

/**
 * Registrations of the notification inbox and its detail, and of the reading reminders. Those of
 * the screens that wait for other parts' classes are in notificationsScreensModule.
 */
val notificationsModule = module {
    // Inbox and detail
    viewModel(definition = NotificationContentViewModelFactory.asDefinition())
    factory { NotificationListRepository(get(), get(), get()) }
    factory { NotificationStateRepository(get(), get(), get()) }
    factory { NotificationCountRepository(get()) }
    factory { NotificationSettingsRepository() }
    factory { DeleteNotificationUseCase(get()) }
    factory(definition = NotificationCacheDefinition.asDefinition())

    // Reading reminders
    viewModel(definition = SettingsAddReminderViewModelDefinition.asDefinition())
    factory { ReminderRepository(get()) }
    factory { ReminderSettingsRepository() }
    factory { ReminderScheduler(androidContext()) }

    // Built over the notification and push APIs; nothing in the app reads them
    single { RetrofitProvider.getInstance().getRetrofit().create(FcmApiService::class.java) }
    factory(definition = NotificationDataSourceScopedDefinition.instance)
    factory(definition = NotificationUseCaseScopedProvider.asDefinition())
    factory(definition = NotificationApiRepositoryDefinition.asDefinition())
    factory(definition = SubscriptionsRepositoryProvider.asDefinition())
}
