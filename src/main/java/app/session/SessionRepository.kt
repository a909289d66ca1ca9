package app.session

import app.data.ReaderSessionService

/** The session's repository over the reader's session service, as the Koin definitions build it. */
class SessionRepository(private val service: ReaderSessionService)
