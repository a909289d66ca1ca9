package zg

/** The stored identity of the logged-in user. */
data class UserInfo(
    val userId: String,
    val email: String,
    val name: String,
    val lastAccess: LastAccessInfo
)
