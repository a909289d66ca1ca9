/*
 * Screens observe three StateFlows: screen state, error state and one pending navigation event;
 * the form writes userText and passwordText, which are read at login. Picking a library stores it,
 * clears the external login address and starts loading its configuration, emitting true before
 * that load and false after it to LoadingStateCollector. handleConfiguration installs a library's
 * login options and saves the library. Most actions need a library chosen first, since
 * _selectedLibrary and _configuration are lateinit and checked with isInitialized; a failed login
 * becomes an ErrorState, and a navigation event stays set until onNavigationDone clears it.
 */
package velvitro.reader_kotlin.ui.authentication.login

import analytics.Analytics
import android.net.Uri
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.ExternalLoginUseCase
import app.login.GetLoginInformationUseCase
import app.login.GetLoginUrlUseCase
import app.login.GetSessionUseCase
import app.login.IsLoggedInUseCase
import app.login.LogoutUseCase
import app.login.SaveClientLibraryUseCase
import app.login.SaveConfigurationUseCase
import app.login.VelvitroLoginUseCase
import com.google.gson.Gson
import config.Configuration as Configuration2
import errors.ErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logintracker.LoginTracker
import options.LoginOption
import parsing.ErrorMessageParser
import retrofit2.HttpException
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.utils.network.exceptions.KRSResponseException
import velvitro.reader.utils.network.exceptions.ResponseException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * State of the login screens, shared by AuthenticationActivity and its fragments: the libraries
 * and the chosen one, its login options and fields, the login itself (user and password, or the
 * external login page), the errors to show and where to go next.
 */
