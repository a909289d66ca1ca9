package xo

import repository.FilterRepository

/** The stored download type (the value of an mn.SettingsDownloadType); 0 when none is kept. */
class GetSettingsDownloadTypeUseCase(private val preferences: FilterRepository) {
    fun execute(): Int = preferences.getInt(KEY)

    companion object {
        const val KEY = "settings_download_type"
    }
}
