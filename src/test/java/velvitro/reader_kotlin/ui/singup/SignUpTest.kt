/*
 * Drives sign-up through two view models against the stub server. SignUpViewModel registers a form
 * with the library under the stub host, and ValidateCodeViewModel checks the code sent by mail.
 * The test moves from code sent, to an error for a wrong code, to validation with the right code.
 * That must create a user with the form's email and password. A second registration with the same
 * email must then be refused. Koin is started inside the test and stopped after it, together with
 * the server.
 */
package velvitro.reader_kotlin.ui.singup

import app.signup.ValidationRepository
import di.AppModules
import kotlinx.coroutines.Dispatchers
import logintest.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import signup.RegisterServiceFactory
import stubserver.StubServer
import stubserver.login
import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel

@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    private val server = StubServer().start()
    private val libraryUrl = "${server.login.host}/lib/1"
    /**
     * Keyed by form field id. The test later relies on "3" holding the email and "4" the password.
     */
    private val form = mapOf("1" to "New Reader", "3" to "new@example.org", "4" to "abcd1234")

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun aNewReaderSignsUpAndConfirmsTheMailedCode() {
        AppModules.init(RuntimeEnvironment.getApplication())
        // The register service is built for this one library url.
        val service = RegisterServiceFactory(libraryUrl).createRegisterService()
        val signUp = SignUpViewModel(Dispatchers.Main)
        signUp.register(service, form)
        awaitMain { signUp.state.value is SignUpViewModel.State.CodeSent }
        assertEquals("new@example.org", (signUp.state.value as SignUpViewModel.State.CodeSent).email)

        val validate = ValidateCodeViewModel(Dispatchers.Main, ValidationRepository())
        validate.validate(libraryUrl, "new@example.org", "not the code")
        awaitMain { validate.state.value is ValidateCodeViewModel.State.Error }
        assertEquals("The code is not valid", (validate.state.value as ValidateCodeViewModel.State.Error).message)

        // The stub keeps each pending sign-up by email, with the code as the first value of the
        // pair.
        validate.validate(libraryUrl, "new@example.org", server.login.pendingSignUps.getValue("new@example.org").first)
        awaitMain { validate.state.value == ValidateCodeViewModel.State.Validated }
        assertTrue(server.login.users.any { it.email == "new@example.org" && it.password == "abcd1234" })

        // The same form again, now that the account exists.
        signUp.register(service, form)
        awaitMain { signUp.state.value is SignUpViewModel.State.Error }
        assertEquals("There is already an account with this email", (signUp.state.value as SignUpViewModel.State.Error).message)
    }
}
