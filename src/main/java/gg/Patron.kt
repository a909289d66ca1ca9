package gg

/** The logged-in patron (library user) as the app shows it. */
data class Patron(
    val id: String = "",
    val name: String? = null,
    val email: String? = null,
    val photo: String? = null,
    val patronFlag: Boolean = false
)
