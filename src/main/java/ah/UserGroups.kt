package ah

/** The groups and subgroups of the library that the patron belongs to. */
data class UserGroups(
    val groups: List<Group> = emptyList(),
    val subGroups: List<Group> = emptyList()
) {
    data class Group(val id: String = "", val name: String = "")
}
