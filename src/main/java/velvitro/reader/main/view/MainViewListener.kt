package velvitro.reader.main.view

/** Told when the notifications screen is shown or hidden in the main screen. */
interface MainViewListener {
    fun onNotificationsShown()
    fun onNotificationsHidden()
}
