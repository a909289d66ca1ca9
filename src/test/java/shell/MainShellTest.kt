package shell

import android.view.View
import android.widget.CheckedTextView
import androidx.navigation.fragment.NavHostFragment
import challenges.ChallengesTesting
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.velvitro.paulchartres.R
import logintest.awaitMain
import logintest.logInThroughTheLoginScreen
import more.OptionItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.login
import stubserver.shell
import testing.visibleViews
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity

/** The main screen after login, reached from the login screen as the reader reaches it. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    private val server = StubServer().start()
    private lateinit var main: MainActivity
    private lateinit var host: NavHostFragment

    @Before
    fun logIn() {
        ChallengesTesting.online(true)
        main = Robolectric.buildActivity(MainActivity::class.java, logInThroughTheLoginScreen()).setup().get()
        host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main2) as NavHostFragment
        awaitMain { host.childFragmentManager.primaryNavigationFragment != null }
    }

    @After
    fun stop() = server.stop()

    private fun shown() = host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName

    @Test
    fun theBottomBarOpensEachTab() {
        val bar = main.requireViewById<BottomNavigationView>(R.id.nav_view)
        val tabs = mapOf(
            R.id.bookshelf_nav_graph to "BookshelfFragment", R.id.search_nav_graph to "SearchViewFragment",
            R.id.more_nav_graph to "MoreFragment", R.id.home_nav_graph to "CatalogFragment",
        )
        for ((tab, screen) in tabs) {
            bar.selectedItemId = tab
            awaitMain { shown() == screen }
        }
    }

    @Test
    fun eachRowOfMoreOpensItsScreen() {
        main.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.more_nav_graph
        while (shadowOf(main).nextStartedActivity != null) Unit  // the start's permission request
        val titles = settledRows().map { title(it) }
        assertTrue(titles.size >= 3)
        val opened = titles.map { title ->
            // The screen builds its rows again each time it comes back, so they are looked up again.
            settledRows().first { title(it) == title }.performClick()
            awaitMain { shown() != "MoreFragment" || shadowOf(main).peekNextStartedActivity() != null }
            val screen = shown().takeIf { it != "MoreFragment" } ?: shadowOf(main).nextStartedActivity!!.component!!.shortClassName
            host.navController.popBackStack(R.id.moreFragment, false)
            "$title: $screen"
        }
        println("More opens: $opened")
        assertEquals(titles.size, opened.map { it.substringAfter(": ") }.distinct().size)
    }

    /** The rows the More screen shows with a click listener (the app's "recommend" row has none), once they stop changing. */
    private fun settledRows(): List<OptionItem> {
        var last = listOf<String>()
        repeat(20) {
            awaitMain { shown() == "MoreFragment" }
            Thread.sleep(300)
            awaitMain { true }
            val rows = visibleViews(host.childFragmentManager.primaryNavigationFragment!!.requireView(), OptionItem::class.java)
                .filter { it.hasOnClickListeners() }
            if (rows.isNotEmpty() && rows.map { title(it) } == last) return rows
            last = rows.map { title(it) }
        }
        error("The rows of More keep changing: $last")
    }

    private fun title(row: OptionItem) = row.requireViewById<android.widget.TextView>(R.id.option_title).text.toString()

    @Test
    fun theOnboardingQuestionsAreAnsweredAndSent() {
        main.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.more_nav_graph
        while (shadowOf(main).nextStartedActivity != null) Unit  // the start's permission request
        val title = main.getString(R.string.ONBOARDING_TITLE)
        settledRows().first { title(it) == title }.performClick()
        var next: android.content.Intent? = null
        awaitMain { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        for (choice in listOf("Poetry", "Audiobooks")) {
            var option: CheckedTextView? = null
            awaitMain { visibleViews(onboarding.window.decorView, CheckedTextView::class.java).firstOrNull { it.text == choice }?.also { option = it } != null }
            // The page's own "next" button, found from the option upwards (a choice draws the options again).
            val page = generateSequence(option!!.parent as View) { it.parent as? View }.first { it.findViewById<View>(R.id.next_button) != null }
            option!!.performClick()
            awaitMain { page.requireViewById<View>(R.id.next_button).isEnabled }
            page.requireViewById<View>(R.id.next_button).performClick()
        }
        awaitMain { onboarding.isFinishing }
        assertEquals(mapOf(1 to listOf("poetry"), 2 to listOf("audio")), server.shell.answers)
    }

    @Test
    fun helpShowsTheLibrarysSupportPage() {
        main.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.more_nav_graph
        val title = main.getString(R.string.HELP)
        settledRows().first { title(it) == title }.performClick()
        awaitMain { shown() == "HelpFragment" }
        val page = visibleViews(host.childFragmentManager.primaryNavigationFragment!!.requireView(), android.webkit.WebView::class.java).single()
        awaitMain { shadowOf(page).lastLoadedUrl != null }
        assertEquals("${server.login.host}/help", shadowOf(page).lastLoadedUrl)
    }
}
