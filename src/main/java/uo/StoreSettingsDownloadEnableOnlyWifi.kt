package uo

import repository.FilterRepository

/** Keeps whether loans are downloaded over Wi-Fi only. */
class StoreSettingsDownloadEnableOnlyWifi(private val preferences: FilterRepository) {
    fun execute(onlyWifi: Boolean) = preferences.putBoolean(KEY, onlyWifi)

    companion object {
        const val KEY = "settings_download_enable_only_wifi"
    }
}
