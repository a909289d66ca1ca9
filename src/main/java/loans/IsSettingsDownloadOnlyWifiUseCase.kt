package loans

import app.data.ApiService

/** Whether the patron lets books download on Wi-Fi only (the default). */
class IsSettingsDownloadOnlyWifiUseCase(private val apiService: ApiService) {

    fun execute(): Boolean = apiService.getBooleanPreference(KEY, true)

    companion object {
        const val KEY = "settings_download_enable_only_wifi"
    }
}
