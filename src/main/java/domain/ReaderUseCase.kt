package domain

import app.data.ReaderDataSource

/** The reader's use of the data kept on the device. */
class ReaderUseCase(private val readerDataSource: ReaderDataSource)
