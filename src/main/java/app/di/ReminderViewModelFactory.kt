/*
 * Builds a ReminderViewModel from the main dispatcher and five scope dependencies: the reminder
 * scheduler, the settings and reminder repositories, the challenges repository and analytics.
 */
package app.di

import analytics.Analytics
import domain.ChallengesRepository
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers
import reminders.ReminderRepository
import reminders.ReminderScheduler
import reminders.ReminderSettingsRepository

internal object ReminderViewModelFactory : Lambda<ReminderViewModel>(2), Function2<Scope, ParametersHolder, ReminderViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ReminderViewModel {
        // Argument order must match the constructor; each get resolves the unqualified definition,
        // and a missing one throws before the view model exists.
        return ReminderViewModel(Dispatchers.Main,
                scope.get<ReminderScheduler>(null, null),
                scope.get<ReminderSettingsRepository>(null, null),
                scope.get<ReminderRepository>(null, null),
                scope.get<ChallengesRepository>(null, null),
                scope.get<Analytics>(null, null))
    }
}
