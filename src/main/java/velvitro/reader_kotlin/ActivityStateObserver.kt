/*
 * Copies activity foreground and active state changes into VelvitroApp's process-wide flags.
 */
package velvitro.reader_kotlin

import app.options.BaseActivity
import velvitro.reader.base.view.ActivityStateListener

class ActivityStateObserver : ActivityStateListener {
    /**
     * A null state is ignored and leaves the stored flag as it was.
     */
    override fun onForegroundChanged(state: Boolean?) {
        state?.let { VelvitroApp.setForeground(it) }
    }

    override fun onActiveChanged(state: Boolean?) {
        state?.let { VelvitroApp.setActive(it) }
    }

    override fun onActivityChanged(baseActivity: BaseActivity?) {
    }
}
