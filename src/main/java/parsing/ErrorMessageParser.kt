package parsing

import org.json.JSONObject
import retrofit2.HttpException

/**
 * Reads the readable message out of an error body: its "message", else "error_description",
 * else "error"; a body that is not JSON is the message itself.
 */
object ErrorMessageParser {
    @JvmStatic
    fun parse(body: String?): String {
        if (body.isNullOrBlank()) return ""
        return try {
            val json = JSONObject(body)
            listOf("message", "error_description", "error")
                .map { json.optString(it) }
                .firstOrNull { it.isNotEmpty() } ?: body
        } catch (e: org.json.JSONException) {
            body
        }
    }

    /**
     * The message of a failed call: the server's, from the body of an HTTP error (also when
     * RxJava wrapped it), else the error's own.
     */
    @JvmStatic
    fun messageOf(error: Throwable): String? {
        val cause = if (error is RuntimeException && error !is HttpException && error.cause != null) error.cause!! else error
        return if (cause is HttpException) {
            parse(cause.response()?.errorBody()?.string()).ifEmpty { cause.message() }
        } else {
            cause.message
        }
    }
}
