package stubserver

import com.google.gson.JsonObject

/**
 * The reader's endpoints: the users' annotations (bookmarks, highlights, notes) and reading
 * places, and the look-ups of a selected text (dictionary, encyclopedia, Wiktionary), over the
 * server's in-memory data.
 */
class ReaderData {
    /** Annotations by id, as the app sent them (each carries its userId). */
    val annotations = linkedMapOf<String, JsonObject>()
    /** Reading places by "session|bookId". */
    val places = mutableMapOf<String, JsonObject>()
    /** Dictionary entries by "lang|word". */
    val dictionary = mutableMapOf(
        "en|clock" to Entry("clock", "Clock", "An instrument that measures and shows the time", "noun"),
        "en|bright" to Entry("bright", "Bright", "Giving out or reflecting much light", "adjective"),
    )
    /** Articles by "lang|title", for Wikipedia and for Wiktionary. */
    val wikipedia = mutableMapOf(
        "en|clock" to Article("Clock", "A clock is a device that measures, keeps and shows time.", "https://en.wikipedia.org/wiki/Clock"),
    )
    val wiktionary = mutableMapOf(
        "en|clock" to Article("clock", "Noun. An instrument used to tell the time.", "https://en.wiktionary.org/wiki/clock"),
    )

    data class Entry(val word: String, val title: String, val definition: String, val type: String)
    data class Article(val title: String, val extract: String, val url: String)
}

private fun key(lang: String?, text: String?) = "${lang.orEmpty()}|${text.orEmpty().trim().lowercase()}"

fun StubServer.readerEndpoints(data: ReaderData = ReaderData()) {
    route("POST", "reader/annotations") { call ->
        val sent = call.json().asJsonArray.map { it.asJsonObject }
        synchronized(data) {
            sent.forEach { data.annotations[it.get("id").asString] = it }
            val user = call.query["userId"]
            ok(data.annotations.values.filter { it.get("userId")?.asString == user })
        }
    }
    route("DELETE", "reader/annotations/{id}") { call ->
        synchronized(data) { data.annotations.remove(call.pathParams.getValue("id")) }
            ?.let { ok(mapOf("id" to it.get("id").asString)) } ?: error(404, "No such annotation")
    }
    route("PUT", "reader/progress/{bookId}") { call ->
        val place = call.json().asJsonObject
        synchronized(data) { data.places["${call.header("Cookie").orEmpty()}|${call.pathParams.getValue("bookId")}"] = place }
        ok(place)
    }
    route("GET", "reader/dictionary") { call ->
        data.dictionary[key(call.query["lang"], call.query["word"])]?.let { ok(it) } ?: error(404, "No definition")
    }
    route("GET", "reader/wikipedia") { call ->
        data.wikipedia[key(call.query["lang"], call.query["text"])]?.let { ok(it) } ?: error(404, "No article")
    }
    route("GET", "reader/wiktionary") { call ->
        data.wiktionary[key(call.query["lang"], call.query["text"])]?.let { ok(it) } ?: error(404, "No entry")
    }
}
