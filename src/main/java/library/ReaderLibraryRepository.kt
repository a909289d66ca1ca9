package library

import app.data.ReaderApi

/** The reader's library data of the platform (reader API). */
class ReaderLibraryRepository(private val readerApi: ReaderApi)
