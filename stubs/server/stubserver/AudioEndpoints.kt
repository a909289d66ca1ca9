/*
 * Stand-in for the audiobook service (sessions and audiobook descriptions with their chapters)
 * and for the platform's media endpoints that the players call (a record's media, where the
 * patron left it, their bookmarks), part of the stub server. The audio itself is silent MP3 made
 * on request to each chapter's or media's length; a video record is served its sound track only.
 * The data lives in memory (StubServer.audio) and changes with each call.
 */
package stubserver

import java.util.WeakHashMap

class AudioData {
    class Audiobook(val title: String, val accountId: String, val chapters: List<Pair<String, Int>>)

    class Cue(val id: String, val userId: String, val name: String, val part: Int, val chapter: Int, val position: Long)

    /** Audiobooks of the audio service by id: title, account, chapters (title, seconds), all part 1. */
    val audiobooks = mutableMapOf(
        "20" to Audiobook("The Lighthouse Keeper", "acc-1", listOf("Arrival" to 20, "The Storm" to 15, "Morning" to 30)),
        "21" to Audiobook("Short Stories of the Sea", "acc-1", listOf("The Net" to 600, "The Whale" to 900)),
        "13" to Audiobook("Tides of Home", "acc-1", listOf("Low Tide" to 30, "High Tide" to 30)),
    )

    /** Accounts the audio service answers sessions for, and the sessions it gave. */
    val accounts = mutableSetOf("acc-1")
    val sessions = mutableListOf<String>()

    /** The platform's audio and video records: title and seconds. */
    val media = mutableMapOf(
        "4" to ("Stars Over the Valley" to 90),
        "6" to ("The Deep Ocean" to 120),
        "7" to ("Mountain Tales" to 60),
        "12" to ("Valley of Echoes" to 75),
    )

    /** Per media and patron: part, chapter and milliseconds. */
    val positions = mutableMapOf<Pair<String, String>, Triple<Int, Int, Long>>()
    val cues = mutableMapOf<String, MutableList<Cue>>()
    var nextCue = 1

    /**
     * Silent MPEG-1 Layer III audio of the given length: 32 kbit/s, 32 kHz, mono, frames of 1,152
     * samples (144 bytes each) with empty audio data.
     */
    fun silence(seconds: Int): ByteArray {
        val frames = (seconds * 32000L + 1151) / 1152
        val audio = ByteArray((frames * 144).toInt())
        for (frame in 0 until frames.toInt()) {
            val at = frame * 144
            audio[at] = 0xFF.toByte(); audio[at + 1] = 0xFB.toByte(); audio[at + 2] = 0x18; audio[at + 3] = 0xC4.toByte()
        }
        return audio
    }
}

private val stores = WeakHashMap<StubServer, AudioData>()

val StubServer.audio: AudioData get() = synchronized(stores) { stores.getOrPut(this) { AudioData() } }

fun StubServer.audioEndpoints() {
    val data = audio
    val base = "http://127.0.0.1:$port"
    fun cue(cue: AudioData.Cue) =
        mapOf("id" to cue.id, "name" to cue.name, "part" to cue.part, "chapter" to cue.chapter, "position" to cue.position)

    route("POST", "/v4/sessions") { call ->
        val accounts = call.json().asJsonObject.getAsJsonArray("account_ids")?.map { it.asString }.orEmpty()
        if (accounts.isEmpty() || !data.accounts.containsAll(accounts)) return@route error(403, "No such account")
        val session = "session-${data.sessions.size + 1}-${accounts.joinToString("-")}"
        data.sessions += session
        ok(mapOf("session_key" to session))
    }
    route("GET", "/v4/audiobooks/{id}") { call ->
        val id = call.pathParams.getValue("id")
        val book = data.audiobooks[id] ?: return@route error(404, "No audiobook $id")
        ok(mapOf(
            "id" to id, "title" to book.title, "cover_url" to "",
            "account_id" to book.accountId, "license_id" to "license-$id",
            "chapters" to book.chapters.mapIndexed { index, (title, seconds) ->
                mapOf("part" to 1, "chapter" to index + 1, "title" to title, "duration" to seconds,
                    "url" to "$base/v4/audiobooks/$id/chapters/1/${index + 1}/audio")
            }
        ))
    }
    route("GET", "/v4/audiobooks/{id}/chapters/{part}/{chapter}/audio") { call ->
        val book = data.audiobooks[call.pathParams["id"]]
        val chapter = call.pathParams.getValue("chapter").toIntOrNull()?.let { book?.chapters?.getOrNull(it - 1) }
        if (chapter == null || call.pathParams["part"] != "1") error(404, "No such chapter")
        else StubServer.Reply(200, "", "audio/mpeg", bytes = data.silence(chapter.second))
    }
    route("GET", "/media/{mediaId}") { call ->
        val id = call.pathParams.getValue("mediaId")
        val (title, _) = data.media[id] ?: return@route error(404, "No media $id")
        ok(mapOf("id" to id, "title" to title, "url" to "$base/media/$id/file"))
    }
    route("GET", "/media/{mediaId}/file") { call ->
        val (_, seconds) = data.media[call.pathParams["mediaId"]] ?: return@route error(404, "No media")
        StubServer.Reply(200, "", "audio/mpeg", bytes = data.silence(seconds))
    }
    route("GET", "/media/{mediaId}/position") { call ->
        val id = call.pathParams.getValue("mediaId")
        val user = call.query["userId"].orEmpty()
        val (part, chapter, position) = data.positions[id to user] ?: Triple(0, 0, 0L)
        ok(mapOf("part" to part, "chapter" to chapter, "position" to position,
            "cues" to data.cues[id].orEmpty().filter { it.userId == user }.map(::cue)))
    }
    route("PUT", "/media/{mediaId}/position/{positionId}") { call ->
        val id = call.pathParams.getValue("mediaId")
        val user = call.pathParams.getValue("positionId")
        val body = call.json().asJsonObject
        val position = body.get("position")?.asLong ?: return@route error(400, "A position is needed")
        data.positions[id to user] = Triple(body.get("part")?.asInt ?: 0, body.get("chapter")?.asInt ?: 0, position)
        val (part, chapter, _) = data.positions.getValue(id to user)
        ok(mapOf("part" to part, "chapter" to chapter, "position" to position,
            "cues" to data.cues[id].orEmpty().filter { it.userId == user }.map(::cue)))
    }
    route("POST", "/media/{mediaId}/cue") { call ->
        val body = call.json().asJsonObject
        val name = body.get("name")?.asString.orEmpty()
        if (name.isBlank()) return@route error(400, "A bookmark needs a name")
        val created = AudioData.Cue("cue-${data.nextCue++}", body.get("userId")?.asString.orEmpty(), name,
            body.get("part")?.asInt ?: 0, body.get("chapter")?.asInt ?: 0, body.get("position")?.asLong ?: 0L)
        data.cues.getOrPut(call.pathParams.getValue("mediaId")) { mutableListOf() } += created
        ok(cue(created))
    }
    route("POST", "/media/{mediaId}/cue/{bookmarkId}") { call ->
        val list = data.cues[call.pathParams["mediaId"]]
        val found = list?.firstOrNull { it.id == call.pathParams["bookmarkId"] } ?: return@route error(404, "No such bookmark")
        list.remove(found)
        ok(cue(found))
    }
}
