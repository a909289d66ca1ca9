package app.data

/** The platform's reading REST API (Retrofit). */
interface ReadingApi
