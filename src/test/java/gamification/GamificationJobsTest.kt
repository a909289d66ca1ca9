/*
 * Drives the gamification view models through the app's Koin against a stub server.
 * readAndComplete creates a two-title daily challenge and records two readings. Each test then
 * waits on the view models' state to read the summary, the badges, the score details and the point
 * rules. The last test stops the server to see the failure states.
 */
package gamification

import challenges.AddChallengeUseCase
import challenges.ChallengeFrequency
import challenges.ChallengeType
import challenges.ChallengesTesting
import challenges.ChallengesTesting.reading
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import testing.ShellTesting.idleUntil
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.Loadable
import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel

@RunWith(RobolectricTestRunner::class)
class GamificationJobsTest {

    private val server: StubServer = ChallengesTesting.startServer()
    private val koin = ChallengesTesting.appKoin()

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    /** Two titles read today (eleven hours), which complete the library's challenge and one of the patron's. */
    private fun readAndComplete() {
        runBlocking {
            // The use case returns a flow, and first() waits for its result, so the challenge
            // exists before the readings. The deadline is one day (86,400,000 ms) ahead.
            koin.get<AddChallengeUseCase>()("Two titles", ChallengeType.TITLES_READ_CHALLENGE,
                System.currentTimeMillis() + 86_400_000L, 2, ChallengeFrequency.DAY).first()
        }
        // Durations are in seconds: 6 * 3600 is six hours.
        reading(server, "ebook", 6 * 3600, "r1")
        reading(server, "audiobook", 5 * 3600, "r2")
    }

    /**
     * Waits until the state leaves Loading, then casts it to Loaded, so a Failed state ends the
     * test with a cast exception.
     */
    private fun <T> loaded(value: () -> Loadable<T>): T {
        idleUntil { value() !is Loadable.Loading }
        return (value() as Loadable.Loaded).value
    }

    @Test
    fun pointsPlaceAndBadgesComeFromWhatThePatronDid() {
        readAndComplete()
        val resume = koin.get<ResumeRankingViewModel>().apply { load() }
        // 2 titles read (5 each) and 2 challenges completed (50 each); the best of the library's others has 60.
        val summary = loaded { resume.summary.value }
        assertEquals(listOf(110, 1, 4), listOf(summary.points, summary.position, summary.participants))

        val badges = koin.get<BadgesViewModel>().apply { load() }
        val won = loaded { badges.badges.value }.flatMap { it.badges }.filter { it.achieved }.map { it.id }
        // Four of the five badges are achieved, which achievedCount gives as the pair 4 to 5.
        assertEquals(listOf("first-reading", "ten-hours", "challenger", "champion"), won)
        assertEquals(4 to 5, badges.achievedCount)
    }

    @Test
    fun theScoreDetailsListWhatEarnedThePointsOfTheMonthOrOfAllTime() {
        readAndComplete()
        // A third reading, seventy days ago, lies outside the current month.
        reading(server, "ebook", 600, "r3", daysAgo = 70)
        val viewModel = koin.get<ScoreDetailsViewModel>()
        // With true, the 70-days-ago reading counts: five entries and 115 points, the extra 5
        // coming from the third title. With false there are four entries and 110 points.
        viewModel.loadData(true)
        idleUntil { viewModel.viewState.value == ScoreDetailsViewModel.ViewState.Content }
        assertEquals(listOf(5, "115"), listOf(viewModel.adapter.itemCount, viewModel.total.value))
        viewModel.loadData(false)
        idleUntil { viewModel.total.value == "110" }
        assertEquals(4, viewModel.adapter.itemCount)
    }

    @Test
    fun thePointsOfEachActionComeBestFirstAndAFailureIsShown() {
        val viewModel = koin.get<PointsMoreInformationViewModel>().apply { load() }
        // Challenges give the most points, so the challenge rule comes first.
        assertEquals("challenge", loaded { viewModel.rules.value }.first().action)

        // With the server stopped, the score details end in Empty with failed set, and reloading
        // the rules ends in Failed.
        server.stop()
        val score = koin.get<ScoreDetailsViewModel>()
        score.loadData(false)
        idleUntil { score.viewState.value is ScoreDetailsViewModel.ViewState.Empty }
        assertEquals(ScoreDetailsViewModel.ViewState.Empty(failed = true), score.viewState.value)
        viewModel.load()
        idleUntil { viewModel.rules.value == Loadable.Failed }
    }
}
