package reading

import app.data.ReaderDataSource

/** The reading data kept on the device. */
class ReadingLocalRepository(private val readerDataSource: ReaderDataSource)
