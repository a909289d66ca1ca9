/*
 * Assembles a LoginViewModel from a Koin scope. Seven login use cases, the logged-in and logout
 * use cases, and Analytics are resolved from the scope, while string and boolean resources of the
 * Android application are folded into a LoginConfiguration. The device's Android ID is read from
 * the content resolver. Everything is gathered first and then passed by name to the constructor,
 * and holder parameters are never read. androidApplication() and androidContext() are called, so
 * both must be available to the scope.
 */
package app.di

import analytics.Analytics
import android.provider.Settings
import app.login.ExternalLoginUseCase
import app.login.GetLoginInformationUseCase
import app.login.GetLoginUrlUseCase
import app.login.GetSessionUseCase
import app.login.IsLoggedInUseCase
import app.login.LogoutUseCase
import app.login.VelvitroLoginUseCase
import app.login.SaveClientLibraryUseCase
import app.login.SaveConfigurationUseCase
import es.velvitro.paulchartres.BuildConfig
import es.velvitro.paulchartres.R
import logintracker.LoginTracker
import velvitro.reader_kotlin.ui.authentication.login.LoginConfiguration
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

private object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): LoginViewModel {
        val getLoginInformationUseCase = owner.get<GetLoginInformationUseCase>()
        val getSessionUseCase = owner.get<GetSessionUseCase>()
        val getLoginUrlUseCase = owner.get<GetLoginUrlUseCase>()
        val loginUseCase = owner.get<VelvitroLoginUseCase>()
        val externalLoginUseCase = owner.get<ExternalLoginUseCase>()
        val saveConfigurationUseCase = owner.get<SaveConfigurationUseCase>()
        val saveClientLibraryUseCase = owner.get<SaveClientLibraryUseCase>()
        // Strings are read through the application's base context and booleans through its
        // resources, fresh each time this definition runs.
        val callback = owner.androidApplication().baseContext.getString(R.string.callback)
        val oauthRedirectUri = owner.androidApplication().baseContext.getString(R.string.oauth_redirect_uri)
        val accessibilityURL = owner.androidApplication().baseContext.getString(R.string.accessibilityURL)
        val customClientId = owner.androidApplication().baseContext.getString(R.string.customClientId)
        val edutecaRm = owner.androidApplication().resources.getBoolean(R.bool.isEdutecarm)
        val redirect = owner.androidApplication().resources.getBoolean(R.bool.customRedirectRegister)
        val hiddenTermsAndConditions =
            owner.androidApplication().resources.getBoolean(R.bool.hiddenCheckboxTermsAndConditions)

        // isTestApp is true only when the build's APPLICATION_ID contains the given substring, so
        // its value is fixed at build time.
        val isVelvitroTestApp = BuildConfig.APPLICATION_ID.contains("odilotest")
        val configuration = LoginConfiguration(
            externalLoginCallback = callback,
            externalLoginRedirectUri = oauthRedirectUri,
            accessibilityInfoUrl = accessibilityURL,
            customClientId = customClientId,
            isEdutecaRM = edutecaRm,
            customRedirectRegister = redirect,
            hiddenTermsAndConditions = hiddenTermsAndConditions,
            isTestApp = isVelvitroTestApp
        )
        val analytics = owner.get<Analytics>()
        // LoginTracker is constructed directly rather than resolved, so each view model gets its
        // own tracker instance.
        val loginTracker = LoginTracker()
        // The value is declared as a non-null String, so Kotlin checks the platform value on
        // assignment and throws if getString returns null.
        val androidId: String = Settings.Secure.getString(owner.androidContext().contentResolver, Settings.Secure.ANDROID_ID)
        val isLoggedUseCase = owner.get<IsLoggedInUseCase>()
        val logoutUseCase = owner.get<LogoutUseCase>()


        // Resolved use cases keep their names except isLogged and logout, which receive
        // IsLoggedInUseCase and LogoutUseCase.
        return LoginViewModel(
            getLoginInformationUseCase = getLoginInformationUseCase,
            getSessionUseCase = getSessionUseCase,
            getLoginUrlUseCase = getLoginUrlUseCase,
            loginUseCase = loginUseCase,
            externalLoginUseCase = externalLoginUseCase,
            saveConfigurationUseCase = saveConfigurationUseCase,
            saveClientLibraryUseCase = saveClientLibraryUseCase,
            configuration = configuration,
            analytics = analytics,
            loginTracker = loginTracker,
            androidId = androidId,
            isLogged = isLoggedUseCase,
            logout = logoutUseCase
        )
    }
}
