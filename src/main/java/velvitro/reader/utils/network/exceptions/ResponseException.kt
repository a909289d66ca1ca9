package velvitro.reader.utils.network.exceptions

import okhttp3.Response
import parsing.ErrorMessageParser

/**
 * A failed call: the readable message, the body that the server sent and, for a failed response,
 * its status.
 */
open class ResponseException(message: String?, val body: String?, val code: Int? = null) : java.io.IOException(message) {

    /** From a failed response; a body that was already read leaves only the status. */
    constructor(response: Response?) : this(response, response?.let { readBody(it) })

    private constructor(response: Response?, body: String?) : this(
        ErrorMessageParser.parse(body).ifEmpty { response?.let { "${it.code} ${it.message}".trim() } },
        body,
        response?.code,
    )

    private companion object {
        fun readBody(response: Response): String? =
            try {
                response.peekBody(Long.MAX_VALUE).string()
            } catch (e: Exception) {
                null
            }
    }
}
