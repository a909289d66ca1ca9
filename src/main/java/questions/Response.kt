package questions

/** A choice of a question; a choice with children leads to a further level of choices. */
data class Response(
    val order: Int,
    val id: String = "",
    val text: String = "",
    val children: List<Response> = emptyList(),
    var isSelected: Boolean = false
)
