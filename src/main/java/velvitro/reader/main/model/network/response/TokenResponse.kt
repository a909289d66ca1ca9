package velvitro.reader.main.model.network.response

/** Answer of the platform's auth endpoint: the API token and when it expires (ms). */
class TokenResponse(
    val token: String,
    val expiration: Long,
)
