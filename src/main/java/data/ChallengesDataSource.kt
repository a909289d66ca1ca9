package data

import app.data.ChallengeRequest
import app.data.ChallengesApi
import com.google.gson.JsonParser
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.FilterRepository
import retrofit2.HttpException
import validation.ChallengeField
import velvitro.reader.data.exceptions.ChallengeException
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi

/** Creates the patron's challenges on the platform. */
class ChallengesDataSource(private val api: ChallengesApi) : KoinComponent {

    private val preferences: FilterRepository by inject()

    /** A field that the platform refuses (400 naming "title" or "goal") comes back as a ChallengeException. */
    suspend fun createChallenge(request: ChallengeRequest): ChallengeUi = try {
        api.createChallenge(preferences.userId, request)
    } catch (e: HttpException) {
        val field = if (e.code() == 400) {
            runCatching {
                JsonParser.parseString(e.response()?.errorBody()?.string().orEmpty()).asJsonObject.get("field").asString
            }.getOrNull()
        } else null
        throw when (field) {
            "title" -> ChallengeException(ChallengeField.Title)
            "goal" -> ChallengeException(goalField(request))
            else -> e
        }
    }

    private fun goalField(request: ChallengeRequest) =
        if (request.type == challenges.ChallengeType.READING_TIME_CHALLENGE) ChallengeField.Hours else ChallengeField.Checkouts
}
