package app.di

import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The reminder view model resolves preferences, the session manager and both reminder repositories
 * from p1 by type.
 */
internal object SettingsAddReminderViewModelDefinition : Function2<Scope, ParametersHolder, SettingsAddReminderViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = SettingsAddReminderViewModel(
        preferencesRepository = p1.get(),
        sessionManager = p1.get(),
        reminderRepository = p1.get(),
        remindersSettingsRepository = p1.get(),
    )
}
