package readingsettings

import repository.FilterRepository

/** The format whose statistics the patron chose last (null for all of them), kept in the preferences store. */
class ReadingSettingsUseCase(private val preferences: FilterRepository) {

    var selectedFormat: String?
        get() = preferences.getString(KEY).ifEmpty { null }
        set(value) = if (value == null) preferences.removeKey(KEY) else preferences.putString(KEY, value)

    private companion object {
        const val KEY = "statistics_format"
    }
}
