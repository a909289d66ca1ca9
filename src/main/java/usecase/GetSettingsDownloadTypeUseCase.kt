package usecase

import config.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ng.Introduction
import session.SessionGateway

/**
 * Whether the main screen shows the introduction, or the malfunction notice, from the
 * introduction kept in the session: the introduction is shown until it has been seen once, and
 * the notice while the stored introduction announces a malfunction. The introduction to store
 * once it is shown comes with the answer.
 */
class GetSettingsDownloadTypeUseCase(private val session: SessionGateway) {

    data class IntroductionStatus(
        val showIntroduction: Boolean,
        val malfunction: Boolean,
        val introduction: Introduction?
    )

    operator fun invoke(configuration: Configuration): Flow<IntroductionStatus> = flow {
        val stored = session.getIntroduction()
        val malfunction = stored?.malfunction ?: false
        emit(
            IntroductionStatus(
                showIntroduction = configuration.isValid && (stored?.showIntroduction ?: true),
                malfunction = malfunction,
                introduction = Introduction(showIntroduction = false, malfunction = malfunction)
            )
        )
    }
}
