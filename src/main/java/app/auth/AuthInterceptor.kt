/*
 * Adds authentication and client headers to each OkHttp request, fetching missing or expired
 * credentials on bare OkHttpClient instances before the request proceeds. After the response comes
 * back, intercept follows 301/307 redirects itself and retries 401s on /opac/api/v2 paths through
 * refreshAccessToken. Other failures become ResponseException, and handleResponseCookies stores
 * cookies from login and configuration responses. Tokens and sessions live in the lazily injected
 * filterRepository. Across calls the interceptor shares loginRequest, tokenFetched and
 * loginEnabled, and oauthTokenLock serializes the client-credentials fetch.
 */
package app.auth

import android.content.Context
import clock.ServerClock
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import config.NetworkTimeouts
import errors.ErrorResponse
import es.velvitro.paulchartres.R
import http.CookieRepository
import http.UserAgentProvider
import java.io.IOException
import java.net.HttpURLConnection
import java.net.HttpURLConnection.HTTP_OK
import java.net.URLDecoder
import java.util.Date
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import logging.AppLogger
import oauth.ExternalLoginResponse
import oauth.OtkTokenResponse
import velvitro.reader.logIn.model.models.LoginSession
import velvitro.reader.main.model.network.response.TokenResponse
import velvitro.reader.main.view.intents.DeactivateUserIntent
import velvitro.reader.utils.network.exceptions.KRSResponseException
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.VelvitroApp
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import org.koin.java.KoinJavaComponent.inject
import parsing.ErrorMessageParser
import repository.FilterRepository

/**
 * The context is used only to read string and boolean resources and to send deactivation intents.
 */
class AuthInterceptor(context: Context) : Interceptor {

    private val appContext: Context = context
    private val JSON = "application/json; charset=utf-8".toMediaType()
    /**
     * Holds the last request sent to a login endpoint on an opac path, so refreshAccessToken can
     * replay it with a new token; it is cleared on logout, on handled errors and after a DELETE to
     * /registrations.
     */
    private var loginRequest: Request? = null
    private val APP_API_VERSION = "6"
    private val APP_BUILD = "5.0.10(5010)"
    /**
     * handleErrorResponse sets this to false and handleResponseCookies sets it back to true;
     * intercept only tries a 401 token refresh while it is true.
     */
    private var loginEnabled: Boolean = true
    /**
     * False means refreshAccessToken must call the token endpoint; the finally block there sets it
     * to true on every exit.
     */
    private var tokenFetched = false
    /**
     * Reset at the start of each intercept and set just before a non-401 failure is thrown.
     */
    private var responseFailed = false
    private val cookieRepository: Lazy<CookieRepository> = inject(CookieRepository::class.java)
    private val filterRepository: Lazy<FilterRepository> = inject(FilterRepository::class.java)
    /**
     * A reentrant lock is needed because refreshAccessToken calls intercept and addAuthHeaders on
     * the same thread, which can take this lock again.
     */
    private val oauthTokenLock = ReentrantLock()


    /**
     * Does nothing unless the kickUserOutSession resource is true; a null or empty message sends
     * the plain intent, and any other message is sent with the dialog flag.
     */
    private fun deactivateUser(context: Context, exceptionMessage: String?, showDialog: Boolean) {
        if (context.resources.getBoolean(R.bool.kickUserOutSession)) {
            if (exceptionMessage.isNullOrEmpty()) {
                DeactivateUserIntent(context).send()
            } else {
                DeactivateUserIntent(context, exceptionMessage, showDialog).send()
            }
        }
    }

