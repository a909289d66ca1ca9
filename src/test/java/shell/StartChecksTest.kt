/*
 * Covers what MainActivity does as it starts and how intents reach it: deep links, notification
 * actions and foreground or background broadcasts. Activities are built with Robolectric, and
 * anything they start is read from the shadow's started-intent queue, which started() drains in
 * order. Dialogs are found through ShadowDialog, filtered to those still showing. Server state is
 * set or read through the stub's login, loans and shell parts, and local session state through
 * Koin's SessionGateway. After each test, calls in flight are waited on before the server stops.
 */
package shell

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import es.velvitro.paulchartres.R
import logintest.awaitCallsDone
import logintest.awaitMain
import logintest.awaitStarted
import logintest.logInThroughTheLoginScreen
import notification.NotificationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.FilterRepository
import session.SessionGateway
import stubserver.StubServer
import stubserver.StubShelf
import stubserver.login
import stubserver.loans
import stubserver.shell
import testing.MainScreen
import testing.visibleViews
import usecase.SendPendingStatisticsUseCase
import velvitro.reader_kotlin.ui.changePass.view.ChangePassActivity
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity
import velvitro.reader_kotlin.ui.splash.views.SplashActivity

/** What the main screen checks as it starts, and the links and notifications that open it. */
@RunWith(RobolectricTestRunner::class)
class StartChecksTest {

    private val server = StubServer().start()

    @After
    fun stop() {
        // Calls in flight are awaited first, so none reach a server that is already stopped.
        awaitCallsDone()
        server.stop()
    }

    /**
     * Looked up through Koin on every call, so it reflects whatever the session holds at that
     * moment.
     */
    private fun session() = KoinJavaComponent.get<SessionGateway>(SessionGateway::class.java)

    /**
     * Without an argument, MainActivity starts from a plain intent, as on a later launch with the
     * session already stored.
     */
    private fun startMain(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Drains every queued started intent and returns their class names in order. The intents are
     * used up, so a second call sees only newer starts.
     */
    private fun started(from: MainActivity) =
        generateSequence { shadowOf(from).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    /**
     * ShadowDialog also lists dismissed dialogs, so only those still showing are kept.
     */
    private fun showing() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The dialog showing that text. */
    private fun saying(text: String) =
        showing().firstOrNull { dialog -> visibleViews(dialog.window!!.decorView, TextView::class.java).any { it.text.toString() == text } }

    /**
     * Null when the activity has added no fragment with that tag.
     */
    private fun whatsNew(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("WhatsNewDialog") as DialogFragment?

    @Test
    fun theStartShowsWhatsNewThenTheOnboardingThenTheIntroductionEachUntilSeen() {
        val main = startMain(logInThroughTheLoginScreen())
        // Waits until the introduction flag is stored and an AlertDialog is showing, the last
        // steps of the first start.
        awaitMain { session().getIntroduction() != null && showing().any { it is AlertDialog } }
        val dialogs = showing()
        // Dialogs are listed in the order they were shown, so a lower index means What's new came
        // before the introduction's alert.
        assertTrue(dialogs.indexOf(whatsNew(main)!!.dialog) < dialogs.indexOfFirst { it is AlertDialog })
        assertEquals(listOf(OnboardingActivity::class.java.name), started(main))
        // The stub server must have been told which release's novelties were seen.
        assertEquals("5.0.10", server.shell.seenNovelties)
        // All dialogs are dismissed so that the second start's checks see only what it shows.
        dialogs.forEach { it.dismiss() }

        // The next start: the novelties and the introduction have been seen; the onboarding waits for its answers.
        val again = startMain()
        // An activity start marks the second start as done; the assertions then check that nothing
        // else appeared.
        awaitMain { started(again).isNotEmpty() }
        assertNull(whatsNew(again))
        assertTrue(showing().none { it is AlertDialog })
    }

    @Test
    fun aPasswordThatMustChangeComesBeforeEveryOtherScreenUntilItIsChanged() {
        // The flag is set on the stub before login, so the login's answer carries it.
        server.login.libraries.first().mustChangePassword = true
        val main = startMain(logInThroughTheLoginScreen())
        var opened = listOf<String>()
        // The list is kept in opened because started() drains the queue and cannot be read twice.
        awaitMain { started(main).also { opened = it }.isNotEmpty() }
        assertEquals(listOf(ChangePassActivity::class.java.name), opened)
        // Neither What's new nor the introduction ran before the password change.
        assertNull(whatsNew(main))
        assertNull(session().getIntroduction())

        // The screen is built directly, as the started intent carries nothing the test needs.
        val change = Robolectric.buildActivity(ChangePassActivity::class.java).setup().get()
        for ((field, text) in listOf(R.id.editCurrentPassword to "1234", R.id.editNewPassword to "reading42", R.id.editConfirmNewPassword to "reading42")) {
            change.requireViewById<EditText>(field).setText(text)
        }
        change.requireViewById<View>(R.id.buttonSave).performClick()
        awaitMain { showing().any { it is AlertDialog } }
        (showing().last() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitMain { change.isFinishing }
        // The next login goes on to the main screen's own start.
        val next = startMain(logInThroughTheLoginScreen(password = "reading42"))
        awaitMain { started(next).also { opened = it }.isNotEmpty() }
        assertEquals(listOf(OnboardingActivity::class.java.name), opened)
    }

    @Test
    fun aReaderWithoutLoansStartsOnTheCatalog() {
        // Gives the reader's user id an empty shelf on the stub, so no loans come back.
        server.login.users.first { it.login == "reader" }.let { server.loans.shelves[it.id] = StubShelf() }
        val main = startMain(logInThroughTheLoginScreen())
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main2)!!
        awaitMain { host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName == "CatalogFragment" }
    }

    @Test
    fun aDeviceUnlinkedElsewhereIsToldAndTheReaderLogsInAgain() {
        val app = MainScreen()
        // Every activation is marked inactive on the server, as if the device were unlinked
        // elsewhere.
        server.login.activations.forEach { it["active"] = false }
        // The foreground broadcast makes the main screen check its activation again.
        app.main.sendBroadcast(Intent("velvitro.action.foreground"))  // back in the foreground
        val message = app.main.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_DEVICE_UNLINKED)
        var dialog: android.app.Dialog? = null
        // The dialog is kept through also, because the block must return a Boolean to awaitMain.
        awaitMain { saying(message)?.also { dialog = it } != null }
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming sends the reader to the splash, and the stored user id is cleared to empty.
        assertEquals(SplashActivity::class.java.name, awaitStarted(app.main).component!!.className)
        assertEquals("", session().getUserId())
    }

    @Test
    fun linksOpenARecordAListAndACatalogAndALogoutLinkEndsTheSession() {
        val app = MainScreen()
        fun follow(link: String, screen: String) {
            // Each link arrives as a new ACTION_VIEW intent, as a link tapped outside the app
            // would.
            app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            // The main screen sends itself the destination's intent, which comes back to it.
            app.controller.newIntent(awaitStarted(app.main))
            awaitMain { app.shown() == screen }
        }
        follow("velvitro://record/3", "RecordFragment")
        follow("velvitro://app/list/12", "UserListsFragment")
        follow("velvitro://search?collectionId=5", "SearchResultFragment")

        // The logout link must deactivate every activation and leave the session invalid.
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("velvitro://logout")))
        assertEquals(SplashActivity::class.java.name, awaitStarted(app.main).component!!.className)
        assertTrue(server.login.activations.none { it["active"] == true })
        assertFalse(session().isSessionValid())
    }

