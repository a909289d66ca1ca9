package readersettings

import app.data.ReaderSettingsApi

/** The reader settings' data of the platform. */
class ReaderSettingsRepository(private val api: ReaderSettingsApi)
