package repository

import app.data.ReaderApi

/** The reader API's data. */
class ReaderApiRepository(private val readerApi: ReaderApi)
