package app.di

import kotlinx.coroutines.Dispatchers
import usecases.DeleteNotificationUseCase
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationContentViewModelFactory : Function2<Scope, ParametersHolder, NotificationContentViewModel> {
    /**
     * Holds no state; every call yields a new view model on the UI dispatcher with the scope's
     * delete use case.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder) = NotificationContentViewModel(
        Dispatchers.Main,
        scope.get<DeleteNotificationUseCase>()
    )
}
