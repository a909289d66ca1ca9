/*
 * Builds LoginViewModel by hand, wired as the login screen gets it, and drives it against a local
 * stub server under Robolectric. Koin modules are started before each test and stopped after,
 * together with the server. The helper builds an AuthenticationRepository and a
 * NotificationSourceApi over the shared Retrofit provider and a FakeSession gateway, passes them
 * into the use cases, and waits until two libraries have loaded. logIn picks the first library,
 * waits for its login options, fills the text fields, clicks, and waits until loading ends. The
 * tests then check navigation, errors or what the stub server recorded.
 */
package velvitro.reader_kotlin.ui.authentication

import analytics.Analytics
import app.data.AuthenticationRepository
import app.data.NotificationSourceApi
import app.data.source.LocalStorage
import app.data.source.ServerConfiguration
import app.data.source.SessionGateway as LoginSession
import app.data.source.UserPreferences
import app.login.ExternalLoginUseCase
import app.login.GetLoginInformationUseCase
import app.login.GetLoginUrlUseCase
import app.login.GetSessionUseCase
import app.login.IsLoggedInUseCase
import app.login.LogoutUseCase
import app.login.SaveClientLibraryUseCase
import app.login.SaveConfigurationUseCase
import app.login.VelvitroLoginUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import di.AppModules
import local.ReaderConfig
import logintest.FakeSession
import logintest.awaitMain
import logintracker.LoginTracker
import network.RetrofitProvider
import android.net.Uri
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.FilterRepository
import stubserver.StubServer
import stubserver.login
import velvitro.reader_kotlin.ui.authentication.login.ErrorType
import velvitro.reader_kotlin.ui.authentication.login.LoginAction
import velvitro.reader_kotlin.ui.authentication.login.LoginConfiguration
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private val server = StubServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private val session = FakeSession(emptyMap())

    private lateinit var viewModel: LoginViewModel

    @Before
    fun setUp() {
        AppModules.init(app)
        // Sign-up stays inside the app here; the sign-up test builds its own view model with the
        // other setting.
        viewModel = loginViewModel(redirectRegister = false)
    }

    /** The view model as the login screen gets it; the app's build decides where sign-up goes. */
    private fun loginViewModel(redirectRegister: Boolean): LoginViewModel {
        val store = FilterRepository(app)
        // The API and the repository both read through the same fake session gateway.
        val api = NotificationSourceApi(app, RetrofitProvider.getInstance().getRetrofit(), session.gateway)
        val repository = AuthenticationRepository(
            LoginSession(session.gateway, store), LocalStorage(session.gateway),
            UserPreferences(app), ReaderConfig(app), ServerConfiguration(app, store),
        )
        val getSession = GetSessionUseCase(api)
        val viewModel = LoginViewModel(
            GetLoginInformationUseCase(api), getSession, GetLoginUrlUseCase(api),
            VelvitroLoginUseCase(repository, api, getSession), ExternalLoginUseCase(repository, api, getSession),
            SaveConfigurationUseCase(api), SaveClientLibraryUseCase(api),
            LoginConfiguration("velvitrologin://callback", "", "", "", false, redirectRegister, true, false),
            Analytics(FirebaseAnalytics.getInstance(app), "device", false, "NOT_ROOTED"), LoginTracker(),
            "android-1", IsLoggedInUseCase(repository), LogoutUseCase(api),
        )
        // Nothing here asks for libraries, so creating the view model is what starts loading them.
        // The wait ends once both libraries from the stub are in state.
        awaitMain { viewModel.state.value.libraries.size == 2 }
        return viewModel
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    private fun logIn(user: String, password: String) {
        // Login options depend on the chosen library, so one must be selected before the
        // credentials are filled in.
        viewModel.selectLibrary(0)
        awaitMain { viewModel.state.value.loginOptions.isNotEmpty() }
        viewModel.userText.value = user
        viewModel.passwordText.value = password
        viewModel.onLoginClick()
        // Loading ends whether the login succeeds or fails, so both the success test and the error
        // test can follow this wait.
        awaitMain { !viewModel.state.value.isLoading }
    }

    @Test
    fun aReaderLogsInWithUserAndPassword() {
        logIn("reader", "1234")
        // A successful login navigates to MAIN. The user label comes from the chosen library's
        // options.
        awaitMain { viewModel.navigationState.value.action == LoginAction.MAIN }
        assertEquals("BARCODE", viewModel.state.value.userLabel)
        // The stub recorded exactly one activation and one registration for this login.
        assertEquals(1, server.login.activations.size)
        assertEquals(1, server.login.registrations.size)
    }

    @Test
    fun wrongCredentialsAreShown() {
        logIn("reader", "0000")
        // The message is empty until the failed login is reported.
        awaitMain { viewModel.errorState.value.details.message.isNotEmpty() }
        assertEquals("Wrong user or password", viewModel.errorState.value.details.message)
    }

    @Test
    fun signUpOpensTheLibrarysPageWhenTheAppIsBuiltToSendItThere() {
        // This replaces the view model built in setUp.
        viewModel = loginViewModel(redirectRegister = true)
        viewModel.selectLibrary(0)
        awaitMain { viewModel.state.value.loginOptions.isNotEmpty() }
        viewModel.onSignUpClick()
        assertEquals(LoginAction.EXTERNAL_SIGNUP, viewModel.navigationState.value.action)
        // The target is the first library's url with the register path added, so for a url L the
        // text is L/opac/register.
        assertEquals(viewModel.state.value.libraries[0].url + "/opac/register", viewModel.navigationState.value.text)
    }
}
