package gg

/** The profile data of the logged-in user. */
data class UserProfile(
    val id: String = "",
    val name: String = "",
    val email: String = "",
    val photo: String = ""
)
