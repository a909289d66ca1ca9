/*
 * Stand-in for the platform's reading challenges, gamification (points, badges, rankings) and
 * reading statistics (part of the stub server). Each patron's challenges live in memory; their
 * progress, points, badges, place in the rankings and statistics are worked out from the reading
 * events that the app sends (StubServer.shell.statistics) and from the challenges themselves.
 */
package stubserver

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.WeakHashMap

class ChallengesData {
    class Challenge(
        val id: String,
        val title: String,
        val type: String,
        val goal: Int,
        val frequency: String,
        val startDate: Long,
        val endDate: Long,
        val createdByAdmin: Boolean,
    )

    /** A reading event as the app sends it (see readingEvents). */
    class Reading(val format: String, val seconds: Long, val pages: Int, val recordId: String, val title: String, val date: Long)

    /** Something that earned points. */
    class Earned(val action: String, val date: Long, val title: String)

    /** Per patron id. */
    val challenges = mutableMapOf<String, MutableList<Challenge>>()
    var nextId = 1
    val maxOwnChallenges = 5

    /** Points per action. */
    val pointsRules = linkedMapOf("borrow" to 10, "read" to 5, "review" to 15, "rate" to 5, "challenge" to 50)

    /** The library's other patrons in the rankings, with what earned them points (days ago). */
    val otherPatrons = mutableMapOf(
        "Ana Ruiz" to listOf(Triple("borrow", 2, "Fortunata y Jacinta"), Triple("read", 2, "Fortunata y Jacinta"), Triple("review", 40, "Niebla")),
        "Luis Vidal" to listOf(Triple("read", 1, "La Regenta"), Triple("rate", 60, "La Regenta")),
        "Marta Gil" to listOf(Triple("challenge", 45, "Summer reading"), Triple("borrow", 50, "Marianela")),
    )

    /** The patron's challenges; a new patron starts with the library's challenge of this month and the one of last month. */
    fun challengesOf(patron: String, now: Long): MutableList<Challenge> = challenges.getOrPut(patron) {
        val month = LocalDate.now(ZONE).withDayOfMonth(1)
        mutableListOf(
            Challenge("c${nextId++}", "Read 10 hours this month", "READING_TIME_CHALLENGE", 10, "MONTH",
                millis(month), millis(month.plusMonths(1)) - 1, true),
            Challenge("c${nextId++}", "Read 3 titles last month", "TITLES_READ_CHALLENGE", 3, "MONTH",
                millis(month.minusMonths(1)), millis(month) - 1, true),
        ).also { list -> list.removeAll { it.startDate > now } }
    }

    fun progress(challenge: Challenge, readings: List<Reading>): Int {
        val within = readings.filter { it.date in challenge.startDate..challenge.endDate }
        return when (challenge.type) {
            "READING_TIME_CHALLENGE" -> (within.sumOf { it.seconds } / 3600).toInt()
            "TITLES_READ_CHALLENGE" -> within.map { it.recordId }.distinct().size
            else -> 0
        }
    }

    fun json(challenge: Challenge, readings: List<Reading>) = mapOf(
        "id" to challenge.id, "title" to challenge.title, "type" to challenge.type, "goal" to challenge.goal,
        "progress" to progress(challenge, readings), "frequency" to challenge.frequency,
        "startDate" to challenge.startDate, "endDate" to challenge.endDate, "createdByAdmin" to challenge.createdByAdmin,
    )

    /** What earned the patron points: each title read (once a day) and each challenge completed. */
    fun earned(patron: String, readings: List<Reading>): List<Earned> {
        val read = readings.groupBy { it.recordId to day(it.date) }.values.map { Earned("read", it.maxOf { r -> r.date }, it.first().title) }
        val completed = challenges[patron].orEmpty().filter { progress(it, readings) >= it.goal }
            .map { c -> Earned("challenge", minOf(c.endDate, readings.maxOfOrNull { it.date } ?: c.endDate), c.title) }
        return (read + completed).sortedByDescending { it.date }
    }

    fun points(earned: List<Earned>) = earned.sumOf { pointsRules[it.action] ?: 0 }

    /** Every patron's earnings: the library's others and this one (under their id). */
    fun everyone(patron: String, readings: List<Reading>, now: Long): Map<String, List<Earned>> =
        otherPatrons.mapValues { (_, done) -> done.map { (action, daysAgo, title) -> Earned(action, now - daysAgo * DAY, title) } } +
            (patron to earned(patron, readings))