    /**
     * Headers are set in a fixed order, and some steps make blocking token calls first, so by the
     * time each header is written its stored value is current; failedResponse is handed on to
     * refreshAccessToken.
     */
    @Throws(KRSResponseException::class, IOException::class)
    private fun addAuthHeaders(chain: Interceptor.Chain, requestBuilder: Request.Builder, failedResponse: Response?) {
        requestBuilder.header("Content-Type", "application/json")
        requestBuilder.header("User-Agent", UserAgentProvider.getUserAgent(appContext))
        requestBuilder.header("api-version", APP_API_VERSION)
        requestBuilder.header("app-build", APP_BUILD)
        val isFindaway = isBaseUrlRequest(chain)
        // Cookies go only to requests that are not base-URL, login or configuration requests, and
        // only when some are stored.
        if (!isFindaway && cookieRepository.value.getCookies().isNotEmpty() && !isLoginEndpoint(chain.request()) && !isConfigurationRequest(chain.request())) {
            requestBuilder.header("Cookie", cookieRepository.value.getCookies())
        }


        if (isFindawayRequest(chain) && filterRepository.value.getFindawayApiKey().isNotEmpty()) {
            requestBuilder.header("Api-Key", filterRepository.value.getFindawayApiKey())
        }
        if (isOpacApiRequest(chain)) {
            if (isLoginEndpoint(chain.request())) {
                // Capturing the login here is what lets refreshAccessToken replay it after a new
                // client token arrives.
                loginRequest = chain.request()
            }
            // Clearing tokenFetched forces the fetch path. With a null failed response the call
            // returns null after storing the token, so the close only matters when another thread
            // finished first and the request was proceeded.
            if (filterRepository.value.getUserId().isNotEmpty() && (filterRepository.value.getAccessToken().isEmpty() || isAccessExpired())) {
                tokenFetched = false
                refreshAccessToken(chain, failedResponse)?.close()
            }
            // When the user id is empty no fetch happens, and the stored token, possibly empty, is
            // sent as is.
            requestBuilder.header("Authorization", "Bearer " + filterRepository.value.getAccessToken())
        }

        if (isBaseUrlRequest(chain)) {
            // A new token is requested when it is empty, expired, or shorter than 40 characters;
            // for example, a 39-character token with a future expiry is still replaced.
            if (needsTokenRefresh()) {
                requestAuthToken()
            }
            requestBuilder.header("Api-Token", filterRepository.value.getApiToken())
        }
        // This applies only to requests whose caller already set an OAuth-Token header; its value
        // is replaced with the stored session's access token.
        if (hasOAuthHeader(chain)) {
            val refresh = filterRepository.value.getLoginSession()
                    ?: throw KRSResponseException(ErrorResponse().apply { this.code = "KRS-3" })
            // Expiration is epoch milliseconds; refreshing either stores a new session or throws,
            // so the non-null assertion below holds after it.
            if (filterRepository.value.getLoginSessionExpiration() < System.currentTimeMillis()) {
                AppLogger.log("RequestRefreshToken", "Expired -> "+filterRepository.value.getLoginSessionExpiration())
                requestRefreshToken(refresh.refreshToken, chain.request())
            }
            requestBuilder.header("OAuth-Token", filterRepository.value.getLoginSession()!!.accessToken)

        }
    }

    /**
     * Besides cookies, this rejects a successful response whose x-cache header contains "error" in
     * any case, throwing IOException with that header as the message, and records a sync time when
     * a date header exists.
     */
    private fun handleResponseCookies(response: Response): Response {
        if (response.header("x-cache") != null && response.isSuccessful && response.header("x-cache")!!.lowercase(Locale.getDefault()).contains("error")) {
            throw IOException(response.header("x-cache"))
        }
        if (response.header("date") != null) {
            syncServerTime(response.header("date")!!)
        }
        // Any URL containing /opac/api/v2/login counts here, including login/external, so
        // responses from requestExternalLogin also store cookies.
        if (isLoginEndpoint(response.request) || isConfigurationRequest(response.request)) {
            if (response.isSuccessful) {
                val baseUrl = response.request.url.host
                // With no Set-Cookie headers the stored cookies are cleared, so only the
                // cookiesPanelInfoClosed entry added below gets saved.
                if (response.headers("Set-Cookie").isEmpty()) {
                    cookieRepository.value.clear()
                }
                for (cookies in response.headers("Set-Cookie")) {
                    cookieRepository.value.add(baseUrl, cookies)
                }
                cookieRepository.value.add(baseUrl, "cookiesPanelInfoClosed")
                cookieRepository.value.save()
            }
        } else if (response.request.url.toString().contains("/opac/api/v2/logout")) {
            loginRequest = null
            filterRepository.value.setAccessToken("")
            cookieRepository.value.clear()
        }
        // Every response that reaches this point turns login retries back on after an earlier
        // handled error.
        loginEnabled = true
        return response
    }

    /**
     * Reads per-request timeout headers into the process-wide NetworkTimeouts; a value that is not
     * a number throws NumberFormatException, and since intercept calls this before its try block,
     * that exception propagates unwrapped.
     */
    private fun applyTimeouts(request: Request) {
        val connectTimeout = request.header("CONNECT_TIMEOUT")
        val readTimeout = request.header("READ_TIMEOUT")
        val writeTimeout = request.header("WRITE_TIMEOUT")
        if (!connectTimeout.isNullOrEmpty()) {
            NetworkTimeouts.connectTimeout = connectTimeout.toInt()
        }
        if (!readTimeout.isNullOrEmpty()) {
            NetworkTimeouts.readTimeout = readTimeout.toInt()
        }
        if (!writeTimeout.isNullOrEmpty()) {
            NetworkTimeouts.writeTimeout = writeTimeout.toInt()
        }
    }

