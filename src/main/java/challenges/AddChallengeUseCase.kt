package challenges

import app.data.ChallengeRequest
import data.ChallengesDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import validation.ChallengeField
import velvitro.reader.data.exceptions.ChallengeException
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi

/**
 * Creates a challenge. A blank title, or a goal below one, fails with a ChallengeException that
 * names the field (hours for a reading-time goal, titles otherwise) before anything is sent; an
 * end date that is not ahead fails with an IllegalArgumentException.
 */
class AddChallengeUseCase(private val dataSource: ChallengesDataSource) {

    operator fun invoke(
        title: String,
        type: ChallengeType,
        endDate: Long,
        progressGoal: Int,
        frequency: ChallengeFrequency,
    ): Flow<ChallengeUi> = flow {
        if (title.isBlank()) throw ChallengeException(ChallengeField.Title)
        if (progressGoal < 1) {
            throw ChallengeException(if (type == ChallengeType.READING_TIME_CHALLENGE) ChallengeField.Hours else ChallengeField.Checkouts)
        }
        require(endDate > System.currentTimeMillis()) { "The end date must be ahead" }
        emit(dataSource.createChallenge(ChallengeRequest(title.trim(), type, progressGoal, frequency, endDate)))
    }
}
