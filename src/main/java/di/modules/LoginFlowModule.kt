package di.modules

import app.data.AuthenticationRepository
import app.di.LoginViewModelDefinition2
import app.login.ExternalLoginUseCase
import app.login.GetLoginUrlUseCase
import app.login.IsLoggedInUseCase
import app.login.LogoutUseCase
import app.login.VelvitroLoginUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registrations of the login itself: the authentication repository and the login use cases, the
 * login screens' view model.
 */
val loginFlowModule = module {
    single { AuthenticationRepository(get(), get(), get(), get(), get()) }
    factory { GetLoginUrlUseCase(get()) }
    factory { LogoutUseCase(get()) }
    factory { IsLoggedInUseCase(get()) }
    factory { VelvitroLoginUseCase(get(), get(), get()) }
    factory { ExternalLoginUseCase(get(), get(), get()) }
    viewModel(definition = LoginViewModelDefinition2)
}
