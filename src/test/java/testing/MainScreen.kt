package testing

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import challenges.ChallengesTesting
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.velvitro.paulchartres.R
import logintest.awaitMain
import logintest.logInThroughTheLoginScreen
import more.OptionItem
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import velvitro.reader_kotlin.ui.main.MainActivity

/** The main screen as the reader reaches it: online, logged in through the login screen. */
class MainScreen {
    val main: MainActivity
    val host: NavHostFragment

    init {
        ChallengesTesting.online(true)
        main = Robolectric.buildActivity(MainActivity::class.java, logInThroughTheLoginScreen()).setup().get()
        host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main2) as NavHostFragment
        awaitMain { host.childFragmentManager.primaryNavigationFragment != null }
    }

    /** The class name of the screen shown. */
    fun shown() = host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName

    fun screen() = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    /** More, from the bottom bar; the start's permission request is set aside. */
    fun openMore() {
        main.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.more_nav_graph
        awaitMain { shown() == "MoreFragment" }
        while (shadowOf(main).nextStartedActivity != null) Unit
    }

    /** The rows More shows with a click listener (the app's "recommend" row has none), once they stop changing. */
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

    /** Opens More's row of that title. */
    fun openMoreRow(title: Int) = moreRows().first { title(it) == main.getString(title) }.performClick()

    companion object {
        fun title(row: OptionItem) = row.requireViewById<TextView>(R.id.option_title).text.toString()
    }
}
