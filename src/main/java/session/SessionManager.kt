package session

import repository.ReaderRepository

/** The reader's session manager over the reader repository, as the Koin definitions build it. */
class SessionManager(private val readerRepository: ReaderRepository)
