package app.di

import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel
import di.parameters.ParametersHolder
import kotlinx.coroutines.Dispatchers
import org.koin.core.scope.Scope

/**
 * The reminder view model runs on the UI dispatcher and resolves the session manager and both
 * reminder repositories from p1 by type.
 */
internal object SettingsAddReminderViewModelDefinition : Function2<Scope, ParametersHolder, SettingsAddReminderViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = SettingsAddReminderViewModel(
        uiDispatcher = Dispatchers.Main,
        sessionManager = p1.get(),
        reminderRepository = p1.get(),
        remindersSettingsRepository = p1.get(),
    )
}
