package states

import questions.Question
import questions.Response

/**
 * What a question page shows: the options of the current level, the chain of choices that led
 * there, its depth and whether a leaf has been chosen.
 */
data class QuestionState(
    val question: Question,
    val options: List<Response> = emptyList(),
    val chain: MutableList<Response> = mutableListOf(),
    val index: Int = 0,
    val submitted: Boolean = false
)
