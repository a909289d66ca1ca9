package velvitro.reader_kotlin.ui.gamification.viewmodels

/** What a gamification screen has of the value it asked for: still loading, the value, or a failure. */
sealed class Loadable<out T> {
    object Loading : Loadable<Nothing>()
    data class Loaded<T>(val value: T) : Loadable<T>()
    object Failed : Loadable<Nothing>()
}
