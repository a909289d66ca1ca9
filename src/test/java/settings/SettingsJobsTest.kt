/*
 * Checks what each settings row changes, using the stub server's shell as the record of what was
 * saved. @Before builds a logged-in main screen, reads the patron id from the Koin-provided
 * SessionGateway and opens Settings through More, so every test starts on SettingsFragment. Switch
 * taps are verified by polling server.shell.settingsOf(patron) until the expected value arrives.
 * The night-mode test clears AppCompatDelegate's private set of activity delegates and resets the
 * default night mode at its end, because both are process-wide and would otherwise carry into
 * later tests.
 */
package settings

import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.velvitro.paulchartres.R
import logintest.awaitCallsDone
import logintest.awaitMain
import logintest.awaitStarted
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionGateway
import stubserver.StubServer
import stubserver.shell
import testing.MainScreen
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity
import velvitro.reader_kotlin.ui.splash.views.SplashActivity

/** The settings, opened from More after logging in, and what each of their rows changes. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    private val server = StubServer().start()
    private lateinit var app: MainScreen
    private val main get() = app.main
    private lateinit var patron: String

    @Before
    fun openTheSettings() {
        app = MainScreen()
        // The id is read once, before any screen opens, and keys the per-patron settings map in
        // the stub shell.
        patron = GlobalContext.get().get<SessionGateway>().getUserId()
        app.openFromMore(R.string.SETTINGS, "SettingsFragment")
    }

    @After
    fun stop() = server.stop()

    private fun shown() = app.shown()
    private fun screen() = app.screen()

    /**
     * Clicks the row with the given view id and waits until the fragment with the given simple
     * class name is shown.
     */
    private fun open(row: Int, screen: String) {
        screen().requireViewById<View>(row).performClick()
        awaitMain { shown() == screen }
    }

    private fun switch(id: Int): SwitchCompat = screen().requireViewById(id)

    @Test
    fun holdsAreBorrowedAsSoonAsTheyAreAvailableOnceChosen() {
        open(R.id.item_row_hold, "SettingsHoldsFragment")
        // The switch is waited on until enabled, because a disabled switch ignores the click that
        // follows.
        awaitMain { switch(R.id.switch_auto_checkout).isEnabled }
        switch(R.id.switch_auto_checkout).performClick()
        // Passes only once the stub server has stored true for the patron.
        awaitMain { server.shell.settingsOf(patron)["holdsAutoCheckout"] == true }
    }

    @Test
    fun leavingTheHoldsSettingsWhileTheirChangeIsSavedIsNoFault() {
        open(R.id.item_row_hold, "SettingsHoldsFragment")
        awaitMain { switch(R.id.switch_auto_checkout).isEnabled }
        // A coroutine's failure reaches the thread's handler, which ends the app on a device.
        val thread = Thread.currentThread()
        // The previous handler is kept so the finally block can put it back even when a wait
        // fails.
        val handler = thread.uncaughtExceptionHandler
        val thrown = mutableListOf<Throwable>()
        // Collects anything thrown on this thread instead of ending the run, so the assertion
        // below can show it.
        thread.setUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            switch(R.id.switch_auto_checkout).performClick()
            // Back is pressed right after the click, while the save may still be under way.
            main.onBackPressedDispatcher.onBackPressed()
            awaitMain { shown() == "SettingsFragment" }
            // Waits for all calls to end before the handler is restored, so a failure that arrives
            // late is still collected.
            awaitCallsDone()
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        // Comparing with an empty list makes the failure message show every throwable that was
        // caught.
        assertEquals(emptyList<Throwable>(), thrown)
    }

    @Test
    fun recommendationsAreTurnedOffAtThePlatform() {
        open(R.id.item_recommendation, "SettingsRecommendationsFragment")
        // Waits until the loaded setting shows the switch on, so the click turns it off rather
        // than on.
        awaitMain { switch(R.id.recommendations_switch).isChecked }
        switch(R.id.recommendations_switch).performClick()
        awaitMain { server.shell.settingsOf(patron)["showRecommendations"] == false }
        // Once saved, the setting is on screen again.
        awaitMain { screen().requireViewById<View>(R.id.content_layout).visibility == View.VISIBLE }
    }

    @Test
    fun highContrastStartsTheAppAgainDark() {
        open(R.id.item_row_accessibility, "SettingsAccessibilityFragment")
        // Cleared first so the night-mode change does not try to recreate activities left by
        // earlier tests.
        forgetEarlierActivities()
        switch(R.id.second_switch).performClick()
        // The night mode recreates every open activity, the finished login screen too, which
        // Robolectric keeps alive: only the splash is looked for among what they start.
        var splash: Intent? = null
        // Each nextStartedActivity call removes one started intent. Intents other than the splash
        // are discarded, and polling goes on until the splash intent is captured.
        awaitMain { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == SplashActivity::class.java.name }?.also { splash = it }; splash != null }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The app starts again in white on a dark background.
        val again = Robolectric.buildActivity(SplashActivity::class.java, splash).setup().get()
        // Resolves the new theme's window background colour. A luminance under 0.05 means it is
        // close to black.
        val background = TypedValue().also { again.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        assertTrue(ColorUtils.calculateLuminance(background) < 0.05)
        assertEquals(Color.WHITE, again.getColor(R.color.text_color_default))
        // Clears the delegates again and restores follow-system mode, so later tests in the same
        // process start in the default mode.
        forgetEarlierActivities()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** Robolectric keeps earlier tests' activities alive, and a night-mode change would recreate each of them. */
    private fun forgetEarlierActivities() =
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

    @Test
    fun aChosenLanguageIsKeptSentAndTheScreenStartsAgainInIt() {
        screen().requireViewById<View>(R.id.item_row_language).performClick()
        // awaitStarted returns the intent that main started. Robolectric does not launch it, so
        // the language screen is built from that intent here.
        var next = awaitStarted(main)
        val languages = Robolectric.buildActivity(LanguageActivity::class.java, next).setup().get()
        val list = languages.requireViewById<RecyclerView>(R.id.recycler_view)
        assertEquals("English and Spanish, the languages of the app's texts", 2, list.adapter!!.itemCount)
        // Rows exist only near the visible area, so each position is scrolled to and laid out
        // before its children are searched for the row tagged "es". firstNotNullOf stops at the
        // first position where the row is found, and throws if no position has it.
        val spanish = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            awaitMain { !list.isLayoutRequested }
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.tag == "es" }
        }
        spanish.performClick()
        // Choosing a language restarts LanguageActivity itself, so the next intent started is for
        // the same class.
        next = awaitStarted(languages)
        assertEquals(LanguageActivity::class.java.name, next.component!!.className)
        // The choice is stored in the local session at once, and the line after waits until it is
        // also sent to the server.
        assertEquals("es", GlobalContext.get().get<SessionGateway>().getLanguage())
        awaitMain { server.shell.settingsOf(patron)["locale"] == "es" }
        // The screen starts again in Spanish, and back leads to the main screen in Spanish.
        val again = Robolectric.buildActivity(LanguageActivity::class.java, next).setup().get()
        // The rebuilt screen's title shows it was recreated with the Spanish texts.
        assertEquals("Idioma", again.supportActionBar!!.title)
        @Suppress("DEPRECATION") again.onBackPressed()
        // Back from the language screen starts the main activity, which is built from that intent
        // to read its bottom bar.
        val home = Robolectric.buildActivity(MainActivity::class.java, awaitStarted(again)).setup().get()
        val bar = home.requireViewById<BottomNavigationView>(R.id.nav_view).menu
        // Compares the bottom bar's titles in menu order.
        assertEquals(listOf("Inicio", "Estantería", "Buscar", "Más"), (0 until bar.size()).map { bar.getItem(it).title.toString() })
        assertEquals("Ajustes", home.getString(R.string.SETTINGS))
        // Waits for calls started by the rebuilt screens before the test ends and the server
        // stops.
        awaitCallsDone()
    }
}
