package userlists

/** A record in a user list, at its position there. */
data class UserListItem(
    val recordId: String,
    val title: String? = null,
    val author: String? = null,
    val coverUrl: String? = null,
    val format: String? = null,
    val position: Int = 0,
)
