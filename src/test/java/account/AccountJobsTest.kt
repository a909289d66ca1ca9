/*
 * Each test logs a reader in through MainScreen, opens More, taps the account header and waits for
 * UserAccountFragment before it starts. The tests then drive the account screens through two
 * helpers: tapRow finds a menu row by its title, scrolling when needed, and confirm presses the
 * positive button of the newest dialog. Each test then checks what the StubServer recorded under
 * login (sessions, users, passwords, invitations, mails) or what the app wrote to its files. The
 * server is started when the test class is built and stopped after each test.
 */
package account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import logintest.awaitMain
import logintest.awaitStarted
import more.MoreHeaderView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import stubserver.login
import testing.MainScreen
import testing.visibleViews
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity
import velvitro.reader_kotlin.ui.splash.views.SplashActivity
import velvitro.reader_kotlin.ui.user.views.ProfilePictureActivity
import java.io.ByteArrayInputStream
import java.io.File

/** The account screen, reached from More's header after logging in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private val server = StubServer().start()
    private lateinit var app: MainScreen
    /**
     * A getter rather than a stored value, so each use reads app.main again instead of keeping the
     * first activity.
     */
    private val main get() = app.main

    @Before
    fun openTheAccount() {
        app = MainScreen()
        app.openMore()
        // single() fails the setup unless exactly one MoreHeaderView is visible.
        visibleViews(screen(), MoreHeaderView::class.java).single().performClick()
        awaitMain { shown() == "UserAccountFragment" }
    }

    @After
    fun stop() = server.stop()

    private fun shown() = app.shown()
    private fun screen() = app.screen()

    /**
     * title is a string resource id; the row is matched by comparing the TextView's text with the
     * resolved string.
     */
    private fun tapRow(title: Int) {
        val text = main.getString(title)
        val menu = screen().findViewById<RecyclerView>(R.id.recyclerView)!!
        // A missing adapter counts as zero rows, so the wait holds until the menu is both attached
        // and filled.
        awaitMain { (menu.adapter?.itemCount ?: 0) > 0 }
        // The screen shows the first rows; the reader scrolls down to the others.
        val row = (0 until menu.adapter!!.itemCount).firstNotNullOf { position ->
            menu.scrollToPosition(position)
            // After each scroll the test waits for layout, so visibleViews sees the rows that have
            // just been bound; if no position matches, firstNotNullOf throws and the test fails.
            awaitMain { !menu.isLayoutRequested }
            visibleViews(menu, TextView::class.java).firstOrNull { it.text == text }
        }
        row.performClick()
    }

    /**
     * The cast fails if the newest dialog is not an androidx AlertDialog.
     */
    private fun confirm() {
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aReaderLogsOutAndTheAppStartsOverAtTheSplash() {
        // The count is taken before logging out so the check further down is relative: with 1 open
        // session, the server must drop to 0.
        val open = server.login.sessions.size
        tapRow(R.string.LOGOUT_BUTTON)
        confirm()
        // awaitStarted returns the intent that main started, and its component tells which screen
        // comes next.
        var next = awaitStarted(main)
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // The app's session ends on the server too.
        awaitMain { server.login.sessions.size == open - 1 }
        // The session is gone: the splash leads to the login screen.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, next).setup().get()
        next = awaitStarted(splash)
        assertEquals(AuthenticationActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aReaderChangesThePasswordFromTheAccount() {
        tapRow(R.string.USER_CHANGE_PASSWORD)
        awaitMain { shown() == "ChangePasswordFragment" }
        fun type(field: Int, text: String) = screen().findViewById<EditText>(field)!!.setText(text)
        // The current password typed here is the one the reader logs in with elsewhere in these
        // tests.
        type(R.id.editCurrentPassword, "1234")
        // A new password without a digit is flagged on its own field, under its own label.
        type(R.id.editNewPassword, "reading")
        // The new password's error text is the field's own label string, shown on its
        // TextInputLayout, not on the EditText.
        assertEquals(main.getString(R.string.CHANGE_PASSWORD_NEW), screen().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.layoutNewPassword)!!.error.toString())
        type(R.id.editNewPassword, "reading42")
        // The confirmation differs by one digit, so the mismatch error lands on the confirmation
        // field itself.
        type(R.id.editConfirmNewPassword, "reading4")
        assertEquals(main.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH), screen().findViewById<EditText>(R.id.editConfirmNewPassword)!!.error)
        type(R.id.editConfirmNewPassword, "reading42")
        screen().findViewById<android.view.View>(R.id.buttonSave)!!.performClick()
        confirm()
        awaitMain { shown() == "UserAccountFragment" }
        // The change is checked against the stored user on the server, not only on the screen.
        assertEquals("reading42", server.login.users.first { it.login == "reader" }.password)
    }

    @Test
    fun aWrongCurrentPasswordShowsTheLibrarysRefusal() {
        tapRow(R.string.USER_CHANGE_PASSWORD)
        awaitMain { shown() == "ChangePasswordFragment" }
        // 4321 is not the reader's current password, so the server refuses the change.
        for ((field, text) in listOf(R.id.editCurrentPassword to "4321", R.id.editNewPassword to "reading42", R.id.editConfirmNewPassword to "reading42")) {
            screen().findViewById<EditText>(field)!!.setText(text)
        }
        // The previous dialog is kept so the wait below accepts only a new dialog and ignores one
        // left over from before.
        val earlier = ShadowDialog.getLatestDialog()
        screen().findViewById<android.view.View>(R.id.buttonSave)!!.performClick()
        awaitMain { ShadowDialog.getLatestDialog().let { it != earlier && it?.isShowing == true } }
        // The text checked is the server's refusal message, shown inside the dialog.
        assertTrue(visibleViews(ShadowDialog.getLatestDialog().window!!.decorView, TextView::class.java).any { it.text == "The current password is not correct" })
    }

    @Test
    fun aReaderInvitesAGuestFromTheAccount() {
        tapRow(R.string.GUESTS_SECTION_TITLE)
        awaitMain { shown() == "InvitationsFragment" }
        // The empty state must show first, so the reader starts with no guests.
        awaitMain { screen().findViewById<android.view.View>(R.id.emptyState)!!.visibility == android.view.View.VISIBLE }
        screen().findViewById<EditText>(R.id.inviteEmail)!!.setText("guest@example.org")
        screen().findViewById<android.view.View>(R.id.inviteButton)!!.performClick()
        awaitMain { server.login.invitations.isNotEmpty() }
        // Exactly one mail, to the invited address, is recorded by the server.
        assertEquals(listOf("guest@example.org"), server.login.mails)
        awaitMain { visibleViews(screen(), TextView::class.java).any { it.text == "guest@example.org" } }
    }

    /** Picks an option of the photo menu, which opens over the account. */
    private fun pickPhotoOption(title: Int) {
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        val text = visibleViews(ShadowDialog.getLatestDialog().window!!.decorView, TextView::class.java)
            .first { it.text == main.getString(title) }
        // The click listener may sit on a parent of the TextView, so the walk goes up through View
        // parents to the first one that has a listener; first() throws if no parent has one.
        generateSequence<android.view.View>(text) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()
    }

    /** Opens the photo screen from the photo menu and gives it what the camera or gallery answers. */
    private fun takePhoto(option: Int, answer: Intent) {
        tapRow(R.string.USER_EDIT_PHOTO)
        pickPhotoOption(option)
        // The started intent opens ProfilePictureActivity, which asks the camera or gallery for a
        // result.
        val screen = Robolectric.buildActivity(ProfilePictureActivity::class.java, awaitStarted(main)).setup().get()
        val asked = shadowOf(screen).nextStartedActivityForResult
        // Replays the request that the photo screen made, with RESULT_OK and the given answer, as
        // if the other app had replied.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, answer)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aReaderTakesAProfilePhotoFromTheGalleryAndTheCameraAndDeletesIt() {
        // The file the profile photo is stored in under the app's files directory; each step below
        // checks or removes it.
        val photo = File(File(main.filesDir, "Pictures"), "my_self.jpeg")
        val picked = Uri.parse("content://media/external/images/1")
        val bytes = byteArrayOf(1, 2, 3, 4)
        // Robolectric serves these four bytes for the content URI, so the gallery path copies them
        // unchanged into the photo file.
        shadowOf(main.contentResolver).registerInputStream(picked, ByteArrayInputStream(bytes))
        takePhoto(R.string.USER_DATA_PHOTO_GALLERY, Intent().setData(picked))
        assertArrayEquals(bytes, photo.readBytes())

        // The camera answers with an 8×8 bitmap in the data extra; decoding the file and finding
        // width 8 shows that the gallery bytes were replaced by an image.
        val shot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        takePhoto(R.string.USER_DATA_PHOTO_CAMERA, Intent().putExtra("data", shot))
        assertEquals(8, BitmapFactory.decodeFile(photo.path).width)

        tapRow(R.string.USER_EDIT_PHOTO)
        pickPhotoOption(R.string.STRING_CHOOSE_PICTURE_MENU_DELETE)
        // The delete option removes the photo file itself.
        assertFalse(photo.exists())
    }

    @Test
    fun aReaderDeletesTheAccountAndStartsOverAtTheSplash() {
        tapRow(R.string.USER_DELETE_ACCOUNT)
        confirm()
        val next = awaitStarted(main)
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // Deleting the account removes the user from the server, not only the local session.
        assertTrue(server.login.users.none { it.login == "reader" })
    }

    @Test
    fun theAccountShowsTheReadersEmail() {
        awaitMain { screen().findViewById<TextView>(R.id.emailText)!!.text == "ada@example.org" }
    }

    @Test
    fun theVirtualCardShowsTheLibraryTheReaderAndTheCardNumber() {
        tapRow(R.string.STRING_MESSSAGE_LOG_OUT_CARNET)
        awaitMain { shown() == "VirtualCardFragment" }
        val reader = server.login.users.first { it.login == "reader" }
        // All visible TextViews in order: the library's name, the reader's name and the user id
        // the server holds, and nothing else.
        assertEquals(listOf("Central Library", "Ada Reader", reader.id), visibleViews(screen(), TextView::class.java).map { it.text.toString() })
    }

    @Test
    fun aReaderEditsTheProfileAndTheAccountShowsIt() {
        tapRow(R.string.USER_EDIT_DATA)
        awaitMain { shown() == "EditProfileFragment" }
        val name = screen().findViewById<EditText>(R.id.editName)!!
        val email = screen().findViewById<EditText>(R.id.editEmail)!!
        // The form opens filled with the reader's stored name and email.
        assertEquals("Ada Reader" to "ada@example.org", name.text.toString() to email.text.toString())
        name.setText("Ada Lovelace")
        email.setText("ada@lovelace.org")
        screen().findViewById<android.view.View>(R.id.buttonSave)!!.performClick()
        awaitMain { shown() == "UserAccountFragment" }
        val reader = server.login.users.first { it.login == "reader" }
        assertEquals("Ada Lovelace" to "ada@lovelace.org", reader.name to reader.email)
        // Back on the account, the name label updates once the new data arrives, so it is awaited
        // rather than read at once.
        awaitMain { screen().findViewById<TextView>(R.id.nameText)!!.text == "Ada Lovelace" }
        assertEquals("ada@lovelace.org", screen().findViewById<TextView>(R.id.emailText)!!.text.toString())
    }
}
