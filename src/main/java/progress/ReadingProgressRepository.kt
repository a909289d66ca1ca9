package progress

import app.data.ReaderApi

/** The reading progress's data of the platform (reader API). */
class ReadingProgressRepository(private val api: ReaderApi)
