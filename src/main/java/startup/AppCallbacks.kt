package startup

/**
 * What the application is told by StartupHelper: that start-up has finished, and each memory level
 * the system reports afterwards.
 */
interface AppCallbacks {
    fun onReady()
    fun onMemoryLevel(level: Int)
}
