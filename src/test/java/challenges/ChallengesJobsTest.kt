/*
 * Tests reading challenges through view models and use cases, using the app's own Koin with a
 * logged-in patron and a fresh stub server for each test. loaded() turns the network on, asks for
 * the active challenges and waits until the adapter holds the expected count. The tests cover
 * deletion rules, creating from the form and its reset, and field validation both before sending
 * and as refused by the server. They also cover the cap on a patron's own challenges and the
 * paged, filtered history.
 */
package challenges

import challenges.ChallengesTesting.reading
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import stubserver.challenges
import testing.ShellTesting.idleUntil
import validation.ChallengeField
import velvitro.reader.data.exceptions.ChallengeException
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel.StateUI
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel.HistoryFilter

@RunWith(RobolectricTestRunner::class)
class ChallengesJobsTest {

    private val server: StubServer = ChallengesTesting.startServer()
    private val koin = ChallengesTesting.appKoin()
    /**
     * 86_400_000 milliseconds make a day, so this is seven days after the test instance was built:
     * an end date still in the future.
     */
    private val weekAhead = System.currentTimeMillis() + 7 * 86_400_000L

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    private fun loaded(viewModel: ActiveChallengesViewModel, count: Int = 1): StateUI.SuccessState {
        ChallengesTesting.online(true)
        viewModel.loadActiveChallenges()
        // count defaults to 1 because, before the patron creates anything, only the library's
        // challenge is listed.
        idleUntil { viewModel.stateUi.value is StateUI.SuccessState && viewModel.adapter.items.size == count }
        return viewModel.stateUi.value as StateUI.SuccessState
    }

    @Test
    fun runningChallengesLoadWithTheirProgressAndOnlyThePatronsOwnAreDeleted() {
        // Four hours of ebook reading (4 * 3600 seconds) are stored for the patron, and the
        // library's challenge then reports this as progress 4.
        reading(server, "ebook", 4 * 3600, "r1")
        val viewModel = koin.get<ActiveChallengesViewModel>()
        ChallengesTesting.online(false)
        viewModel.loadActiveChallenges()
        // Asserted straight after the call, so the no-internet state is set without waiting on any
        // job.
        assertEquals(StateUI.ErrorNoInternetState, viewModel.stateUi.value)
        assertFalse(loaded(viewModel).isEmpty)
        val library = viewModel.adapter.items.single()
        assertTrue(library.createdByAdmin)
        assertEquals(4, library.progress)

        // The library's challenge: tapping it tells that it can't be deleted, and the platform refuses too.
        viewModel.onChallengeClicked(library)
        // No remove dialog is offered for an admin-created challenge; only the error event is
        // raised.
        assertEquals(true, viewModel.showErrorCreatedAdmin.value!!.getContentIfNotHandled())
        assertNull(viewModel.showRemoveDialog.value)

        // The use case is invoked with title, type, end date, goal and frequency. first() waits
        // for its first emission, which is the creation.
        runBlocking { koin.get<AddChallengeUseCase>()("Poems", ChallengeType.TITLES_READ_CHALLENGE, weekAhead, 2, ChallengeFrequency.WEEK).first() }
        loaded(viewModel, count = 2)
        val own = viewModel.adapter.items.single { !it.createdByAdmin }
        viewModel.onChallengeClicked(own)
        assertEquals(own, viewModel.showRemoveDialog.value!!.getContentIfNotHandled())
        viewModel.removeChallenge(own)
        idleUntil { viewModel.adapter.items.size == 1 }
        // Only challenges still running are compared, meaning those whose end date lies after now.
        // The library's id is the only one left.
        assertEquals(listOf(library.id), server.challenges.challenges.getValue(ChallengesTesting.PATRON).filter { it.endDate > System.currentTimeMillis() }.map { it.id })
    }

    @Test
    fun aNewChallengeIsCreatedFromTheFormAndTheFormStartsAgain() {
        val viewModel = koin.get<AddChallengeViewModel>()
        viewModel.title.value = "Summer"
        viewModel.onClickTypeTitleSelected()
        // Two increases make the goal 2, and frequency 1 stands for WEEK, as asserted below.
        viewModel.increaseDuration()
        viewModel.increaseDuration()
        viewModel.frequency.value = 1
        viewModel.setEndDateValue(weekAhead)
        viewModel.onClickAddChallenge()
        idleUntil { viewModel.viewState.value == AddChallengeViewModel.ViewState.Success }

        val created = server.challenges.challenges.getValue(ChallengesTesting.PATRON).single { !it.createdByAdmin }
        assertEquals(listOf("Summer", "TITLES_READ_CHALLENGE", "2", "WEEK", "$weekAhead"),
            listOf(created.title, created.type, "${created.goal}", created.frequency, "${created.endDate}"))
        // After success the form starts again: the title is empty and the type is back to reading
        // time.
        assertEquals("", viewModel.title.value)
        assertEquals(ChallengeType.READING_TIME_CHALLENGE, viewModel.type)
    }

