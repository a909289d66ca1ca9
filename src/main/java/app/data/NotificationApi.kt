package app.data

/** The platform's notification API (Retrofit, on the app's Retrofit for R.string.BASE_URL). */
interface NotificationApi
