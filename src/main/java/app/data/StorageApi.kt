package app.data

/** The platform's storage API, as StorageRepository is built over it; the app calls none of it. */
interface StorageApi
