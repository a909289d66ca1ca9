package app.data

/**
 * The library platform's REST API (Retrofit, created on the app's Retrofit for R.string.BASE_URL)
 * that the reader-side repositories call: lists, challenges, reading progress, search.
 */
interface ReaderApi
