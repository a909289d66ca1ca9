package userlists

/**
 * A user list as the platform returns it: own tells whether the user owns it, followed whether the
 * user follows it; coverIndex is the item whose cover the list shows.
 */
data class UserList(
    val id: Int,
    val name: String,
    val description: String? = null,
    val coverIndex: Int = 0,
    val owner: String? = null,
    val own: Boolean = true,
    val followed: Boolean = false,
    val count: Int = 0,
    val items: List<UserListItem> = emptyList(),
)
