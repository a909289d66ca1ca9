package reader

import app.data.ReaderApi

/** The reader's content source of the platform (reader API). */
class ReaderSource(private val readerApi: ReaderApi)