    @Test
    fun aReaderWithLoansStartsOnTheBookshelfAndNotificationsOpenTheInboxOrTellOfAnUnlinkedDevice() {
        val app = MainScreen()
        // The default stub reader has loans, so the start lands on the bookshelf.
        awaitMain { app.shown() == "BookshelfFragment" }
        // A notification action is delivered as a new intent whose action names the notification
        // type.
        app.controller.newIntent(Intent(NotificationType.NOTIFICATION_HOLD.actionValue))
        awaitMain { app.shown() == "NotificationFragment" }
        app.controller.newIntent(Intent(NotificationType.NOTIFICATION_UNLINKED.actionValue))
        val message = app.main.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_DEVICE_UNLINKED)
        awaitMain { saying(message) != null }
    }

    @Test
    fun queuedStatisticsAreSentWhenTheAppGoesToTheBackground() {
        val app = MainScreen()
        val store = KoinJavaComponent.get<FilterRepository>(FilterRepository::class.java)
        // pages is written as a Double so the map can equal the one the stub keeps after parsing
        // the JSON.
        val queued = listOf(mapOf("recordId" to "3", "pages" to 12.0))
        // The queue is stored as JSON under the use case's key, where it waits to be sent.
        store.putString(SendPendingStatisticsUseCase.PENDING_STATISTICS, Gson().toJson(queued))
        // The background broadcast is what sends the queue.
        app.main.sendBroadcast(Intent("velvitro.action.background"))
        // The stub keeps the statistics by user id, so the list must arrive unchanged for the
        // logged-in reader.
        awaitMain { server.shell.statistics[session().getUserId()] == queued }
        // The queue is emptied once the server's answer is back.
        awaitMain { store.getString(SendPendingStatisticsUseCase.PENDING_STATISTICS) == "" }
    }
}
