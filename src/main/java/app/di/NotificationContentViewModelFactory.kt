package app.di

import kotlinx.coroutines.Dispatchers
import app.services.CategoryService
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationContentViewModelFactory : Function2<Scope, ParametersHolder, NotificationContentViewModel> {
    /**
     * Holds no state; every call yields a new view model from the scope's preferences and category
     * service.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder) = NotificationContentViewModel(
        Dispatchers.Main,
        scope.get<CategoryService>()
    )
}
