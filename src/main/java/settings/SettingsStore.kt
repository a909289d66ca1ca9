package settings

import app.data.ReaderStateStore

/** The reader's settings, layered on the reader state store. */
class SettingsStore(private val store: ReaderStateStore)
