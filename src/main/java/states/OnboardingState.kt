package states

import answers.Answer

/**
 * The onboarding questionnaire: the ids of its questions, the page shown, the answers given so
 * far, and whether it is finished, with what result.
 */
data class OnboardingState(
    val ids: List<Int> = emptyList(),
    val position: Int = 0,
    val responses: List<Answer> = emptyList(),
    val userName: String = "",
    val finished: Boolean = false,
    val success: Boolean = false,
    val hasError: Boolean = false
)
