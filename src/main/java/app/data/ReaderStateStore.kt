package app.data

import local.LocalStorage
import session.SessionGateway

/** The reader's state of the current user, over the device's storage and the session. */
class ReaderStateStore(
    private val storage: LocalStorage,
    private val session: SessionGateway
)
