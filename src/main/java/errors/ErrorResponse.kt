package errors

/**
 * Error body of the library's API: a code such as "KRS-3" and a readable message.
 */
class ErrorResponse {
    var code: String? = null
    var message: String? = null
}
