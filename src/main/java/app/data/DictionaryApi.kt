package app.data

/** The platform's dictionary REST API (Retrofit). */
interface DictionaryApi
