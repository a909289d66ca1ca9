package app.data

/** The platform's book API (Retrofit, on the app's Retrofit for R.string.BASE_URL). */
interface BookApi
