package data

/** Where the settings repository keeps the app's settings (the preferences store holds them). */
class SettingsDataSource
