package app.reader

import app.data.ReaderApi

/** The reader's service of the platform (reader API). */
class ReaderService(private val readerApi: ReaderApi)
