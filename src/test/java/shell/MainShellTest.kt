/*
 * Covers the main screen after login through the MainScreen helper, which owns the activity, its
 * controller and the nav host. Tests switch tabs through the bottom bar or open More's rows, then
 * wait until the shown fragment's name or a started intent shows where they landed. Started
 * activities are not launched by Robolectric, so a test that needs one builds it from the intent
 * that awaitStarted returns. Server-side effects such as onboarding answers are checked through
 * the stub shell.
 */
package shell

import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.velvitro.paulchartres.R
import logintest.awaitMain
import logintest.awaitStarted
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
import testing.MainScreen
import testing.MainScreen.Companion.title
import testing.visibleViews
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity

/** The main screen after login, reached from the login screen as the reader reaches it. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    private val server = StubServer().start()
    private lateinit var app: MainScreen
    private val main get() = app.main
    private val host get() = app.host

    @Before
    fun logIn() {
        app = MainScreen()
    }

    @After
    fun stop() = server.stop()

    private fun shown() = app.shown()

    @Test
    fun theBottomBarOpensEachTab() {
        val bar = main.requireViewById<BottomNavigationView>(R.id.nav_view)
        // Maps each tab's nav graph id to the simple name of the fragment that tab shows first.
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
        app.openMore()
        // Only the titles are kept, because the row views go stale once More rebuilds them.
        val titles = app.moreRows().map { title(it) }
        // At least three rows must be found, so the distinctness check below means something.
        assertTrue(titles.size >= 3)
        val opened = titles.map { title ->
            // The screen builds its rows again each time it comes back, so they are looked up again.
            app.moreRows().first { title(it) == title }.performClick()
            // Waits until navigation has left More or an activity start is queued.
            awaitMain { shown() != "MoreFragment" || shadowOf(main).peekNextStartedActivity() != null }
            // Uses the fragment name when navigation happened. Otherwise it takes the started
            // intent, naming it by component or, for an intent without one, by its action.
            val screen = shown().takeIf { it != "MoreFragment" } ?: shadowOf(main).nextStartedActivity!!.let { it.component?.shortClassName ?: it.action!! }
            // Pops back to More without removing it (inclusive is false), so the next row can be
            // clicked there.
            host.navController.popBackStack(R.id.moreFragment, false)
            "$title: $screen"
        }
        println("More opens: $opened")
        // Only the part after ": " is compared, so each row must open a different screen; the
        // titles themselves are always distinct.
        assertEquals(titles.size, opened.map { it.substringAfter(": ") }.distinct().size)
    }

    @Test
    fun theRecommendRowSharesTheAppsStorePage() {
        app.openMore()
        app.moreRows().first { title(it) == main.getString(R.string.RECOMMEND_APP_TITLE) }.performClick()
        // The share is sent through a chooser, which wraps the real intent in EXTRA_INTENT.
        val chooser = shadowOf(main).nextStartedActivity!!
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!.getStringExtra(android.content.Intent.EXTRA_TEXT)
        // The shared text is a fixed prefix followed by the app's own package name.
        assertEquals("Velvitro: https://play.google.com/store/apps/details?id=" + main.packageName, text)
    }

    @Test
    fun theMainScreenTakesItsSessionReceiverAwayWhenDestroyed() {
        // Counts receivers registered on the application whose filter has the background action.
        fun registered() = shadowOf(main.application).registeredReceivers.count { it.intentFilter.hasAction("velvitro.action.background") }
        assertEquals(1, registered())
        // Walking the controller through pause, stop and destroy must unregister the receiver, so
        // the count drops from one to zero.
        app.controller.pause().stop().destroy()
        assertEquals(0, registered())
    }

    @Test
    fun moreShowsTheReadersName() {
        app.openMore()
        awaitMain { app.screen().requireViewById<TextView>(R.id.user_name).text.toString() == "Ada Reader" }
    }

    @Test
    fun theIntroductionRowShowsTheAppsIntroduction() {
        app.openMore()
        app.moreRows().first { title(it) == main.getString(R.string.INTRODUCTION) }.performClick()
        // The introduction is built from the intent main started, since Robolectric does not
        // launch it.
        val introduction = Robolectric.buildActivity(IntroductionActivity::class.java, awaitStarted(main)).setup().get()
        assertEquals(main.getString(R.string.INTRODUCTION), introduction.title)
        assertEquals(main.getString(R.string.INTRODUCTION_WELCOME), introduction.requireViewById<TextView>(R.id.introText).text.toString())
    }

    @Test
    fun theDemoLibraryOffersItsPartsInMoreAndTheSettings() {
        app.openMore()
        val titles = app.moreRows().map { title(it) }
        // Each of these rows must be in More for the stub's library.
        for (part in listOf(R.string.BOOK_CLUB, R.string.CONTENT_SUGGESTIONS_TITLE, R.string.GUESTS_SECTION_TITLE, R.string.SUPPORT_SECTION_TITLE)) {
            assertTrue(main.getString(part) in titles)
        }
        app.openFromMore(R.string.SETTINGS, "SettingsFragment")
        // Waits until the hold row is shown, since the rows appear after loading; the
        // accessibility row is then checked at once.
        awaitMain { app.screen().requireViewById<View>(R.id.item_row_hold).isShown }
        assertTrue(app.screen().requireViewById<View>(R.id.item_row_accessibility).isShown)
    }

    @Test
    fun theOnboardingQuestionsAreAnsweredAndSent() {
        // Selects the More tab directly instead of going through openMore.
        main.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.more_nav_graph
        val title = main.getString(R.string.ONBOARDING_TITLE)
        app.moreRows().first { title(it) == title }.performClick()
        val next = awaitStarted(main)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        for (choice in listOf("Poetry", "Audiobooks")) {
            var option: CheckedTextView? = null
            // The option found is stored in option through also, because the block must return a
            // Boolean to awaitMain.
            awaitMain { visibleViews(onboarding.window.decorView, CheckedTextView::class.java).firstOrNull { it.text == choice }?.also { option = it } != null }
            // The page's own "next" button, found from the option upwards (a choice draws the options again).
            val page = generateSequence(option!!.parent as View) { it.parent as? View }.first { it.findViewById<View>(R.id.next_button) != null }
            option!!.performClick()
            // The next button is enabled only after a choice, so the test waits for that before
            // clicking it.
            awaitMain { page.requireViewById<View>(R.id.next_button).isEnabled }
            page.requireViewById<View>(R.id.next_button).performClick()
        }
        // The activity finishes after the last page's next.
        awaitMain { onboarding.isFinishing }
        // The stub records answers keyed by page number, holding the server's codes rather than
        // the labels shown.
        assertEquals(mapOf(1 to listOf("poetry"), 2 to listOf("audio")), server.shell.answers)
    }

    @Test
    fun helpShowsTheLibrarysSupportPage() {
        main.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.more_nav_graph
        val title = main.getString(R.string.HELP)
        app.moreRows().first { title(it) == title }.performClick()
        awaitMain { shown() == "HelpFragment" }
        // single() fails if the help screen shows no WebView, or more than one.
        val page = visibleViews(app.screen(), android.webkit.WebView::class.java).single()
        awaitMain { shadowOf(page).lastLoadedUrl != null }
        // The page must be the stub login server's host with /help appended.
        assertEquals("${server.login.host}/help", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun fiveTapsOnTheVersionInAboutFromMoreOpenTheHiddenLoginForm() {
        app.openFromMore(R.string.ABOUT_SECTION_TITLE, "AboutFragment")
        val version = app.screen().requireViewById<android.widget.TextView>(R.id.versionText)
        repeat(5) { version.performClick() }
        // The form goes on the activity's own fragment back stack under the name "hidden_login",
        // not into the nav host.
        awaitMain { main.supportFragmentManager.backStackEntryCount == 1 }
        assertEquals("hidden_login", main.supportFragmentManager.getBackStackEntryAt(0).name)
        awaitMain { main.findViewById<View>(R.id.loginButton)?.isShown == true }
        // The form is added over About, so the nav host still reports About as shown.
        assertEquals("AboutFragment", shown())
        // Back closes the form and leaves About showing.
        main.onBackPressedDispatcher.onBackPressed()
        // Back pops the one back stack entry, which removes the form and its login button.
        awaitMain { main.supportFragmentManager.backStackEntryCount == 0 }
        assertEquals(null, main.findViewById<View>(R.id.loginButton))
        assertEquals("AboutFragment", shown())
    }
}
