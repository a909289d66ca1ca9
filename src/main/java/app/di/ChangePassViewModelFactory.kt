package app.di

import domain.OptionsBottomSheet
import domain.Unit
import repository.UserRepository
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers

internal object ChangePassViewModelFactory : Lambda<ChangePassViewModel>(2), Function2<Scope, ParametersHolder, ChangePassViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ChangePassViewModel {
        // Unit here is domain.Unit. Its explicit import takes precedence over kotlin.Unit, so this
        // resolves that domain type from the scope.
        return ChangePassViewModel(Dispatchers.Main,
                scope.get<UserRepository>(null, null),
                scope.get<Unit>(null, null),
                scope.get<OptionsBottomSheet>(null, null))
    }
}
