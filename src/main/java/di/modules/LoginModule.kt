/*
 * Builds the Koin module for login and the account. The cookie store, the user preferences and the
 * API proxies are singles shared by everyone who resolves them, while repositories and use cases
 * are factories and the screens get lifecycle-held view models. Several entries call
 * androidContext(), which Koin can supply only if it was started with an Android context.
 */
package di.modules

import app.data.NotificationSourceApi
import app.data.ProfileApi
import app.data.source.UserPreferences
import app.di.DeactivateViewModelDefinition
import app.di.DeviceRepositoryDefinition
import app.di.InvitationsViewModelFactory
import app.di.ProfileRepositoryDefinition
import app.di.GetInvitationsUseCaseScopedProvider
import app.di.AcceptInvitationUseCaseScopedProvider
import app.di.SignUpViewModelDefinition
import app.di.ValidateCodeViewModelDefinition
import app.signup.ValidationRepository
import app.di.GetLoginInformationUseCaseDefinition
import app.di.GetSessionUseCaseDefinition
import app.di.ObserveLoggedInUseCaseDefinition
import app.di.SaveConfigurationUseCaseScopedProvider
import app.di.SaveClientLibraryUseCaseScopedProvider
import di.asDefinition
import http.CookieRepository
import invitations.InvitationsRepository
import network.RetrofitProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import velvitro.reader_kotlin.data.server.ActivationService

/**
 * Registrations of the login and the account: the platform's libraries and sessions, the login
 * use cases and screens, devices, passwords, invitations.
 */
val loginModule = module {
    // Single, so every class that resolves CookieRepository gets this same object, built once from
    // the context.
    single { CookieRepository(androidContext()) }
    single { UserPreferences(androidContext()) }
    single { RetrofitProvider.getInstance().getRetrofit().create(ActivationService::class.java) }
    // Built with its constructor from the context, the shared Retrofit and one resolved
    // dependency, not through Retrofit.create.
    single { NotificationSourceApi(androidContext(), RetrofitProvider.getInstance().getRetrofit(), get()) }
    single { RetrofitProvider.getInstance().getRetrofit().create(ProfileApi::class.java) }
    factory(definition = ProfileRepositoryDefinition.asDefinition())

    factory(definition = GetLoginInformationUseCaseDefinition.asDefinition())
    factory(definition = GetSessionUseCaseDefinition.asDefinition())
    factory(definition = ObserveLoggedInUseCaseDefinition.asDefinition())
    factory(definition = SaveConfigurationUseCaseScopedProvider.asDefinition())
    factory(definition = SaveClientLibraryUseCaseScopedProvider.asDefinition())

    factory(definition = DeviceRepositoryDefinition.asDefinition())
    viewModel(definition = DeactivateViewModelDefinition.asDefinition())

    factory(definition = GetInvitationsUseCaseScopedProvider.asDefinition())
    factory(definition = AcceptInvitationUseCaseScopedProvider.asDefinition())
    // Takes the context plus two arguments resolved by type, and a new repository is built on each
    // resolution.
    factory { InvitationsRepository(androidContext(), get(), get()) }
    viewModel(definition = InvitationsViewModelFactory.asDefinition())

    // No arguments, so it resolves without any other registration.
    factory { ValidationRepository() }
    viewModel(definition = SignUpViewModelDefinition.asDefinition())
    viewModel(definition = ValidateCodeViewModelDefinition.asDefinition())
}
