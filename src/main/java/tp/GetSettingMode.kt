package tp

import repository.FilterRepository

/** Whether high contrast (the night theme) is on. */
class GetSettingMode(private val preferences: FilterRepository) {
    fun execute(): Boolean = preferences.isDarkMode()
}
