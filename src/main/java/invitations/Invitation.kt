package invitations

/**
 * A guest invitation: one the reader sent (to email), or one the reader received from another
 * reader (email is the inviter's then). status: PENDING or ACCEPTED.
 */
data class Invitation(
    val id: String,
    val email: String,
    val status: String,
    val received: Boolean = false,
) {
    val pending: Boolean get() = status == PENDING

    companion object {
        const val PENDING = "PENDING"
    }
}
