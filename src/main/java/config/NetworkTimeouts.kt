package config

/**
 * Timeouts in seconds of the HTTP clients; a request can change them with its CONNECT_TIMEOUT,
 * READ_TIMEOUT and WRITE_TIMEOUT headers.
 */
object NetworkTimeouts {
    @Volatile
    var connectTimeout: Int = 30
    @Volatile
    var readTimeout: Int = 30
    @Volatile
    var writeTimeout: Int = 30
}
