/*
 * Drives the statistics and ranking screens inside a Robolectric host activity, against a stub
 * server that the challenges helpers seed with readings. Each test records readings on the server
 * and opens a destination of the main navigation graph. It then runs the main looper through
 * idleUntil until the list or chart has filled, and checks the rows as "title=value" strings or
 * the chart's bar heights. The server, the Koin context and the host are built anew for each test
 * instance as fields, and stop tears down Koin and the server afterwards. Sharing and the score
 * details are checked through the intents Robolectric records, so no other screen or app really
 * starts.
 */
package statistics

import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import challenges.ChallengesTesting
import challenges.ChallengesTesting.reading
import es.velvitro.paulchartres.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import stubserver.StubServer
import testing.ShellTesting.idleUntil
import velvitro.reader_kotlin.ui.gamification.views.RankingFragment
import velvitro.reader_kotlin.ui.gamification.views.ScoreDetailsActivity
import velvitro.reader_kotlin.ui.statistics.views.StatisticsFragment

/** The statistics and the rankings as the app shows them, in the main screen's graph. */
@RunWith(RobolectricTestRunner::class)
class StatisticsScreensTest {

    /**
     * Fields are initialised in declaration order, so the server and the Koin context exist before
     * the host activity is built and set up.
     */
    private val server: StubServer = ChallengesTesting.startServer()
    private val koin = ChallengesTesting.appKoin()
    private val host = Robolectric.buildActivity(testing.AppTesting.Host::class.java).setup().get()

    @After
    fun stop() {
        // Koin's global context is stopped so that the next test instance can start it again
        // without finding one already running.
        stopKoin()
        server.stop()
    }

    private fun open(destination: Int) = host.open(destination)
    private fun <T : android.view.View> view(id: Int): T = host.view(id)

    /**
     * Reads only the rows currently attached to the RecyclerView, each joined as title, "=",
     * value; it throws if the list is null or a row lacks either text view.
     */
    private fun rows(view: RecyclerView?) = view!!.let { list -> (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.row_title)!!.text.toString() + "=" +
            list.getChildAt(it).findViewById<TextView>(R.id.row_value)!!.text.toString()
    } }

    /**
     * Ebooks get 2 h (r1, no daysAgo) plus 30 min three days ago, 9000 s or 2 h 30 min in all; the
     * audiobook gets 4200 s, 1 h 10 min, yesterday.
     */
    private fun readSomething() {
        reading(server, "ebook", 2 * 3600, "r1")
        reading(server, "ebook", 1800, "r2", daysAgo = 3)
        reading(server, "audiobook", 3600 + 600, "r3", daysAgo = 1)
    }

    @Test
    fun theStatisticsShowTheLatestUseAndTheTotalsOfEachFormatAndAreShared() {
        readSomething()
        val navHost = open(R.id.statisticsFragment)
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as StatisticsFragment
        val page = { host.findViewById<RecyclerView>(R.id.list) }
        // The list fills after the server answers, so the test waits for both format rows before
        // reading them.
        idleUntil { page()?.childCount == 2 }
        // The latest use first: this week's time of each format.
        assertEquals(listOf("Ebooks=2 h 30 min", "Audiobooks=1 h 10 min"), rows(page()))

        // The second action leaves only the audiobook row, so the wait is for a single child.
        view<Button>(R.id.second_action).performClick()
        idleUntil { page()!!.childCount == 1 }
        assertEquals(listOf("Audiobooks=1 h 10 min"), rows(page()))

        // The menu item is handed to the fragment directly, without inflating or showing the
        // options menu.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_shared))
        // The share goes out as a chooser, so the text sits in the intent wrapped under
        // EXTRA_INTENT; nextStartedActivity also consumes that recorded start.
        val shared = shadowOf(host.application).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Audiobooks: Title r3, 1 h 10 min this week"))
    }

    @Test
    @Config(qualifiers = "w1024dp-h768dp-large-land")
    fun onTabletsTheWeekIsChartedBesideThePartsOfTheStatistics() {
        readSomething()
        open(R.id.statisticsTabletFragment)
        val chart = view<LinearLayout>(R.id.statistics_chart)
        // One bar per day of the week, the oldest first and today last.
        idleUntil { chart.childCount == 7 }
        // Today (the last bar) was the most read day (2 h); yesterday 1 h 10 min, three days ago half an hour.
        val full = host.resources.getDimensionPixelSize(R.dimen.statistics_chart_height)
        // Heights scale against the busiest day, 7200 s: three days ago 1800 s gives a quarter of
        // full, yesterday 4200 s gives 7/12, and empty days keep 1 px; multiplying before dividing
        // avoids integer truncation to 0.
        assertEquals(listOf(1, 1, 1, full * 1800 / 7200, 1, full * 4200 / 7200, full), (0 until 7).map { chart.getChildAt(it).layoutParams.height })
    }

    @Test
    fun theRankingMarksThePatronAndLeadsToTheirPoints() {
        reading(server, "ebook", 3600, "r1")
        open(R.id.gamificationFragment)
        val list = { host.findViewById<RecyclerView>(R.id.list) }
        // The ranking list shows four rows before the global button is pressed.
        idleUntil { list()?.childCount == 4 }
        view<Button>(R.id.ranking_global).performClick()
        // Four rows were already there before the click, so the wait also requires the second
        // /ranking request to have been sent.
        idleUntil { server.requests.count { it.contains("/ranking") } == 2 && list()!!.childCount == 4 }
        // The patron comes last with 5 points, the figure the score details must total.
        assertEquals(listOf("1. Marta Gil=60", "2. Ana Ruiz=30", "3. Luis Vidal=10", "4. ${ChallengesTesting.PATRON}=5"), rows(list()))

        view<Button>(R.id.score_details).performClick()
        // Robolectric only records the start, so the details activity is built from that intent
        // below.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ScoreDetailsActivity::class.java.name, started.component!!.className)
        // The flag is true because the global ranking was the one shown when the details were
        // opened.
        assertEquals(true, started.getBooleanExtra(RankingFragment.SCORE_DETAILS_IS_GLOBAL, false))
        val details = Robolectric.buildActivity(ScoreDetailsActivity::class.java, started).setup().get()
        val items = details.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The details list loads asynchronously; one item matches the single reading made for this
        // test.
        idleUntil { items.childCount == 1 }
        assertEquals("5", details.findViewById<TextView>(R.id.score_total)!!.text.toString())
    }
}
