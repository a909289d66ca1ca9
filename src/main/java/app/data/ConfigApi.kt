package app.data

/** The platform's configuration and sync API (Retrofit, on the app's Retrofit for R.string.BASE_URL). */
interface ConfigApi
