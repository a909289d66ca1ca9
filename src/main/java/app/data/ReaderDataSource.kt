package app.data

import local.LocalStorage

/** The reader's data on this device, over the device's storage. */
class ReaderDataSource(private val storage: LocalStorage)
