package velvitro.reader.base.view

import app.options.BaseActivity

/** Told when the app moves between foreground and background, and which activity is active. */
interface ActivityStateListener {
    fun onForegroundChanged(state: Boolean?)
    fun onActiveChanged(state: Boolean?)
    fun onActivityChanged(baseActivity: BaseActivity?)
}
