package record

import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.navigation.Navigation
import com.google.gson.Gson
import config.Configuration
import di.AppModules
import es.velvitro.paulchartres.R
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.FilterRepository
import session.SessionGateway
import stubserver.StubServer
import velvitro.reader.base.view.AppDatabase
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.record.view.RecordFragment
import velvitro.reader.record.view.RecordInfoFragment
import velvitro.reader_kotlin.ui.main.MainActivity

/**
 * The app's Koin as VelvitroApp starts it, against the stub server, with user u1 of library 1
 * signed in. The record screen is opened the way the main screen opens it: the record graph of the
 * main navigation graph, with the record's id.
 */
class RecordTestApp {
    val server: StubServer = StubServer().start()

    init {
        val app = RuntimeEnvironment.getApplication()
        // The Koin of this test's Application, whatever an earlier test left started.
        stopKoin()
        AppModules.init(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        testing.AppTesting.loggedIn(USER)
        get<FilterRepository>().saveLibrary(ClientLibrary("1", url = "http://library.test"))
        get<SessionGateway>().setConfiguration(Gson().fromJson("{\"reportEnabled\":true}", Configuration::class.java))
        // The record screen keeps the session in a static field, set when an earlier test of this
        // process first loaded it (a process of the app has one session).
        RecordInfoFragment.settings = get()
    }

    val database: AppDatabase get() = get()

    /** The main screen with the record screen of the given record open. */
    fun open(recordId: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main2)
        // The main screen first opens the bookshelf tab, as the patron has loans.
        waitFor { nav.currentDestination?.id == R.id.bookshelfFragment }
        nav.navigate(R.id.record_nav_graph, Bundle().apply { putString("bundle_record_id", recordId) })
        waitFor { activity.findViewById<android.view.View>(R.id.txtTitle) != null }
        return activity
    }

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** The record screen shown in the activity, and its info screen. */
    fun record(activity: MainActivity): RecordFragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main2)!!
            .childFragmentManager.primaryNavigationFragment as RecordFragment

    fun info(activity: MainActivity): RecordInfoFragment =
        record(activity).childFragmentManager.fragments.filterIsInstance<RecordInfoFragment>().first()

    /** Taps the menu item of the record's toolbar. */
    fun menu(activity: MainActivity, itemId: Int) {
        info(activity).onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(itemId))
        waitFor { true }
    }

    /** The dialog shown last, as the app builds its dialogs. */
    fun dialog(): androidx.appcompat.app.AlertDialog =
        org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    fun stop() = server.stop()

    /** Runs the main looper until the condition holds (the calls go to the stub server meanwhile). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(10)
        }
    }

    /** Lets the calls in flight answer. */
    fun idle(millis: Long = 1000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    companion object {
        const val USER = "u1"
    }
}

fun <T : android.view.View> MainActivity.view(id: Int): T = findViewById(id)!!
