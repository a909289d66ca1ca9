package records

import app.data.ReaderStateStore

/** The cached reading state of records, over the reader's state store. */
class RecordStateCache(private val recordStateStore: ReaderStateStore)
