package challenges

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi

/** The patron's running challenges, those ending soonest first. */
class GetChallengesUseCase(private val repository: ChallengesRepositoryImpl) {
    operator fun invoke(): Flow<List<ChallengeUi>> = flow {
        emit(repository.getActiveChallenges().sortedBy { it.endDate })
    }
}
