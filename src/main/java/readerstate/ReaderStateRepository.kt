package readerstate

import app.data.ReaderStateStore

/** The reader's state of the current user. */
class ReaderStateRepository(private val state: ReaderStateStore)
