package reader

import app.data.ReaderApi

/** The reading history's data of the platform (reader API). */
class ReaderHistoryRepository(private val readerApi: ReaderApi)
