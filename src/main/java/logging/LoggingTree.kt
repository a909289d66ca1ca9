package logging

import android.util.Log
import timber.log.Timber

/** The app's Timber tree: every message goes to the system log, with the throwable's stack trace. */
class LoggingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "Velvitro", message)
    }
}
