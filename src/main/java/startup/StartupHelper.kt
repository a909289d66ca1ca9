package startup

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration

/**
 * Start-up steps of the application. initialize() runs before the app's services are set up and
 * hands the system's memory levels on to the application; configure() runs once they are set up
 * and tells the application that it is ready.
 */
object StartupHelper {

    fun initialize(app: Application) {
        val callbacks = app as? AppCallbacks ?: return
        app.registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onTrimMemory(level: Int) = callbacks.onMemoryLevel(level)
            override fun onConfigurationChanged(newConfig: Configuration) {}
            @Deprecated("Deprecated in Java")
            override fun onLowMemory() = callbacks.onMemoryLevel(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
        })
    }

    fun configure(app: Application) {
        (app as? AppCallbacks)?.onReady()
    }
}
