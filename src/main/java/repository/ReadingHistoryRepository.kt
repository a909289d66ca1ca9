package repository

import app.data.ReaderApi

/** The reading history's data of the platform (reader API). */
class ReadingHistoryRepository(private val api: ReaderApi)
