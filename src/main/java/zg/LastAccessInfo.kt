package zg

/** The time of the user's last access and whether the timeline shows it. */
data class LastAccessInfo(
    val lastAccess: Long,
    val showTimeLine: Boolean
)
