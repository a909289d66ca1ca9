package app.data

/** The platform's content API (Retrofit, on the app's Retrofit for R.string.BASE_URL). */
interface ContentApi
