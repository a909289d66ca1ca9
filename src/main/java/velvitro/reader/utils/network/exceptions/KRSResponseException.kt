package velvitro.reader.utils.network.exceptions

import errors.ErrorResponse

/**
 * A session error of the library's API (codes "KRS-n"): the session can't go on.
 */
class KRSResponseException(val error: ErrorResponse) :
    java.io.IOException(error.message?.takeIf { it.isNotEmpty() } ?: error.code)
