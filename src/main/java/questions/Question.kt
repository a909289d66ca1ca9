package questions

/**
 * An onboarding question: its responses form a tree, where a response with children opens a
 * further level of choices and the leaves are what can be selected.
 */
data class Question(
    val id: Int,
    val title: String = "",
    val isMultiple: Boolean = false,
    val responses: List<Response> = emptyList()
)
