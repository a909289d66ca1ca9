package clock

/**
 * When the app last heard from the server (local time in ms).
 */
object ServerClock {
    @Volatile
    var lastSyncTime: Long = 0
        private set

    @JvmStatic
    fun setLastSyncTime(time: Long) {
        lastSyncTime = time
    }
}
