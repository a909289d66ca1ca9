package velvitro.reader.base.view

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.options.BaseActivity

/**
 * Follows the activities of the process: the app is in the foreground while at least one of them
 * is started, and active while one is resumed. The listener hears each change and the activity
 * that is resumed (null once it pauses).
 */
class ActivityStateCallbacks(private val listener: ActivityStateListener) : Application.ActivityLifecycleCallbacks {

    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) listener.onForegroundChanged(true)
    }

    override fun onActivityStopped(activity: Activity) {
        if (started > 0 && --started == 0) listener.onForegroundChanged(false)
    }

    override fun onActivityResumed(activity: Activity) {
        listener.onActiveChanged(true)
        listener.onActivityChanged(activity as? BaseActivity)
    }

    override fun onActivityPaused(activity: Activity) {
        listener.onActiveChanged(false)
        listener.onActivityChanged(null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
