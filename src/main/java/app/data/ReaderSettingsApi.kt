package app.data

/** The platform's reader settings REST API (Retrofit). */
interface ReaderSettingsApi
