package challenges

import app.data.ChallengesApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.FilterRepository
import retrofit2.HttpException
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi

/** The patron's running challenges on the platform. */
class ChallengesRepositoryImpl(private val api: ChallengesApi) : KoinComponent {

    private val preferences: FilterRepository by inject()

    suspend fun getActiveChallenges(): List<ChallengeUi> = api.getActiveChallenges(preferences.userId)

    /** Deletes the challenge; false when the platform refuses it (one the library created). */
    suspend fun removeChallenge(id: String): Boolean {
        val response = api.deleteChallenge(preferences.userId, id)
        if (response.code() == 403) return false
        if (!response.isSuccessful) throw HttpException(response)
        return true
    }
}