class LoginViewModel(
    private val getLoginInformationUseCase: GetLoginInformationUseCase,
    getSessionUseCase: GetSessionUseCase,
    getLoginUrlUseCase: GetLoginUrlUseCase,
    private val loginUseCase: VelvitroLoginUseCase,
    private val externalLoginUseCase: ExternalLoginUseCase,
    private val saveConfigurationUseCase: SaveConfigurationUseCase,
    private val saveClientLibraryUseCase: SaveClientLibraryUseCase,
    configuration: LoginConfiguration,
    val analytics: Analytics,
    private val loginTracker: LoginTracker,
    private val androidId: String,
    private val isLogged: IsLoggedInUseCase,
    private val logout: LogoutUseCase,
) : ViewModel() {

    /**
     * Where to go next, built as (action, text, payload): text is an address or the user's name,
     * payload what the next screen is handed (a forced password change gets the typed password
     * with no text).
     */
    data class LoginEvent(val action: LoginAction, private val textOrNull: String? = "", val payload: Any? = null) {
        /**
         * A null text becomes an empty string here; navigate passes a non-null one.
         */
        val text: String get() = textOrNull.orEmpty()
    }

    data class ErrorMessage(val message: String?)

    data class ErrorDetails(val message: String = "", val url: String = "")

    data class ErrorState(
        val details: ErrorDetails = ErrorDetails(),
        val type: ErrorType = ErrorType.NONE,
        val error: ErrorMessage? = null,
    )

    data class LoginState(
        val libraries: List<ClientLibrary> = emptyList(),
        val selectedLibraryName: String = "",
        val loginOptions: List<LoginOption> = emptyList(),
        val selectedOption: Int = 0,
        val ids: List<String> = emptyList(),
        val userLabel: String = "USER",
        val passwordLabel: String = "PASSWORD",
        val needsUserTypes: Boolean = false,
        val userTypes: List<String> = emptyList(),
        val termsAccepted: Boolean = false,
        val showTerms: Boolean = false,
        val hiddenLogin: Boolean = false,
        val guestEnabled: Boolean = false,
        val isLoading: Boolean = false,
        val loadingSession: Boolean = false,
    )

    internal val getLibraryConfigurationUseCase = getSessionUseCase
    internal val getExternalLoginUrlUseCase = getLoginUrlUseCase
    internal val loginConfiguration = configuration

    /**
     * Terms are shown unless the configuration hides them; a form login then requires
     * termsAccepted.
     */
    internal val _state = MutableStateFlow(LoginState(showTerms = !configuration.hiddenTermsAndConditions))
    val state: StateFlow<LoginState> = _state.asStateFlow()

    internal val _errorState = MutableStateFlow(ErrorState())
    val errorState: StateFlow<ErrorState> = _errorState.asStateFlow()

    /**
     * Holds one pending destination; StateFlow replays its latest value, so observers must call
     * onNavigationDone or a new collector acts on the same event again.
     */
    internal val _navigationState = MutableStateFlow(LoginEvent(LoginAction.NONE))
    val navigationState: StateFlow<LoginEvent> = _navigationState.asStateFlow()

    val userText = MutableStateFlow("")
    val passwordText = MutableStateFlow("")

    /**
     * In this class it is set only by selectLibrary; reading it before then throws, hence the
     * isInitialized checks.
     */
    internal lateinit var _selectedLibrary: ClientLibrary
    internal lateinit var _configuration: Configuration2
    internal var _externalLoginUrl: String = ""
    /**
     * Index into state.ids of the chosen id kind; optionState resets it to 0.
     */
    private var selectedId = 0
    private var selectedUserType: Int? = null

    /**
     * Sent with each login as the device's name: manufacturer and model joined by a space.
     */
    private val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"

    init {
        // Libraries start loading as soon as the model is made; a failed load goes to
        // LibrariesErrorLogger instead of ending the coroutine with an exception.
        viewModelScope.launch {
            val information: Flow<Pair<Configuration2?, List<ClientLibrary>>> =
                getLoginInformationUseCase.getLoginInformation()
            information
                .catch { LibrariesErrorLogger(it) }
                .collect(LibrariesCollector(this@LoginViewModel))
        }
    }

    /**
     * If a library was picked before the list arrives, its name is kept instead of blanked; with
     * none picked the name is empty.
     */
    internal fun handleLibraries(currentState: LoginState, libraries: List<ClientLibrary>): LoginState =
        currentState.copy(
            libraries = libraries,
            selectedLibraryName = if (::_selectedLibrary.isInitialized) _selectedLibrary.name else "",
        )

    /** The configuration of the chosen library: its login options, the first one chosen. */
    internal fun handleConfiguration(configuration: Configuration2, library: ClientLibrary) {
        // Stored first so onSignUpClick can use it; option 0 is applied, which also resets
        // selectedId.
        _configuration = configuration
        val options = configuration.getLoginOptions().orEmpty()
        _state.update {
            optionState(it, options, 0).copy(
                selectedLibraryName = library.name,
                guestEnabled = configuration.isGuestEnabled(),
            )
        }
        viewModelScope.launch {
            // The save runs on its own; its failure goes to handleSelectLibraryError and leaves
            // the state set above in place.
            saveClientLibraryUseCase.saveClientLibrary(library).catch { handleSelectLibraryError(it) }.collect {}
        }
    }

    private fun optionState(state: LoginState, options: List<LoginOption>, index: Int): LoginState {
        val values = options.getOrNull(index)?.values.orEmpty()
        // A first value "CARD|EMAIL" gives ids [CARD, EMAIL] and user label CARD; a value with no
        // '|' splits into one part, so ids stay empty and that value becomes the label. No options
        // at all gives label "USER" and an empty password label.
        val ids = values.firstOrNull()?.split('|')?.takeIf { it.size > 1 }.orEmpty()
        // A side effect that is the same on every run, so it still holds when update retries its
        // lambda.
        selectedId = 0
        return state.copy(
            loginOptions = options,
            selectedOption = index,
            ids = ids,
            userLabel = ids.firstOrNull() ?: values.firstOrNull() ?: "USER",
            passwordLabel = values.getOrNull(1) ?: "",
            needsUserTypes = values.contains(USER_TYPE),
        )
    }

    /** A library picked in the list (index in state.libraries): its configuration is loaded. */
    fun selectLibrary(index: Int) {
        val library = _state.value.libraries.getOrNull(index) ?: return
        _selectedLibrary = library
        // Cleared so that, until the new address is fetched, onLoginClick can't send the reader to
        // the previous library's page.
        _externalLoginUrl = ""
        _state.update { it.copy(selectedLibraryName = library.name) }
        viewModelScope.launch {
            fetchExternalLoginUrl()
        }
        viewModelScope.launch {
            flow {
                // An error escaping the inner catch, such as one thrown by ConfigurationCollector,
                // skips emit(false) and reaches BooleanFlowErrorHandler.
                emit(true)
                loadLibraryConfiguration()
                    .catch { ConfigurationErrorHandler(it) }
                    .collect(ConfigurationCollector(this@LoginViewModel))
                emit(false)
            }.catch { BooleanFlowErrorHandler(it) }.collect(LoadingStateCollector(this@LoginViewModel))
        }
    }

    fun selectLoginOption(index: Int) {
        _state.update { optionState(it, it.loginOptions, index) }
    }

    /** Spinner positions count the prompt at 0. */
    fun onLibrarySelected(position: Int) {
        val index = position - 1
        // Position 3 selects libraries[2]; re-picking the chosen library returns early so its
        // configuration isn't loaded again.
        if (index < 0 || (::_selectedLibrary.isInitialized && _state.value.libraries.getOrNull(index) == _selectedLibrary)) return
        selectLibrary(index)
    }

    fun onLoginOptionSelected(position: Int) {
        // The option already applied is skipped, since applying it again would reset the chosen id
        // and user label.
        if (position > 0 && position - 1 != _state.value.selectedOption) selectLoginOption(position - 1)
    }

    fun onIdSelected(position: Int) {
        // Position 2 picks ids[1] and shows it as the user label; the prompt and positions past
        // the list are ignored.
        val id = _state.value.ids.getOrNull(position - 1) ?: return
        selectedId = position - 1
        _state.update { it.copy(userLabel = id) }
    }

    fun onUserTypeSelected(position: Int) {
        selectedUserType = if (position > 0) position - 1 else null
    }

    fun setUserTypeEntries(entries: List<String>) {
        _state.update { it.copy(userTypes = entries) }
    }

    fun onTermsCheckBoxChanged(isChecked: Boolean) {
        _state.update { it.copy(termsAccepted = isChecked) }
    }

    /** A login screen opened; the hidden one (from About) shows the bare form. */
    fun onGuestLogin(hiddenLogin: Boolean) {
        _state.update { it.copy(hiddenLogin = hiddenLogin) }
    }

    fun onGuestLoginClosed() {
        _state.update { it.copy(hiddenLogin = false) }
    }

    fun onLoginClick() {
        if (!::_selectedLibrary.isInitialized) {
            showMessage(MESSAGE_SELECT_LIBRARY)
            return
        }
        val option = _state.value.loginOptions.getOrNull(_state.value.selectedOption)
        // An option with a value starting with EXTERNAL_URL, or a library with sso set, logs in
        // through a web page instead of the form; the terms check below is skipped for these.
        val external = option?.values?.any { it.startsWith(EXTERNAL_URL) } == true
        if (external || _selectedLibrary.sso != null) {
            // A value "EXTERNAL_URL=X" gives X (text after its first '='); otherwise the fetched
            // _externalLoginUrl is used, and an empty address does nothing and shows no message.
            val url = option?.values?.firstOrNull { it.startsWith(EXTERNAL_URL) }
                ?.substringAfter('=') ?: _externalLoginUrl
            if (url.isNotEmpty()) navigate(LoginAction.EXTERNAL_LOGIN, text = url)
            return
        }
        // Snapshot taken before isLoading is set; it supplies the terms flags and the ids.
        val state = _state.value
        if (state.showTerms && !state.termsAccepted) {
            showMessage(MESSAGE_TERMS)
            return
        }
        _state.update { it.copy(isLoading = true) }
        val id = state.ids.getOrNull(selectedId)
        viewModelScope.launch {
            // The user name is trimmed but the password is sent as typed; a null id means the
            // option offers no id choice.
            loginUseCase(
                userText.value.trim(), passwordText.value, id, _selectedLibrary,
                deviceName, androidId, Build.MODEL, selectedUserType,
            ).catch { LoginErrorHandler(it) }
                .collect(LoginOtkCollector(this@LoginViewModel))
        }
    }

    /** The external login page sent the reader back to the app with this address. */
    fun externalLogin(uri: Uri) {
        // Without a chosen library the returned address is dropped and nothing is shown.
        if (!::_selectedLibrary.isInitialized) return
        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            externalLoginUseCase.login(uri.toString(), _selectedLibrary, deviceName, androidId, Build.MODEL)
                .catch { ExternalLoginErrorHandler(it) }
                .collect(ExternalLoginOtkCollector(this@LoginViewModel))
        }
    }

    internal fun handleLoginError(e: Throwable) {
        _state.update { it.copy(isLoading = false) }
        // An HttpException's error body is read here once; OkHttp lets a response body be read
        // only once. KRSResponseException gives no body, so it ends in the generic message.
        val body = when (e) {
            is ResponseException -> e.body
            is HttpException -> e.response()?.errorBody()?.string()
            is KRSResponseException -> null
            else -> e.message
        }
        // A body that isn't an ErrorResponse yields a null code instead of failing; Gson's
        // JsonSyntaxException is a RuntimeException.
        val code = body?.let {
            try {
                Gson().fromJson(it, ErrorResponse::class.java)?.code
            } catch (parse: RuntimeException) {
                null
            }
        }
        // Checked in order: connection failures, then the device-limit code, then the parsed
        // message, falling back to the exception's message or its string when the parser gives an
        // empty one.
        _errorState.value = when {
            e is UnknownHostException || e is ConnectException || e is SocketTimeoutException ->
                ErrorState(type = ErrorType.NO_INTERNET_CONNECTION)
            code == TOO_MANY_DEVICES -> ErrorState(type = ErrorType.TOO_MANY_DEVICES)
            else -> ErrorState(
                details = ErrorDetails(ErrorMessageParser.parse(body).ifEmpty { e.message ?: e.toString() })
            )
        }
    }

    private fun showMessage(message: String) {
        // Type stays NONE, so closing this dialog leads nowhere.
        _errorState.value = ErrorState(details = ErrorDetails(message))
    }

    fun onErrorDialogClosed() {
        // The type is read before the reset, which sets it to NONE; only a device-limit error goes
        // on to deactivating a device.
        val closed = _errorState.value.type
        _errorState.value = ErrorState()
        if (closed == ErrorType.TOO_MANY_DEVICES) navigate(LoginAction.DEACTIVATE_DEVICE)
    }

    fun onLibrariesClick() = navigate(LoginAction.LIBRARIES)

    fun onLoginOptionsClick() = navigate(LoginAction.LOGIN_OPTIONS)

    fun onForgotPasswordClick() = navigate(LoginAction.FORGOT_PASSWORD)

    fun onGuestLoginClick() = navigate(LoginAction.GUEST_LOGIN)

    fun onAboutClick() = navigate(LoginAction.ABOUT)

    fun onAccessibilityClick() = navigate(LoginAction.ACCESSIBILITY)

    fun onSupportClick() = navigate(LoginAction.SUPPORT, text = userText.value)

    /** Sign up in the app, or on the library's web site when the app is built to send it there. */
    fun onSignUpClick() {
        // _configuration is checked too, since selectLibrary stores the library before its
        // configuration arrives.
        if (!::_selectedLibrary.isInitialized || !::_configuration.isInitialized) {
            showMessage(MESSAGE_SELECT_LIBRARY)
        } else if (loginConfiguration.customRedirectRegister) {
            navigate(LoginAction.EXTERNAL_SIGNUP, text = _selectedLibrary.url + REGISTER_PATH)
        } else {
            // Positional: _configuration is the payload and the library address the text.
            navigate(LoginAction.SIGN_UP, _configuration, _selectedLibrary.url)
        }
    }

    fun onNavigationDone() {
        _navigationState.value = LoginEvent(LoginAction.NONE)
    }

    /**
     * Order differs from LoginEvent's, where text comes before payload, so callers name text.
     */
    private fun navigate(action: LoginAction, payload: Any? = null, text: String = "") {
        _navigationState.value = LoginEvent(action, text, payload)
    }

    companion object {
        private const val EXTERNAL_URL = "EXTERNAL_URL"
        private const val USER_TYPE = "USER_TYPE"
        /** Error code of the server when the account has no device left. */
        const val TOO_MANY_DEVICES = "MAX_DEVICES"
        private const val REGISTER_PATH = "/opac/register"
        const val MESSAGE_SELECT_LIBRARY = "Select your library first."
        const val MESSAGE_TERMS = "Accept the terms and conditions to log in."
    }
}
