package readerstate

import app.data.ReaderStateStore

/** Holds the reader's state of the current user. */
class ReaderStateHolder(private val store: ReaderStateStore)