    @Test
    fun aRefusedFieldIsNamedBeforeAndAfterSending() {
        val add = koin.get<AddChallengeUseCase>()
        // Returns the exception the use case threw, or null if it emitted.
        fun refused(title: String, type: ChallengeType, goal: Int, end: Long = weekAhead) = runBlocking {
            runCatching { add(title, type, end, goal, ChallengeFrequency.DAY).first() }.exceptionOrNull()
        }
        // A blank title fails on Title. A zero goal fails on Hours for reading time and on
        // Checkouts for titles read.
        assertEquals(ChallengeField.Title, (refused(" ", ChallengeType.READING_TIME_CHALLENGE, 3) as ChallengeException).field)
        assertEquals(ChallengeField.Hours, (refused("A", ChallengeType.READING_TIME_CHALLENGE, 0) as ChallengeException).field)
        assertEquals(ChallengeField.Checkouts, (refused("A", ChallengeType.TITLES_READ_CHALLENGE, 0) as ChallengeException).field)
        // An end date 1 ms after the epoch lies in the past. It fails as IllegalArgumentException
        // rather than ChallengeException.
        assertTrue(refused("A", ChallengeType.TITLES_READ_CHALLENGE, 1, end = 1) is IllegalArgumentException)

        // The platform's own refusal of a field comes back named the same way.
        val sent = runCatching { runBlocking { koin.get<data.ChallengesDataSource>().createChallenge(
            app.data.ChallengeRequest("A", ChallengeType.READING_TIME_CHALLENGE, 0, ChallengeFrequency.DAY, weekAhead)) } }
        assertEquals(ChallengeField.Hours, (sent.exceptionOrNull() as ChallengeException).field)

        val viewModel = koin.get<AddChallengeViewModel>()
        // Only the end date is set, so the form's empty title is what gets refused.
        viewModel.setEndDateValue(weekAhead)
        viewModel.onClickAddChallenge()
        idleUntil { viewModel.viewState.value is AddChallengeViewModel.ViewState.SpecificError }
        assertEquals(ChallengeField.Title, (viewModel.viewState.value as AddChallengeViewModel.ViewState.SpecificError).error.field)
    }

    @Test
    fun aPatronWithTheMostChallengesAllowedIsToldSoInsteadOfGettingTheForm() {
        val add = koin.get<AddChallengeUseCase>()
        runBlocking {
            repeat(ActiveChallengesUseCase.MAX_OWN_CHALLENGES) {
                add("Own $it", ChallengeType.READING_TIME_CHALLENGE, weekAhead, 1, ChallengeFrequency.DAY).first()
            }
        }
        val viewModel = koin.get<ActiveChallengesViewModel>()
        // The patron's maximum of own challenges plus the library's single row.
        loaded(viewModel, count = ActiveChallengesUseCase.MAX_OWN_CHALLENGES + 1)
        viewModel.onAddChallengeClicked()
        // The form is not opened.
        assertNull(viewModel.onClickAddChallenge.value)
        assertEquals(true, viewModel.showErrorCrateChallenge.value!!.getContentIfNotHandled())
        // The platform refuses one more as well; the library's challenge didn't count.
        val more = runCatching { runBlocking { add("One more", ChallengeType.READING_TIME_CHALLENGE, weekAhead, 1, ChallengeFrequency.DAY).first() } }
        // Asked for one more, the server refuses with its own message.
        assertEquals("At most 5 challenges of your own", more.exceptionOrNull()!!.message)
    }

    @Test
    fun theHistoryIsPagedAndFilteredByWhoCreatedTheChallenges() {
        val patron = server.challenges.challengesOf(ChallengesTesting.PATRON, System.currentTimeMillis())
        val past = System.currentTimeMillis() - 86_400_000L
        // Adds 25 past challenges by the patron. They differ only by index in id and title and in
        // their last time value, and "Old 0" is expected first.
        repeat(25) { i ->
            patron += stubserver.ChallengesData.Challenge("u$i", "Old $i", "READING_TIME_CHALLENGE", 1, "DAY", past - 1000, past - i, false)
        }
        val viewModel = koin.get<HistoryChallengesViewModel>()
        viewModel.loadHistoryChallenges(reset = true, filter = HistoryFilter.All)
        idleUntil { viewModel.viewState.value is HistoryChallengesViewModel.StateUI.HistorySuccessState }
        // The first page holds 20 items. Asking for the range from 20 brings the rest: the 25
        // added plus one admin challenge the stub already holds, 26 in all.
        assertEquals(20, viewModel.adapter.itemCount)
        viewModel.adapter.onLoadRange(20, 20)
        idleUntil { viewModel.adapter.itemCount == 26 }
        assertEquals("Old 0", viewModel.adapter.items.first().title)

        // ByAdmin leaves only that one admin challenge.
        viewModel.loadHistoryChallenges(reset = true, filter = HistoryFilter.ByAdmin)
        idleUntil { viewModel.adapter.itemCount == 1 }
        assertTrue(viewModel.adapter.items.single().createdByAdmin)
        // The filter chosen is kept for the next loads.
        assertEquals(HistoryFilter.ByAdmin, koin.get<ChallengesStatusRepository>().historyFilter)
        viewModel.loadHistoryChallenges(reset = true, filter = HistoryFilter.None)
        // With None, the empty state and an empty adapter hold right after the call, without
        // waiting.
        assertEquals(HistoryChallengesViewModel.StateUI.HistoryEmptyState, viewModel.viewState.value)
        assertEquals(0, viewModel.adapter.itemCount)
    }
}
