package di.modules

import app.auth.AuthInterceptor
import app.data.ApiService
import app.di.UserRepositoryAltScopedServiceProvider
import books.BooksContract
import di.asDefinition
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import session.SessionGateway
import session.UserSessionRepository

/**
 * Registrations of the core data layer whose classes need other parts of the app: the session,
 * the shared repository, the user repository, the authentication of the HTTP client and the
 * login's session and API.
 */
val coreDataSessionModule = module {
    single<SessionGateway> { UserSessionRepository(get()) } bind BooksContract::class
    single { ApiService(get()) }
    factory(definition = UserRepositoryAltScopedServiceProvider.asDefinition())
    single<Interceptor> { AuthInterceptor(androidContext()) }
    single { app.data.source.SessionGateway(get(), get()) }
    single { app.data.source.LocalStorage(get()) }
}