    companion object {
        val ZONE: ZoneId = ZoneId.systemDefault()
        const val DAY = 86_400_000L
        fun millis(date: LocalDate) = date.atStartOfDay(ZONE).toInstant().toEpochMilli()
        fun day(time: Long): LocalDate = Instant.ofEpochMilli(time).atZone(ZONE).toLocalDate()
        fun thisMonth(time: Long) = day(time).withDayOfMonth(1) == LocalDate.now(ZONE).withDayOfMonth(1)
    }
}

private val stores = WeakHashMap<StubServer, ChallengesData>()

/** The challenges' and gamification's data of this server. */
val StubServer.challenges: ChallengesData get() = synchronized(stores) { stores.getOrPut(this) { ChallengesData() } }

/**
 * The patron's reading events, from what the app sent (fields "format", "seconds", "pages",
 * "recordId", "title" and "date"; an event without a date counts as now).
 */
fun StubServer.readingEvents(patron: String): List<ChallengesData.Reading> =
    shell.statistics[patron].orEmpty().map { e ->
        ChallengesData.Reading(
            e["format"]?.toString() ?: "ebook", (e["seconds"] as? Number)?.toLong() ?: 0L, (e["pages"] as? Number)?.toInt() ?: 0,
            e["recordId"]?.toString().orEmpty(), e["title"]?.toString().orEmpty(),
            (e["date"] as? Number)?.toLong() ?: System.currentTimeMillis(),
        )
    }

