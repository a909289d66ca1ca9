package reading

import books.LastReadingDao

/** The places reached in the books, kept on the device. */
class ReadingStore(private val lastReadingDao: LastReadingDao)
