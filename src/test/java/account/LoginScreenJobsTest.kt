/*
 * Each test starts the StubServer, builds AuthenticationActivity through an ActivityController,
 * takes its LoginViewModel from Koin, waits for the library list, picks the first library and
 * waits for its login options. From there the tests tap buttons with tap, which first waits for
 * the button to show, or call the view model directly, then follow the intent the screen starts by
 * building the next activity from it. Some tests change server.login (options, flags, activations)
 * and select a library again so the new setup is loaded. Results are checked on the screens and
 * against the users, mails and activations the server holds.
 */
package account

import about.AboutFragment
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import logintest.awaitMain
import logintest.awaitStarted
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import stubserver.login
import velvitro.reader.signUp.view.SignUpActivity
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel
import velvitro.reader_kotlin.ui.authentication.login.SelectLibraryFragment
import velvitro.reader_kotlin.ui.changepassword.views.ChangePasswordFragment
import velvitro.reader_kotlin.ui.devicesmanagement.view.DeactivateActivity
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.recoverPassword.views.RecoverPasswordActivity

/** What the login screen offers beside logging in, once the library is chosen. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenJobsTest {

    private val server = StubServer().start()
    /**
     * Kept so tests can recreate the activity or hand it a new intent; login is reassigned when
     * the activity is recreated.
     */
    private lateinit var controller: ActivityController<AuthenticationActivity>
    private lateinit var login: AuthenticationActivity

    @Before
    fun chooseTheLibrary() {
        val app = RuntimeEnvironment.getApplication()
        // Set before the activity is built, so the screen finds a device id from its first start.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        controller = Robolectric.buildActivity(AuthenticationActivity::class.java).setup()
        login = controller.get()
        val viewModel = login.getViewModel<LoginViewModel>()
        awaitMain { viewModel.state.value.libraries.isNotEmpty() }
        // Login options load only after a library is chosen, so the setup waits for them before
        // any test taps.
        viewModel.selectLibrary(0)
        awaitMain { viewModel.state.value.loginOptions.isNotEmpty() }
    }

    @After
    fun stop() = server.stop()

    private fun tap(id: Int) {
        // findViewById may return null until the fragment's view exists, so the wait covers both a
        // missing view and a hidden one.
        awaitMain { login.findViewById<View>(id)?.visibility == View.VISIBLE }
        login.findViewById<View>(id)!!.performClick()
    }

    @Test
    fun aReaderWhoForgotThePasswordGetsAMail() {
        tap(R.id.forgotPasswordButton)
        val next = awaitStarted(login)
        val recover = Robolectric.buildActivity(RecoverPasswordActivity::class.java, next).setup().get()
        val message = recover.requireViewById<TextView>(R.id.messageText)
        recover.requireViewById<View>(R.id.sendButton).performClick()
        // Sending with no user typed shows the local empty-field message without a server answer.
        awaitMain { message.text == recover.getString(R.string.RECOVER_PASSWORD_EMPTY) }

        recover.requireViewById<EditText>(R.id.userEditText).setText("nobody")
        recover.requireViewById<View>(R.id.sendButton).performClick()
        // An unknown user gets the server's refusal text in the same message view.
        awaitMain { message.text.contains("No reader") }

        recover.requireViewById<EditText>(R.id.userEditText).setText("reader")
        recover.requireViewById<View>(R.id.sendButton).performClick()
        awaitMain { message.text.startsWith("We have sent you an email") }
        // A known user triggers exactly one mail, to the reader's stored address.
        assertEquals(listOf("ada@example.org"), server.login.mails)
    }

    @Test
    fun theGuestLoginOpensItsOwnLoginForm() {
        tap(R.id.guestLoginButton)
        awaitMain { login.supportFragmentManager.backStackEntryCount == 1 }
        // The guest form is pushed as the only back stack entry, under the name GUEST_LOGIN.
        assertEquals("GUEST_LOGIN", login.supportFragmentManager.getBackStackEntryAt(0).name)
        assertTrue(login.supportFragmentManager.fragments.any { it.javaClass.simpleName == "LoginFragment" && it.isResumed })
    }

    @Test
    fun aNewReaderSignsUpFromTheLoginScreen() {
        tap(R.id.signUpButton)
        val next = awaitStarted(login)
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, next).setup().get()
        val list = signUp.requireViewById<RecyclerView>(R.id.fieldsList)
        // One row per field the server defines; rows are filled only after they all exist.
        awaitMain { list.adapter!!.itemCount == server.login.signUpFields.size }
        // Values for positions 0 to 3; position 2 is the password row, which also holds the
        // confirmation field.
        val typed = listOf("New Reader", "new@example.org", "abcd1234", "28001")
        typed.forEachIndexed { position, text ->
            list.scrollToPosition(position)
            // A row has a view holder only once it is scrolled in and bound.
            awaitMain { list.findViewHolderForAdapterPosition(position) != null }
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            row.requireViewById<EditText>(R.id.edit_input).setText(text)
            if (position == 2) {
                // A confirmation that differs only in letter case is not the same password.
                val confirmation = row.requireViewById<EditText>(R.id.edit_input_valid)
                // For example "abcd1234" against "ABCD1234": the comparison is case-sensitive, so
                // the mismatch error shows.
                confirmation.setText(text.uppercase())
                assertEquals(signUp.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH), confirmation.error?.toString())
                confirmation.setText(text)
            }
        }
        // The postal code's lookup fills in the city.
        list.scrollToPosition(4)
        // The postal code typed at position 3 leads to the city at position 4; the test waits for
        // the lookup's answer to fill it.
        awaitMain { list.findViewHolderForAdapterPosition(4)?.itemView?.requireViewById<EditText>(R.id.edit_input)?.text.toString() == "Madrid" }

        signUp.requireViewById<View>(R.id.signUpButton).performClick()
        awaitMain { signUp.requireViewById<View>(R.id.codeLayout).visibility == View.VISIBLE }
        // The server keeps, for each pending email, a pair whose first value is the code it sent;
        // getValue fails if the email was never registered.
        signUp.requireViewById<EditText>(R.id.codeEditText).setText(server.login.pendingSignUps.getValue("new@example.org").first)
        signUp.requireViewById<View>(R.id.validateButton).performClick()
        awaitMain { signUp.isFinishing }
        assertTrue(server.login.users.any { it.email == "new@example.org" && it.password == "abcd1234" })
    }

    @Test
    fun aReaderWithTooManyDevicesFreesOneAndLogsIn() {
        val reader = server.login.users.first { it.login == "reader" }
        // Two active activations for the reader on the first library's client, under device ids a
        // and b; with them stored, the login is answered with the dialog awaited below.
        for (device in listOf("a", "b")) server.login.activations += mutableMapOf(
            "id" to "act-$device", "deviceName" to "Phone $device", "clientCode" to server.login.libraries[0].clientId,
            "userId" to reader.id, "deviceModel" to "Model", "active" to true, "deviceId" to device,
        )
        val viewModel = login.getViewModel<LoginViewModel>()
        // Credentials go straight into the view model, skipping typing into the form.
        viewModel.userText.value = "reader"
        viewModel.passwordText.value = "1234"
        viewModel.onLoginClick()
        // The reader is told, and taking note opens the account's devices.
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var next = awaitStarted(login)
        val devices = Robolectric.buildActivity(DeactivateActivity::class.java, next).setup().get()
        val list = devices.requireViewById<RecyclerView>(R.id.recyclerView)
        // Both the adapter count and the attached children are awaited, since getChildAt needs the
        // rows laid out.
        awaitMain { list.adapter?.itemCount == 2 && list.childCount == 2 }
        list.getChildAt(0).requireViewById<View>(R.id.deactivateButton).performClick()
        awaitMain { list.adapter?.itemCount == 1 }
        // The first row is device a, and deactivating it sets its activation to inactive on the
        // server.
        assertEquals(false, server.login.activations.first { it["deviceId"] == "a" }["active"])

        // The same credentials, still held by the view model, now lead to the main screen.
        viewModel.onLoginClick()
        next = awaitStarted(login)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aLoginWithoutAConnectionSaysSo() {
        val viewModel = login.getViewModel<LoginViewModel>()
        viewModel.userText.value = "reader"
        viewModel.passwordText.value = "1234"
        // Stopped after the credentials are set and before the tap, so only the login request
        // finds no server.
        server.stop()
        tap(R.id.loginButton)
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(login.getString(R.string.ERROR_NO_INTERNET_DETECTED), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun theReaderPicksALoginOptionAndAnotherLibraryFromTheirLists() {
        val viewModel = login.getViewModel<LoginViewModel>()
        // Opens a selection list, filters it by typing, expects exactly one match with the given
        // name, picks it and waits until the list is popped off the back stack.
        fun pick(button: Int, typed: String, name: String) {
            tap(button)
            awaitMain { login.supportFragmentManager.fragments.any { it is SelectLibraryFragment && it.isResumed } }
            login.requireViewById<EditText>(R.id.idEditText).setText(typed)
            val list = login.supportFragmentManager.fragments.first { it is SelectLibraryFragment }.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
            awaitMain { list.adapter?.itemCount == 1 && list.childCount == 1 }
            assertEquals(name, (list.getChildAt(0) as TextView).text)
            list.getChildAt(0).performClick()
            awaitMain { login.supportFragmentManager.backStackEntryCount == 0 }
        }
        pick(R.id.loginOptionsButton, "document", "Identity document")
        // Index 1 in the library's option list is the one the filter left.
        assertEquals(1, viewModel.state.value.selectedOption)

        pick(R.id.librariesButton, "univ", "University Library")
        // The selected library's name is updated asynchronously, so it is awaited.
        awaitMain { viewModel.state.value.selectedLibraryName == "University Library" }
    }

    @Test
    fun aReaderLogsInThroughTheLibrarysSingleSignOn() {
        val viewModel = login.getViewModel<LoginViewModel>()
        // The second library logs in through an external page; its URL must be known before the
        // login button can use it.
        viewModel.selectLibrary(1)
        awaitMain { viewModel._externalLoginUrl.isNotEmpty() }
        tap(R.id.loginButton)
        // The started intent carries the external login address the browser would open.
        var next = awaitStarted(login)
        // The library's page, opened in the browser, sends the reader back to the app with a code.
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(next.data.toString()).build()).execute().header("Location")!!
        // Delivered to the running activity, as a link back into the app would arrive.
        controller.newIntent(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(redirect)))
        next = awaitStarted(login)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Exactly one activation exists, and it belongs to the second user on the server.
        assertEquals(server.login.users[1].id, server.login.activations.single()["userId"])
    }

    @Test
    fun fiveTapsOnTheVersionInAboutOpenTheHiddenLoginForm() {
        tap(R.id.aboutButton)
        awaitMain { login.supportFragmentManager.fragments.any { it is AboutFragment && it.isResumed } }
        val version = login.requireViewById<TextView>(R.id.versionText)
        assertEquals("Version 5.0.10", version.text.toString())
        // Five clicks on the version push the hidden form on top of About, giving two back stack
        // entries.
        repeat(5) { version.performClick() }
        awaitMain { login.supportFragmentManager.backStackEntryCount == 2 }
        assertEquals("hidden_login", login.supportFragmentManager.getBackStackEntryAt(1).name)
        // The hidden form offers neither signing up nor a guest login.
        awaitMain { login.findViewById<View>(R.id.loginButton)?.isShown == true }
        // A button that is absent counts as not shown, since isShown != true also holds for null.
        assertTrue(login.findViewById<View>(R.id.signUpButton)?.isShown != true && login.findViewById<View>(R.id.guestLoginButton)?.isShown != true)
    }

    @Test
    fun theUserTypesOfTheLoginFormAreShownAgainWhenTheScreenIsRecreated() {
        // The first library's only login option now asks for a user type besides barcode and PIN;
        // selecting the library again loads it.
        server.login.libraries.first().loginOptions = listOf(mapOf("key" to "BARCODE_PIN", "name" to "Barcode and PIN", "values" to listOf("BARCODE", "PIN", "USER_TYPE")))
        val viewModel = login.getViewModel<LoginViewModel>()
        viewModel.selectLibrary(0)
        awaitMain { viewModel.state.value.userTypes.isNotEmpty() && (login.findViewById<Spinner>(R.id.userTypeSpinner)?.adapter?.count ?: 0) > 1 }
        // The screen turns: a new form is put in, the view model keeps the user types.
        login = controller.recreate().get()
        // The spinner holds one entry more than the user types, for example 4 entries for 3 types,
        // both before and after the screen is recreated.
        awaitMain { login.findViewById<Spinner>(R.id.userTypeSpinner)?.adapter?.count == viewModel.state.value.userTypes.size + 1 }
    }

    @Test
    fun aPasswordThatMustChangeAtLoginIsChangedWithoutTypingTheCurrentOneAgain() {
        // The library now demands a password change at login, and the reader's terms are marked as
        // not accepted.
        server.login.libraries.first().mustChangePassword = true
        val reader = server.login.users.first { it.login == "reader" }.apply { termsAccepted = false }
        val viewModel = login.getViewModel<LoginViewModel>()
        viewModel.selectLibrary(0)
        // The flag reaches the view model only after the library is selected again, so it is
        // awaited before logging in.
        awaitMain { viewModel._configuration.mustChangePassword }
        viewModel.userText.value = "reader"
        viewModel.passwordText.value = "1234"
        viewModel.onLoginClick()
        awaitMain { login.supportFragmentManager.fragments.any { it is ChangePasswordFragment && it.isResumed } }
        // Only the new password and its confirmation are typed; the current one comes from the
        // login just made.
        login.requireViewById<EditText>(R.id.editNewPassword).setText("reading42")
        login.requireViewById<EditText>(R.id.editConfirmNewPassword).setText("reading42")
        login.requireViewById<View>(R.id.buttonSave).performClick()
        // The new password is stored on the server's user, which the wait reads directly.
        awaitMain { reader.password == "reading42" }
    }
}
