/*
 * Builds a NotificationViewModel from the main dispatcher, four notification repositories taken
 * from the Koin scope, and a boolean read from the app's resources.
 */
package app.di

import domain.NotificationCountRepository
import domain.NotificationListRepository
import domain.NotificationSettingsRepository
import domain.NotificationStateRepository
import es.velvitro.paulchartres.R
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import org.koin.android.ext.koin.androidApplication
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers

internal object NotificationViewModelFactory : Lambda<NotificationViewModel>(2), Function2<Scope, ParametersHolder, NotificationViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): NotificationViewModel {
        // The isWide flag is read once from the application's resources when the view model is
        // created, so it reflects the configuration at that moment; androidApplication needs the
        // Application to have been registered with Koin.
        return NotificationViewModel(Dispatchers.Main,
                scope.get<NotificationStateRepository>(null, null),
                scope.get<NotificationCountRepository>(null, null),
                scope.get<NotificationSettingsRepository>(null, null),
                scope.get<NotificationListRepository>(null, null),
                scope.androidApplication().baseContext.resources.getBoolean(R.bool.isWide))
    }
}
