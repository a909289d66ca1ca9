package data

/**
 * The platform's API for the device's push messaging registration (Retrofit, on the app's
 * Retrofit). The app registers no device for push messages, so it calls none of it.
 */
interface FcmApiService
