package records

import app.data.ReaderStateStore

/** The reading state of records, kept in the reader's state store. */
class RecordStateRepository(private val recordStateStore: ReaderStateStore)
