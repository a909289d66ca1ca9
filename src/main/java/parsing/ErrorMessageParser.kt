package parsing

import org.json.JSONObject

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
}
