package ah

/** The groups and subgroups of the library that the patron belongs to. */
data class UserGroups(
    val groups: List<String> = emptyList(),
    val subGroups: List<String> = emptyList()
)