fun StubServer.challengesEndpoints() {
    val data = challenges
    val patrons = "/opac/api/v2/patrons/{userId}"
    // The library turns these sections on.
    shell.menuEnabled += setOf("CHALLENGES", "GAMIFICATION")

    route("GET", "$patrons/challenges") { call ->
        val patron = call.pathParams.getValue("userId")
        val now = System.currentTimeMillis()
        val readings = readingEvents(patron)
        ok(data.challengesOf(patron, now).filter { it.endDate > now }.sortedBy { it.endDate }.map { data.json(it, readings) })
    }
    route("GET", "$patrons/challenges/history") { call ->
        val patron = call.pathParams.getValue("userId")
        val now = System.currentTimeMillis()
        val page = call.query["page"]?.toIntOrNull() ?: 0
        val size = call.query["size"]?.toIntOrNull() ?: 20
        val readings = readingEvents(patron)
        val ended = data.challengesOf(patron, now).filter { it.endDate <= now }
            .filter {
                when (call.query["createdBy"]) {
                    "admin" -> it.createdByAdmin
                    "user" -> !it.createdByAdmin
                    "none" -> false
                    else -> true
                }
            }
            .sortedByDescending { it.endDate }
        ok(ended.drop(page * size).take(size).map { data.json(it, readings) })
    }
    route("POST", "$patrons/challenges") { call ->
        val patron = call.pathParams.getValue("userId")
        val now = System.currentTimeMillis()
        val body = call.json().asJsonObject
        val title = body.get("title")?.asString.orEmpty().trim()
        val goal = body.get("goal")?.asInt ?: 0
        val endDate = body.get("endDate")?.asLong ?: 0L
        val list = data.challengesOf(patron, now)
        when {
            title.isEmpty() -> StubServer.Reply(400, gson.toJson(mapOf("field" to "title", "message" to "A title is needed")))
            goal < 1 -> StubServer.Reply(400, gson.toJson(mapOf("field" to "goal", "message" to "The goal must be at least 1")))
            endDate <= now -> error(400, "The end date must be ahead")
            list.count { !it.createdByAdmin && it.endDate > now } >= data.maxOwnChallenges ->
                error(409, "At most ${data.maxOwnChallenges} challenges of your own")
            else -> {
                val challenge = ChallengesData.Challenge(
                    "c${data.nextId++}", title, body.get("type")?.asString ?: "READING_TIME_CHALLENGE", goal,
                    body.get("frequency")?.asString ?: "DAY", now, endDate, false,
                )
                list += challenge
                ok(data.json(challenge, readingEvents(patron)))
            }
        }
    }
    route("DELETE", "$patrons/challenges/{id}") { call ->
        val list = data.challengesOf(call.pathParams.getValue("userId"), System.currentTimeMillis())
        val challenge = list.firstOrNull { it.id == call.pathParams.getValue("id") }
        when {
            challenge == null -> error(404, "No such challenge")
            challenge.createdByAdmin -> error(403, "The library's challenges can't be deleted")
            else -> {
                list -= challenge
                StubServer.Reply(204, "")
            }
        }
    }

    route("GET", "$patrons/gamification") { call ->
        val patron = call.pathParams.getValue("userId")
        val now = System.currentTimeMillis()
        data.challengesOf(patron, now)
        val all = data.everyone(patron, readingEvents(patron), now)
        fun place(points: (List<ChallengesData.Earned>) -> Int): Pair<Int, Int> {
            val mine = points(all.getValue(patron))
            return mine to 1 + all.count { (who, earned) -> who != patron && points(earned) > mine }
        }
        val (points, position) = place { data.points(it) }
        val (monthPoints, monthPosition) = place { earned -> data.points(earned.filter { ChallengesData.thisMonth(it.date) }) }
        ok(mapOf("points" to points, "position" to position, "monthPoints" to monthPoints, "monthPosition" to monthPosition, "participants" to all.size))
    }
    route("GET", "$patrons/gamification/score") { call ->
        val patron = call.pathParams.getValue("userId")
        data.challengesOf(patron, System.currentTimeMillis())
        val global = call.query["global"] == "true"
        ok(data.earned(patron, readingEvents(patron)).filter { global || ChallengesData.thisMonth(it.date) }
            .map { mapOf("action" to it.action, "points" to (data.pointsRules[it.action] ?: 0), "date" to it.date, "title" to it.title) })
    }
    route("GET", "$patrons/gamification/badges") { call ->
        val patron = call.pathParams.getValue("userId")
        val readings = readingEvents(patron).sortedBy { it.date }
        val mine = data.challengesOf(patron, System.currentTimeMillis())
        fun badge(id: String, name: String, description: String, date: Long?) =
            mapOf("id" to id, "name" to name, "description" to description, "achieved" to (date != null), "achievedDate" to (date ?: 0L))
        // The date of the reading with which a running total first reached the threshold.
        fun reached(threshold: Long, amount: (ChallengesData.Reading, Set<String>) -> Long): Long? {
            var total = 0L
            val seen = mutableSetOf<String>()
            for (reading in readings) {
                total += amount(reading, seen)
                seen += reading.recordId
                if (total >= threshold) return reading.date
            }
            return null
        }
        val titles = { r: ChallengesData.Reading, seen: Set<String> -> if (r.recordId in seen) 0L else 1L }
        ok(
            listOf(
                mapOf("name" to "Reading", "badges" to listOf(
                    badge("first-reading", "First steps", "Read for the first time", readings.firstOrNull()?.date),
                    badge("ten-hours", "Ten hours", "Read for ten hours", reached(36_000) { r, _ -> r.seconds }),
                    badge("five-titles", "Five titles", "Read five different titles", reached(5, titles)),
                )),
                mapOf("name" to "Challenges", "badges" to listOf(
                    badge("challenger", "Challenger", "Create a challenge of your own", mine.filter { !it.createdByAdmin }.minOfOrNull { it.startDate }),
                    badge("champion", "Champion", "Complete a challenge",
                        data.earned(patron, readings).filter { it.action == "challenge" }.minOfOrNull { it.date }),
                )),
            )
        )
    }
    route("GET", "/opac/api/v2/gamification/points") {
        ok(data.pointsRules.map { (action, points) -> mapOf("action" to action, "points" to points) })
    }
    route("GET", "/opac/api/v2/gamification/ranking") { call ->
        val patron = call.query["userId"].orEmpty()
        val now = System.currentTimeMillis()
        if (patron.isNotEmpty()) data.challengesOf(patron, now)
        val monthly = call.query["period"] == "month"
        val all = data.everyone(patron, if (patron.isEmpty()) emptyList() else readingEvents(patron), now)
            .filterKeys { it.isNotEmpty() }
            .mapValues { (_, earned) -> data.points(if (monthly) earned.filter { ChallengesData.thisMonth(it.date) } else earned) }
            .entries.sortedByDescending { it.value }
        ok(all.mapIndexed { i, (who, points) -> mapOf("position" to i + 1, "name" to who, "points" to points, "isCurrentUser" to (who == patron)) })
    }

    route("GET", "$patrons/statistics/summary") { call ->
        val readings = readingEvents(call.pathParams.getValue("userId"))
        val today = LocalDate.now(ChallengesData.ZONE)
        ok(readings.groupBy { it.format }.map { (format, used) ->
            val last = used.maxByOrNull { it.date }!!
            mapOf(
                "format" to format, "seconds" to used.sumOf { it.seconds }, "titles" to used.map { it.recordId }.distinct().size,
                "pages" to used.sumOf { it.pages }, "lastUse" to last.date, "lastTitle" to last.title,
                "week" to (6 downTo 0).map { back -> used.filter { ChallengesData.day(it.date) == today.minusDays(back.toLong()) }.sumOf { it.seconds } },
            )
        })
    }
}
