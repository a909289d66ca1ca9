/*
 * Drives the login use cases through NotificationSourceApi against a freshly started StubServer,
 * with a FakeSession built from a map serving the session gateway and recording the calls it
 * receives. The first test reads only the first emission of the login information and expects the
 * platform's configuration while the session holds none. It then expects the stored configuration
 * to win once one is stored. The second test follows a library's URL to its login options and its
 * single sign-on page, then follows that page's redirect by hand to tie the issued code to a stub
 * user.
 */
package app.login

import app.data.NotificationSourceApi
import config.Configuration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logintest.FakeSession
import logintest.retrofit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.login

@RunWith(RobolectricTestRunner::class)
class LoginInformationTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own started server,
     * which stop() shuts afterwards.
     */
    private val server = StubServer().start()
    private val session = FakeSession(emptyMap())
    private val api = NotificationSourceApi(RuntimeEnvironment.getApplication(), server.retrofit(), session.gateway)

    @After
    fun stop() = server.stop()

    @Test
    fun theLibrariesComeWithThePlatformsConfigurationUntilOneIsStored() = runBlocking {
        val (configuration, libraries) = GetLoginInformationUseCase(api).getLoginInformation().first()
        assertEquals("platform", configuration.domain)
        assertEquals(listOf("Central Library", "University Library"), libraries.map { it.name })
        assertTrue("saveClientLibraries" in session.calls)

        val stored = FakeSession(mapOf("getConfiguration" to Configuration()))
        val storedApi = NotificationSourceApi(RuntimeEnvironment.getApplication(), server.retrofit(), stored.gateway)
        // A session whose map answers getConfiguration with a default Configuration makes that one
        // win, and its domain is null rather than "platform".
        assertEquals(null, GetLoginInformationUseCase(storedApi).getLoginInformation().first().first.domain)
    }

    @Test
    fun aLibrarysOptionsAndItsSingleSignOnPage() = runBlocking {
        // second[1] is the second library of the listing checked above, "University Library".
        val university = GetLoginInformationUseCase(api).getLoginInformation().first().second[1]
        val configuration = GetSessionUseCase(api).getSession(university.url).first()
        assertEquals(listOf("BARCODE_PIN", "DOCUMENT"), configuration.loginOptions.map { it.key })

        val page = GetLoginUrlUseCase(api).getLoginUrl(university, "velvitrologin://callback").first()
        assertTrue(page, page.contains("type=OAUTH2"))
        // Redirects are not followed, so the Location header pointing at the app's callback scheme
        // can be read instead of requested.
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page).build()).execute()
        // The code is whatever follows the callback prefix, and the stub login must have issued it
        // for users[1].
        val code = redirect.header("Location")!!.substringAfter("velvitrologin://callback?code=")
        assertEquals(server.login.users[1], server.login.ssoCodes[code])
    }
}
