package velvitro.reader.main.view

/** A main screen that refreshes its content when a setting that shapes it changes. */
interface MainListener {
    fun refresh()
}
