/*
 * Writes network calls and errors to Timber. Requests and responses go out as debug lines under
 * the "HTTP" tag, and errors at error level.
 */
package logging

import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * The app's log of its network calls and errors.
 */
object AppLogger {
    @JvmStatic
    fun log(tag: String, message: String?) {
        // A null message is logged as an empty string.
        Timber.tag(tag).d(message.orEmpty())
    }

    @JvmStatic
    fun logRequest(request: Request) {
        log("HTTP", "--> ${request.method} ${request.url}")
    }

    @JvmStatic
    fun logResponse(response: Response) {
        log("HTTP", "<-- ${response.code} ${response.request.method} ${response.request.url}")
    }

    @JvmStatic
    fun logError(error: Throwable) {
        Timber.e(error)
    }
}
