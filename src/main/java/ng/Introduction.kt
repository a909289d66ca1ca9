package ng

/** Whether the introduction is to be shown, and whether it announces a malfunction. */
data class Introduction(
    val showIntroduction: Boolean = false,
    val malfunction: Boolean = false
)
