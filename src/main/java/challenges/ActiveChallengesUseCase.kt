package challenges

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi

/** What the patron may do with their running challenges: add one more, and delete their own. */
class ActiveChallengesUseCase(private val repository: ChallengesRepositoryImpl) {

    /** A patron has at most MAX_OWN_CHALLENGES running challenges of their own; the library's don't count. */
    fun canAddChallenge(active: List<ChallengeUi>): Boolean = active.count { !it.createdByAdmin } < MAX_OWN_CHALLENGES

    /** Emits false when the platform refuses (a challenge that the library created). */
    fun removeChallenge(challenge: ChallengeUi): Flow<Boolean> = flow {
        emit(!challenge.createdByAdmin && repository.removeChallenge(challenge.id))
    }

    companion object {
        const val MAX_OWN_CHALLENGES = 5
    }
}
