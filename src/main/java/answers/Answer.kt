package answers

/** The ids of the responses chosen for a question. */
data class Answer(val questionId: Int, val ids: List<String>)
