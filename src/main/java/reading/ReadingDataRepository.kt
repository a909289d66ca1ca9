package reading

import app.data.ReaderDataSource

/** The reading data kept on the device. */
class ReadingDataRepository(private val readerDataSource: ReaderDataSource)
