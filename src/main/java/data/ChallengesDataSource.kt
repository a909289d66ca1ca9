package data

import app.data.ChallengeRequest
import app.data.ChallengesApi
import com.google.gson.JsonParser
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.FilterRepository
import validation.ChallengeField
import velvitro.reader.data.exceptions.ChallengeException
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi

/** Creates the patron's challenges on the platform. */
class ChallengesDataSource(private val api: ChallengesApi) : KoinComponent {

    private val preferences: FilterRepository by inject()

    /**
     * A field that the platform refuses (400 naming "title" or "goal") comes back as a ChallengeException.
     * The app's HTTP client (AuthInterceptor) turns every failed answer into a ResponseException with its body.
     */
    suspend fun createChallenge(request: ChallengeRequest): ChallengeUi = try {
        api.createChallenge(preferences.userId, request)
    } catch (e: ResponseException) {
        val field = runCatching { JsonParser.parseString(e.body.orEmpty()).asJsonObject.get("field").asString }.getOrNull()
        throw when (field) {
            "title" -> ChallengeException(ChallengeField.Title)
            "goal" -> ChallengeException(goalField(request))
            else -> e
        }
    }

    private fun goalField(request: ChallengeRequest) =
        if (request.type == challenges.ChallengeType.READING_TIME_CHALLENGE) ChallengeField.Hours else ChallengeField.Checkouts
}
