package app.data

import local.LocalStorage

/**
 * The reader's session service over the device's local storage, as ReaderSessionServiceDefinition
 * builds it; app.session.SessionRepository (and the session data source) read through it.
 */
class ReaderSessionService(private val localStorage: LocalStorage)
