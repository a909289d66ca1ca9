package testing

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import challenges.ChallengesTesting
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.velvitro.paulchartres.R
import logintest.awaitCallsDone
import logintest.awaitMain
import logintest.logInThroughTheLoginScreen
import more.OptionItem
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.SessionGateway
import velvitro.reader_kotlin.ui.main.MainActivity

/** The main screen as the reader reaches it: online, logged in through the login screen. */
class MainScreen {
    val main: MainActivity
    val host: NavHostFragment
    val controller: ActivityController<MainActivity>

    init {
        ChallengesTesting.online(true)
        controller = Robolectric.buildActivity(MainActivity::class.java, logInThroughTheLoginScreen()).setup()
        main = controller.get()
        host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main2) as NavHostFragment
        awaitMain { host.childFragmentManager.primaryNavigationFragment != null }
        closeTheStartsScreens()
    }

    /**
     * The start opens what's new, the onboarding and the introduction one after another
     * (MainViewModel); the introduction is the last and is stored as seen. The reader closes them.
     */
    private fun closeTheStartsScreens() {
        val session = KoinJavaComponent.get<SessionGateway>(SessionGateway::class.java)
        awaitMain { session.getIntroduction() != null }
        awaitMain { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        // What's new is a dialog fragment, added when its transaction runs.
        var whatsNew: DialogFragment? = null
        awaitMain { (main.supportFragmentManager.findFragmentByTag("WhatsNewDialog") as DialogFragment?)?.also { whatsNew = it } != null }
        whatsNew!!.dismiss()
        ShadowDialog.getShownDialogs().filter { it is AlertDialog && it.isShowing }.forEach { it.dismiss() }
        while (shadowOf(main).nextStartedActivity != null) Unit  // with the start's permission request
        awaitCallsDone()
    }

    /** The class name of the screen shown. */
    fun shown() = host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName

    fun screen() = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    /** More, from the bottom bar. */
    fun openMore() {
        main.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.more_nav_graph
        awaitMain { shown() == "MoreFragment" }
    }

    /** The rows More shows with a click listener, once they stop changing. */
    fun moreRows(): List<OptionItem> {
        var last = listOf<String>()
        repeat(20) {
            awaitMain { shown() == "MoreFragment" }
            Thread.sleep(300)
            awaitMain { true }
            val rows = visibleViews(screen(), OptionItem::class.java).filter { it.hasOnClickListeners() }
            if (rows.isNotEmpty() && rows.map { title(it) } == last) return rows
            last = rows.map { title(it) }
        }
        error("The rows of More keep changing: $last")
    }

    /** Opens More, then its row of that title, and waits for the row's screen. */
    fun openFromMore(title: Int, screen: String) {
        openMore()
        moreRows().first { title(it) == main.getString(title) }.performClick()
        awaitMain { shown() == screen }
    }

    companion object {
        fun title(row: OptionItem) = row.requireViewById<TextView>(R.id.option_title).text.toString()
    }
}