    /**
     * This is a substring test, so any URL that contains the BASE_URL resource matches.
     */
    private fun isBaseUrlRequest(chain: Interceptor.Chain): Boolean {
        return chain.request().url.toString().contains(appContext.getString(R.string.BASE_URL))
    }

    private fun needsTokenRefresh(): Boolean {
        return filterRepository.value.getApiToken().isEmpty() || filterRepository.value.getApiTokenExpiration() < System.currentTimeMillis() || filterRepository.value.getApiToken().length < 40
    }

    private fun isFindawayRequest(chain: Interceptor.Chain): Boolean {
        return chain.request().url.toString().contains("findawayworld")
    }

    /**
     * Unlike isLoginEndpoint, this also requires a chain and the app to be in the foreground.
     */
    private fun isLoginRequest(chain: Interceptor.Chain?): Boolean {
        return chain != null && (chain.request().url.toString().contains("/opac/api/v2/login") && VelvitroApp.isForeground())
    }

    private fun isLoginEndpoint(request: Request): Boolean {
        return request.url.toString().contains("/opac/api/v2/login")
                || request.url.toString().contains("/opac/api/v2/login/sso")
                || request.url.toString().contains("/opac/api/v2/login/oauth")
    }

    /**
     * Signs the user in through the OAuth2 external login with the stored refresh token. The
     * client parameter is "app" when the customClientId resource is empty, and "and" otherwise.
     * The call runs on a bare OkHttpClient, so this interceptor does not process it. On 200 it
     * stores the returned session and cookies and returns true; any other status goes to
     * handleErrorResponse, which always throws.
     */
    @Throws(IOException::class)
    private fun requestExternalLogin(response: Response?, chain: Interceptor.Chain): Boolean {
        val clientConfig = appContext.getString(R.string.customClientId)
        val loginEndpoint = (baseUrl(chain.request())
                + "/opac/api/v2/login/external?type=OAUTH2"
                + "&client=" + if (clientConfig.isEmpty()) "app" else "and")

        val requestBuilder = Request.Builder()
        requestBuilder.url(loginEndpoint)
        requestBuilder.header("Authorization", "Bearer " + filterRepository.value.getAccessToken())

        val requestBody = JSONObject()
        try {
            // org.json drops a key that is put with a null value, so without a stored session the
            // body is an empty object.
            requestBody.put("refresh", filterRepository.value.getLoginSession()?.refreshToken)
        } catch (e: JSONException) { }
        requestBuilder.post(RequestBody.create(JSON, requestBody.toString()))

        val request = requestBuilder.build()

        val externalLoginResponse = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request))
        if (externalLoginResponse.code == HTTP_OK) {
            val sessionData = externalLoginResponse.body!!
            val session = Gson().fromJson(sessionData.string(), ExternalLoginResponse::class.java)
            filterRepository.value.setLoginSession(session.loginSession)
            handleResponseCookies(externalLoginResponse).close()
            return true
        } else {
            handleErrorResponse(externalLoginResponse, response)
        }
        return false
    }

    /**
     * Posts the library id, user id and password to BASE_URL plus "auth/v3". Only a 200 updates
     * the API token and its expiration; otherwise the old values stay, and they are what the
     * Api-Token header then carries.
     */
    private fun requestAuthToken() {
        val tokenEndpoint = "${appContext.getString(R.string.BASE_URL)}auth/v3"
        val requestBuilder = Request.Builder()
        requestBuilder.url(tokenEndpoint)

        val requestBody = JSONObject()
        try {
            requestBody
                .put("libraryId", filterRepository.value.getLibraryId())
                .put("userId", filterRepository.value.getUserId())
                .put("password", String(filterRepository.value.getPassword()))
        } catch (e: JSONException) {
        }

        val body = RequestBody.create(JSON, requestBody.toString())
        requestBuilder.post(body)

        val request = requestBuilder.build()

        val tokenResponse = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request))
        if (tokenResponse.code == HTTP_OK) {
            val tokenData = tokenResponse.body!!
            val tokenResponseData = Gson().fromJson(tokenData.string(), TokenResponse::class.java)
            filterRepository.value.setApiToken(tokenResponseData.token)
            filterRepository.value.setApiTokenExpiration(tokenResponseData.expiration)
        }
        // The response is closed on both outcomes; on success its body was already read above.
        tokenResponse.close()
    }

    // Fetches a client-credentials token, then replays the pending login or retries the request.
    @Throws(IOException::class)
    private fun refreshAccessToken(chain: Interceptor.Chain, response: Response?): Response? {
        // Concurrent callers wait here, and a caller that arrives after a successful fetch takes
        // the else branch and reuses the stored token.
        oauthTokenLock.lock()
        try {
            if (!tokenFetched) {
                val tokenEndpoint = "${baseUrl(chain.request())}/opac/api/v2/token"
                val requestBuilder = Request.Builder()
                requestBuilder.url(tokenEndpoint)
                // The stored client credentials string is sent as the whole Authorization value,
                // with no scheme added here.
                requestBuilder.header("Authorization", filterRepository.value.getClientCredentials())
                requestBuilder.header("Content-Type", "application/x-www-form-urlencoded")
                requestBuilder.header("api-version", APP_API_VERSION)
                requestBuilder.header("app-build", APP_BUILD)

                val requestBody = FormBody.Builder()
                    .add("grant_type", "client_credentials")
                    .build()

                requestBuilder.post(requestBody)
                val request = requestBuilder.build()

                AppLogger.logRequest(request)

                val apiResponse = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request))

                AppLogger.logResponse(apiResponse)
                if (apiResponse.code == HttpURLConnection.HTTP_OK) {
                    try {
                        val token = Gson().fromJson(apiResponse.body!!.string(), OtkTokenResponse::class.java)
                        apiResponse.close()
                        filterRepository.value.setAccessToken(token.token)
                        // expiresIn is in seconds; for example, 3600 gives an expiry of now plus
                        // 3,600,000 ms.
                        filterRepository.value.setAccessTokenExpiration(System.currentTimeMillis() + token.expiresIn * 1000)

                        // For OAuth SSO libraries when the app is not active, the session comes
                        // from the external login instead of replaying loginRequest.
                        if (isOauthSso() && !VelvitroApp.isActive()) {
                            if (!requestExternalLogin(response, chain)) {
                                return response
                            }
                            // A null failed response means the caller only needed the stored
                            // token; otherwise intercept runs the original request again with the
                            // new credentials.
                            return if (response == null) null else intercept(chain)
                        }

                        // A captured login request is replayed with fresh headers before the
                        // original request, when it already failed, runs again through intercept.
                        loginRequest?.let { currentRequest ->
                            val requestBuilder = currentRequest.newBuilder()
                            addAuthHeaders(chain, requestBuilder, response)
                            val repeatedResponse = chain.proceed(requestBuilder.build())
                            AppLogger.logResponse(repeatedResponse)
                            if (!repeatedResponse.isSuccessful) {
                                handleErrorResponse(repeatedResponse, response)
                                repeatedResponse.close()
                                return response
                            }
                            handleResponseCookies(repeatedResponse).close()
                            return if (response == null) null else intercept(chain)
                        } ?: run {
                            // With no login to replay, a refresh made while the app is neither in
                            // the foreground nor active counts as a failure; handleErrorResponse
                            // throws here.
                            if (!VelvitroApp.isForeground() && !VelvitroApp.isActive()) {
                                handleErrorResponse(apiResponse, response)
                                return response
                            }
                        }
                        tokenFetched = true
                        return if (response == null) null else intercept(chain)
                    } catch (e: Exception) {
                        AppLogger.log("LoginError Token", e.localizedMessage)
                        if (e is ResponseException) {
                            response?.close()
                            throw e
                        }
                    }
                }
                // Non-200 token responses also end here, and the return is not reached because
                // handleErrorResponse always throws.
                handleErrorResponse(apiResponse, response)
                return response
            } else {
                // Another call already fetched a token, so the current request is signed with the
                // stored values and proceeded.
                tokenFetched = true
                val requestBuilder = chain.request().newBuilder()
                addAuthHeaders(chain, requestBuilder, response)
                return chain.proceed(requestBuilder.build())
            }
        } finally {
            tokenFetched = true
            oauthTokenLock.unlock()
        }
    }

    /**
     * Refreshes the OAuth session. The refresh token travels in the query string, and the body is
     * an empty JSON object with no media type. A success with a non-empty refresh token replaces
     * the session. Otherwise the session is cleared, the user may be deactivated, and an exception
     * is thrown. A 400 or a body containing "KRS" clears the session; a KRS body becomes
     * KRSResponseException with its message, a plain 400 becomes IOException, and any other
     * failure becomes ResponseException carrying the body.
     */
    @Throws(IOException::class)
    private fun requestRefreshToken(refreshToken: String, request: Request) {
        AppLogger.log("RequestRefreshToken", "Request")
        val refreshTokenEndpoint = (baseUrl(request) +
                "/opac/api/v2/login/external/refresh" +
                "?client=app" +
                "&refresh_token=$refreshToken")

        val requestBuilder = Request.Builder()
        requestBuilder.url(refreshTokenEndpoint)

        requestBuilder.header("Cookie", cookieRepository.value.getCookies())
        requestBuilder.header("Authorization", "Bearer " + filterRepository.value.getAccessToken())
        requestBuilder.header("api-version", APP_API_VERSION)
        requestBuilder.header("app-build", APP_BUILD)

        val requestBody = JSONObject()
        requestBuilder.post(RequestBody.create(null, requestBody.toString()))
        val finalRequest = requestBuilder.build()

        val response = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(finalRequest))
        if (response.isSuccessful) {
            AppLogger.log("RequestRefreshToken", "Success")
            val refreshResponse: LoginSession = Gson().fromJson(response.body!!.string(), LoginSession::class.java)
            if (!refreshResponse.refreshToken.isNullOrEmpty()) {
                filterRepository.value.setLoginSession(refreshResponse)
            } else {
                AppLogger.log("RequestRefreshToken", "Refresh NULL")
                filterRepository.value.setLoginSession(null)
                deactivateUser(appContext, appContext.getString(R.string.KB_LOGIN_ERROR_KRS3), false)
                throw ResponseException(appContext.getString(R.string.KB_LOGIN_ERROR_KRS3), "")
            }
        } else {
            val errorBody = response.body!!.string()
            AppLogger.log("RequestRefreshToken", "Error -> $errorBody")
            if (response.code == HttpURLConnection.HTTP_BAD_REQUEST || errorBody.contains("KRS")) {
                filterRepository.value.setLoginSession(null)
                if(errorBody.contains("KRS")) {
                    val errorResponse = Gson().fromJson(
                        errorBody,
                        ErrorResponse::class.java
                    )
                    // The apply block runs deactivateUser with the exception's message before the
                    // throw.
                    throw KRSResponseException(errorResponse).apply {
                        deactivateUser(appContext, this@apply.localizedMessage, false)
                    }
                }
                deactivateUser(appContext, null, false)
                throw IOException()
            }
            throw ResponseException(errorBody, errorBody)
        }
    }

    /**
     * Configuration calls count only when the needSSOLoginAtOpening resource is false.
     */
    private fun isConfigurationRequest(request: Request): Boolean {
        return !appContext.resources.getBoolean(R.bool.needSSOLoginAtOpening) && request.url.toString().contains("/opac/api/v2/configuration")
    }

    /**
     * Always throws. It logs the parsed error body, drops the captured login, disables login
     * retries and closes both responses; in the background it also deactivates the user with a
     * dialog. The catch clause repeats this cleanup for errors raised during parsing, and turns
     * anything other than ResponseException into a plain IOException.
     */
    private fun handleErrorResponse(response: Response?, previousResponse: Response?) {
        try {
            val errorMessage = ErrorMessageParser.parse(response?.body?.string())
            AppLogger.logError(Throwable(errorMessage))
            loginRequest = null
            loginEnabled = false
            previousResponse?.close()
            response?.close()

            if (!VelvitroApp.isForeground())
                deactivateUser(appContext, errorMessage, true)

            throw ResponseException(response)
        } catch (e: Exception) {
            loginRequest = null
            loginEnabled = false
            previousResponse?.close()
            response?.close()
            if(e is ResponseException) throw e else throw IOException()
        }
    }

    /**
     * The header value is not parsed; any non-empty date header records the device's current time.
     */
    private fun syncServerTime(dateHeaderValue: String) {
        if (dateHeaderValue.isNotEmpty()) {
            ServerClock.setLastSyncTime(Date().time)
        }
    }

    /**
     * Adds headers, proceeds, and sorts the outcome into redirect, 401 retry, error or success;
     * exceptions are normalized in the catch clause at the end.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        applyTimeouts(request)
        responseFailed = false
        AppLogger.logRequest(request)
        val requestBuilder = request.newBuilder()
        try {
            // Any URL containing /token goes out with only the headers its caller set.
            if (!chain.request().url.toString().contains("/token"))
                addAuthHeaders(chain, requestBuilder, null)

            var response: Response = chain.proceed(requestBuilder.build())
            AppLogger.logResponse(response)

            // Redirects are rebuilt from the original chain request, so they carry only headers
            // the caller set, and they run on a bare client, skipping the cookie handling below.
            if (response.code == 307 || response.code == 301) {
                val location = response.header("Location")
                response.close()
                val requestBuilder = chain.request().newBuilder()
                // A relative Location is resolved against the request URL; if it cannot be
                // resolved, the raw value is used.
                requestBuilder.url(chain.request().url.resolve(location!!)?.toString() ?: location)
                val redirectUrl = requestBuilder.build().url
                val originalUrl = chain.request().url
                if (redirectUrl.host != originalUrl.host || redirectUrl.scheme != originalUrl.scheme || redirectUrl.port != originalUrl.port) {
                    requestBuilder.removeHeader("Authorization")
                    requestBuilder.removeHeader("Cookie")
                    requestBuilder.removeHeader("Api-Token")
                    requestBuilder.removeHeader("Api-Key")
                    requestBuilder.removeHeader("OAuth-Token")
                }
                val requestFind = requestBuilder.build()
                return FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(requestFind))
            }
            if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                val error: String
                try{
                    // peekBody leaves the body unread, so the response stays usable if no
                    // exception is thrown here.
                    error = response.peekBody(Long.MAX_VALUE).string()
                    if (error.contains("KRS") || isLoginRequest(chain)) {
                        response.close()
                        throw IOException(error)
                    }
                } catch (ignored: IllegalStateException) {

                }

                // A non-null failed response makes refreshAccessToken return a fresh response from
                // intercept or throw; if it returns the same object, that object must not be
                // closed here.
                if (isOpacApiRequest(chain) && loginEnabled && !isLoginRequest(chain)) {
                    tokenFetched = false
                    val failedResponse = response
                    response = refreshAccessToken(chain, failedResponse)!!
                    if (response !== failedResponse) failedResponse.close()
                }
            } else if (!response.isSuccessful && !isLoginEndpoint(chain.request())) {
                AppLogger.log(AuthInterceptor::class.java.name, "${response.code} -> ${chain.request().method} : ${URLDecoder.decode(chain.request().url.toString(), "UTF-8")}")
                responseFailed = true
                throw ResponseException(response)
            }

            val url = chain.request().url.toString()
            val method = chain.request().method
            // After a registration is deleted, the captured login must not be replayed.
            if (url.contains("/registrations") && method.contains("DELETE")) {
                loginRequest = null
            }
            AppLogger.log(AuthInterceptor::class.java.name, "${response.code} -> ${chain.request().method} : ${URLDecoder.decode(chain.request().url.toString(), "UTF-8")}")
            return handleResponseCookies(response)
        } catch (e: Exception) {
            AppLogger.log(AuthInterceptor::class.java.name, "Exception -> ${chain.request().method} : ${URLDecoder.decode(chain.request().url.toString(), "UTF-8")}")
            // These pass through unchanged; other exceptions that have a message are wrapped in
            // ResponseException, and any without one are rethrown.
            if (e is ResponseException || e is KRSResponseException || isLoginRequest(chain)) {
                throw e
            }
            if (e.localizedMessage != null && e.message != null) {
                throw ResponseException(e.localizedMessage, e.message)
            }
            throw e
        }
    }

    private fun baseUrl(request: Request): String {
        return "${request.url.scheme}://${request.url.host}:${request.url.port}"
    }

    private fun isOpacApiRequest(chain: Interceptor.Chain): Boolean {
        return chain.request().url.toString().contains("/opac/api/v2")
    }

    /**
     * Expiration is epoch milliseconds, as set in refreshAccessToken.
     */
    private fun isAccessExpired(): Boolean {
        return filterRepository.value.getAccessTokenExpiration() < System.currentTimeMillis()
    }


    private fun hasOAuthHeader(chain: Interceptor.Chain): Boolean {
        return chain.request().header("OAuth-Token") != null
    }
    private fun isOauthSso(): Boolean {
        // The library counts as OAuth SSO when its configuration has an sso entry whose type
        // contains "OAUTH".
        return  (filterRepository.value.getLibraryConfiguration().sso != null && filterRepository.value.getLibraryConfiguration().sso!!.type.contains("OAUTH"))
    }
}
