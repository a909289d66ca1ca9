package challenges

import app.data.ChallengesApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.FilterRepository
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi

/** The patron's finished challenges, a page at a time. */
class ChallengesHistoryRepository(private val api: ChallengesApi) : KoinComponent {

    private val preferences: FilterRepository by inject()

    /** Page (from 0) of size challenges; createdBy: "all", "admin" or "user". */
    suspend fun getHistory(page: Int, size: Int, createdBy: String): List<ChallengeUi> =
        api.getHistory(preferences.userId, page, size, createdBy)
}
