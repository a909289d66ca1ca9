package account

import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import es.velvitro.paulchartres.R
import logintest.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.login
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel
import velvitro.reader_kotlin.ui.recoverPassword.views.RecoverPasswordActivity

/** What the login screen offers beside logging in, once the library is chosen. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenJobsTest {

    private val server = StubServer().start()
    private lateinit var login: AuthenticationActivity

    @Before
    fun chooseTheLibrary() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        login = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        val viewModel = login.getViewModel<LoginViewModel>()
        awaitMain { viewModel.state.value.libraries.isNotEmpty() }
        viewModel.selectLibrary(0)
        awaitMain { viewModel.state.value.loginOptions.isNotEmpty() }
    }

    @After
    fun stop() = server.stop()

    private fun tap(id: Int) {
        awaitMain { login.findViewById<View>(id)?.visibility == View.VISIBLE }
        login.findViewById<View>(id)!!.performClick()
    }

    @Test
    fun aReaderWhoForgotThePasswordGetsAMail() {
        tap(R.id.forgotPasswordButton)
        var next: android.content.Intent? = null
        awaitMain { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        val recover = Robolectric.buildActivity(RecoverPasswordActivity::class.java, next).setup().get()
        val message = recover.requireViewById<TextView>(R.id.messageText)
        recover.requireViewById<View>(R.id.sendButton).performClick()
        awaitMain { message.text == recover.getString(R.string.RECOVER_PASSWORD_EMPTY) }

        recover.requireViewById<EditText>(R.id.userEditText).setText("nobody")
        recover.requireViewById<View>(R.id.sendButton).performClick()
        awaitMain { message.text.contains("No reader") }

        recover.requireViewById<EditText>(R.id.userEditText).setText("reader")
        recover.requireViewById<View>(R.id.sendButton).performClick()
        awaitMain { message.text.startsWith("We have sent you an email") }
        assertEquals(listOf("ada@example.org"), server.login.mails)
    }

    @Test
    fun theGuestLoginOpensItsOwnLoginForm() {
        tap(R.id.guestLoginButton)
        awaitMain { login.supportFragmentManager.backStackEntryCount == 1 }
        assertEquals("GUEST_LOGIN", login.supportFragmentManager.getBackStackEntryAt(0).name)
        assertTrue(login.supportFragmentManager.fragments.any { it.javaClass.simpleName == "LoginFragment" && it.isResumed })
    }
}
