package records

import data.SettingsDataSource

/** The app's settings, over their data source. */
class SettingsRepository(private val dataSource: SettingsDataSource)
