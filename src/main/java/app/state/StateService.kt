package app.state

import app.data.ReaderStateStore

/** Built by ScopedStateServiceFactory over the reader's state store. */
class StateService(val store: ReaderStateStore)
