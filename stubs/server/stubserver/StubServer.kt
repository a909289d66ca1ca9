/*
 * Stand-in for the library platform's server (not to be had here): a small HTTP server of the
 * project's own on 127.0.0.1, with in-memory data that it keeps and changes, serving the endpoints
 * that the app's Retrofit interfaces call. Each part of the app adds its endpoints in a file of
 * this folder (an extension function of StubServer) and one line in `install()` below.
 * The port comes from the system property `stub.port` (default 8089, the port of the app's
 * R.string.BASE_URL).
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class StubServer(val port: Int = System.getProperty("stub.port", "8089").toInt()) {

    /** One request as the handlers see it. */
    class Call(
        val method: String,
        val path: String,
        val pathParams: Map<String, String>,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
    ) {
        /** Form fields (application/x-www-form-urlencoded) or query parameters. */
        val form: Map<String, String> by lazy { parseForm(body) + query }
        fun json(): JsonElement = JsonParser.parseString(body.ifEmpty { "{}" })
        fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value
    }

    /** bytes, when set, is sent in place of body (files). */
    class Reply(
        val status: Int,
        val body: String,
        val contentType: String = "application/json",
        val headers: Map<String, String> = emptyMap(),
        val bytes: ByteArray? = null,
    )

    private class Route(val method: String, val pattern: List<String>, val handler: (Call) -> Reply)

    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null
    val gson = Gson()

    /** Every request received, "METHOD /path", oldest first. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        install()
    }

    /** Each part of the app registers its endpoints here. */
    private fun install() {
        loansEndpoints()
        loginEndpoints()
        readerEndpoints()
        shellEndpoints()
        catalogEndpoints()
        notificationsEndpoints()
        val lists = StubLists()
        listsEndpoints(lists)
        challengesEndpoints()
        audioEndpoints()
        recordEndpoints(catalog.recordData(lists, loans))
    }

    fun route(method: String, path: String, handler: (Call) -> Reply) {
        routes += Route(method, path.trim('/').split('/'), handler)
    }

    fun ok(value: Any?): Reply = Reply(200, if (value is String) value else gson.toJson(value))
    fun error(status: Int, message: String): Reply = Reply(status, gson.toJson(mapOf("message" to message)))

    fun start(): StubServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            dispatch(exchange)
        } catch (e: Exception) {
            Reply(500, gson.toJson(mapOf("message" to e.toString())))
        }
        val bytes = reply.bytes ?: reply.body.toByteArray(StandardCharsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath
        requests += "$method $path"
        val segments = path.trim('/').split('/').map { decode(it) }
        for (route in routes) {
            if (route.method != method || route.pattern.size != segments.size) continue
            val params = mutableMapOf<String, String>()
            val matches = route.pattern.indices.all { i ->
                val p = route.pattern[i]
                if (p.startsWith("{") && p.endsWith("}")) {
                    params[p.substring(1, p.length - 1)] = segments[i]; true
                } else p == segments[i]
            }
            if (!matches) continue
            val body = exchange.requestBody.use { String(it.readBytes(), StandardCharsets.UTF_8) }
            val headers = exchange.requestHeaders.mapValues { it.value.firstOrNull().orEmpty() }
            return route.handler(Call(method, path, params, parseForm(exchange.requestURI.rawQuery.orEmpty()), headers, body))
        }
        return error(404, "No stub for $method $path")
    }

    companion object {
        private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

        fun parseForm(text: String): Map<String, String> =
            text.split('&').filter { it.contains('=') }.associate {
                val (k, v) = it.split('=', limit = 2)
                decode(k) to decode(v)
            }
    }
}
