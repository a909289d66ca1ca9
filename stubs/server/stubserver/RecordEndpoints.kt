/*
 * Stand-in for the library platform's record API (part of the stub server): each record's detail,
 * its ratings and reviews, related titles, images, physical copies, issues and preview, and the
 * problems the patrons report, kept in memory and changed by the calls. A record's title data
 * comes from the catalog, the authors a patron follows from the lists part and the patron's loans
 * and holds from the loans part, all handed in by install().
 */
package stubserver

/** The title data of a record, as the catalog has it. */
data class StubRecordBasics(
    val id: String, val title: String, val author: String, val publisher: String = "",
    val language: String = "", val subject: String = "", val format: String = "ebook",
)

class StubReview(
    val id: String, val userId: String, val userName: String, val rating: Int, val comment: String,
    val time: Long, var published: Boolean,
)

class StubRecords(
    /** The title data of a record by id, or null when there is no such record. */
    val basics: (String) -> StubRecordBasics? = { null },
    /** The patron's status of a record or its issue (RecordInfo's AVAILABLE, UNAVAILABLE, ON_LOAN, ON_HOLD). */
    val status: (userId: String, recordId: String, issue: String?) -> String = { _, _, _ -> "AVAILABLE" },
    /** All the records, for the related titles. */
    val all: () -> List<StubRecordBasics> = { emptyList() },
    /** The authors the patron follows, by name. */
    val followedAuthors: (userId: String) -> Collection<String> = { emptySet() },
) {
    val ratings = mutableMapOf<String, MutableMap<String, Int>>()
    val reviews = mutableMapOf<String, MutableList<StubReview>>()
    val reports = mutableListOf<Triple<String, String, String>>()
    val visits = mutableMapOf<String, Int>()
    var nextReview = 1

    init {
        // Other readers have rated and reviewed the first title.
        ratings["1"] = mutableMapOf("u2" to 5, "u3" to 4)
        reviews["1"] = mutableListOf(StubReview("R0", "u2", "Laura", 5, "A moving story.", System.currentTimeMillis(), true))
    }

    /** Periodicals, whose issues are borrowed one by one: a magazine and a newspaper. */
    val periodicals = listOf(
        StubRecordBasics("20", "Weekly Science", "Science Press", "Science Press", "en", "SCIENCE", "magazine"),
        StubRecordBasics("21", "Daily Courier", "Courier Group", "Courier Group", "en", "NEWS", "newspaper"),
    ).associateBy { it.id }
    val issueDates = listOf("20240301", "20240308", "20240315", "20240322")

    /** The records the library gives away: downloaded without a loan. */
    val freeDownloads = setOf("8")

    /** The lower-level records of a record (the chapters of a collected work). */
    val descendants = mapOf("3" to listOf("11"))

    /** Physical copies of the records that have them: (branch, location, call number, on loan). */
    val copies = mapOf(
        "1" to listOf(Triple("Central", "Fiction", "RUI sil") to false, Triple("North", "Fiction", "RUI sil") to true),
        "3" to listOf(Triple("Central", "History", "912 VOS") to false),
    )

    fun find(id: String): StubRecordBasics? = periodicals[id] ?: basics(id)

    fun authorId(record: StubRecordBasics) = "A-" + record.author.lowercase().replace(' ', '-')

    fun rate(json: Map<String, Int>): Map<String, Any> {
        val counts = (1..5).map { star -> json.values.count { it == star } }
        val total = json.size
        return mapOf(
            "totalRatings" to total,
            "averageRating" to if (total == 0) 0f else json.values.sum().toFloat() / total,
            "starCount1" to counts[0], "starCount2" to counts[1], "starCount3" to counts[2],
            "starCount4" to counts[3], "starCount5" to counts[4],
        )
    }

    fun reviewJson(review: StubReview, userId: String): Map<String, Any> {
        val time = java.util.Calendar.getInstance().apply { timeInMillis = review.time }
        return mapOf(
            "id" to review.id, "userName" to review.userName, "color" to "#5C6BC0", "comment" to review.comment,
            "rating" to review.rating, "own" to (review.userId == userId),
            "date" to "%02d/%02d/%d".format(time.get(java.util.Calendar.DAY_OF_MONTH), time.get(java.util.Calendar.MONTH) + 1, time.get(java.util.Calendar.YEAR)),
            "hour" to "%02d:%02d".format(time.get(java.util.Calendar.HOUR_OF_DAY), time.get(java.util.Calendar.MINUTE)),
            "status" to if (review.published) "PUBLISHED" else "PENDING",
        )
    }

    fun recordJson(record: StubRecordBasics, userId: String, port: Int, issue: String? = null): Map<String, Any?> {
        val status = status(userId, record.id, issue)
        val isPeriodical = record.id in periodicals
        val copies = copies[record.id].orEmpty()
        return mapOf(
            "id" to record.id, "title" to record.title, "author" to record.author,
            "authorId" to authorId(record), "publisher" to record.publisher, "language" to record.language,
            "isbn" to "978000000" + record.id.padStart(4, '0'), "coverUrl" to "http://127.0.0.1:$port/covers/${record.id}.png",
            "description" to "<p>${record.title}, by ${record.author}. Published by ${record.publisher}.</p>",
            "formats" to record.format, "status" to status, "streamingId" to record.id,
            "readerPath" to "/opac/reader/${record.id}", "hasPreview" to (record.format == "ebook"),
            "freeDownload" to (record.id in freeDownloads), "followingAuthor" to (record.author in followedAuthors(userId)),
            "userRating" to (ratings[record.id]?.get(userId) ?: 0),
            "subjects" to listOf(record.subject).filter { it.isNotEmpty() },
            "experiences" to emptyList<String>(),
            "issueDates" to if (isPeriodical) issueDates else emptyList(),
            "details" to listOf(
                mapOf("label" to "Publisher", "value" to record.publisher),
                mapOf("label" to "Language", "value" to record.language),
                mapOf("label" to "Format", "value" to record.format),
            ).filter { (it["value"] as String).isNotEmpty() },
            "availability" to if (copies.isEmpty()) emptyList() else listOf(
                mapOf("label" to "Copies", "value" to copies.size.toString()),
                mapOf("label" to "On the shelf", "value" to copies.count { !it.second }.toString()),
            ),
        )
    }
}

/**
 * The record data over the catalog's records, the patrons' loans and holds, and the authors the
 * patrons follow in their lists.
 */
fun StubCatalog.recordData(lists: StubLists, loans: StubLoans): StubRecords {
    fun basics(r: StubRecord) = StubRecordBasics(r.id, r.title, r.author, r.publisher, r.language, r.subject, r.format)
    return StubRecords(
        basics = { id -> records.firstOrNull { it.id == id }?.let(::basics) }, all = { records.map(::basics) },
        status = loans::statusOf,
        followedAuthors = { user -> lists.authorsOf(user) },
    )
}

fun StubServer.recordEndpoints(data: StubRecords) {
    val record = "/opac/api/v2/records/{recordId}"

    fun withRecord(call: StubServer.Call, reply: (StubRecordBasics) -> StubServer.Reply): StubServer.Reply {
        val id = call.pathParams.getValue("recordId")
        return data.find(id)?.let(reply) ?: error(404, "No record $id")
    }

    route("GET", record) { call ->
        withRecord(call) { found ->
            call.query["visit"]?.let { data.visits[found.id] = (data.visits[found.id] ?: 0) + 1 }
            ok(data.recordJson(found, call.query["userId"].orEmpty(), port))
        }
    }
    route("GET", "$record/issues/{date}") { call ->
        withRecord(call) { found ->
            val date = call.pathParams.getValue("date")
            if (found.id !in data.periodicals || date !in data.issueDates) error(404, "No issue $date")
            else ok(data.recordJson(found, call.query["userId"].orEmpty(), port, date) + mapOf(
                "availability" to listOf(mapOf("label" to "Issue", "value" to date)),
            ))
        }
    }
    route("GET", "$record/rating") { call ->
        withRecord(call) { ok(data.rate(data.ratings[it.id].orEmpty())) }
    }
    route("POST", "$record/rating") { call ->
        withRecord(call) { found ->
            val rating = call.form["rating"]?.toIntOrNull()
            if (rating == null || rating !in 1..5) error(400, "A rating is 1 to 5")
            else {
                data.ratings.getOrPut(found.id) { mutableMapOf() }[call.form["userId"].orEmpty()] = rating
                ok(data.rate(data.ratings.getValue(found.id)))
            }
        }
    }
    route("GET", "$record/reviews") { call ->
        withRecord(call) { found ->
            val userId = call.query["userId"].orEmpty()
            ok(data.reviews[found.id].orEmpty().filter { it.published || it.userId == userId }.map { data.reviewJson(it, userId) })
        }
    }
    route("POST", "$record/reviews") { call ->
        withRecord(call) { found ->
            val userId = call.form["userId"].orEmpty()
            val comment = call.form["comment"].orEmpty()
            val rating = call.form["rating"]?.toIntOrNull() ?: 0
            if (comment.isBlank()) error(400, "A review has a text")
            else {
                if (rating in 1..5) data.ratings.getOrPut(found.id) { mutableMapOf() }[userId] = rating
                // A review with a link waits for the library's approval.
                val review = StubReview("R${data.nextReview++}", userId, "Reader $userId", rating, comment,
                    System.currentTimeMillis(), !comment.contains("http"))
                data.reviews.getOrPut(found.id) { mutableListOf() } += review
                ok(data.reviewJson(review, userId))
            }
        }
    }
    route("DELETE", "$record/reviews/{reviewId}") { call ->
        withRecord(call) { found ->
            val userId = call.query["userId"].orEmpty()
            val list = data.reviews[found.id].orEmpty()
            val review = list.firstOrNull { it.id == call.pathParams["reviewId"] }
            when {
                review == null -> error(404, "No review ${call.pathParams["reviewId"]}")
                review.userId != userId -> error(403, "Only its writer deletes a review")
                else -> {
                    data.reviews.getValue(found.id).remove(review)
                    ok(data.reviews.getValue(found.id).filter { it.published || it.userId == userId }.map { data.reviewJson(it, userId) })
                }
            }
        }
    }
    route("GET", "$record/related") { call ->
        withRecord(call) { found ->
            ok(data.all().filter { it.id != found.id && (it.author == found.author || it.subject == found.subject) }
                .map { mapOf("recordId" to it.id, "title" to it.title, "coverUrl" to "http://127.0.0.1:$port/covers/${it.id}.png") })
        }
    }
    route("GET", "$record/images") { call ->
        withRecord(call) { found ->
            ok(if (found.format == "video") (1..3).map { mapOf("url" to "http://127.0.0.1:$port/images/${found.id}-$it.png") } else emptyList())
        }
    }
    route("GET", "$record/physical") { call ->
        withRecord(call) { found ->
            val items = data.copies[found.id].orEmpty().mapIndexed { i, (place, onLoan) ->
                mapOf("id" to "${found.id}-${i + 1}", "branch" to place.first, "location" to place.second,
                    "callNumber" to place.third, "status" to if (onLoan) "On loan" else "On the shelf", "available" to !onLoan)
            }
            val fascicles = if (found.id in data.periodicals) data.issueDates.map {
                mapOf("id" to it, "name" to "Issue of ${it.substring(6)}/${it.substring(4, 6)}", "header" to it.substring(0, 4))
            } else emptyList()
            val descendants = data.descendants[found.id].orEmpty().mapNotNull(data::find)
                .map { mapOf("recordId" to it.id, "title" to it.title, "author" to it.author) }
            ok(mapOf("items" to items, "fascicles" to fascicles, "descendants" to descendants))
        }
    }
    route("GET", "/opac/api/v2/items/{itemId}") { call ->
        val (recordId, number) = call.pathParams.getValue("itemId").split('-').let { it[0] to it.getOrNull(1)?.toIntOrNull() }
        val copy = number?.let { data.copies[recordId]?.getOrNull(it - 1) }
        if (copy == null) error(404, "No copy ${call.pathParams["itemId"]}")
        else ok(mapOf(
            "id" to call.pathParams["itemId"], "branch" to copy.first.first, "location" to copy.first.second,
            "callNumber" to copy.first.third, "status" to if (copy.second) "On loan" else "On the shelf",
            "dueDate" to if (copy.second) "30/06/2024" else null, "notes" to null,
        ))
    }
    route("GET", "$record/preview") { call ->
        withRecord(call) { found ->
            if (found.format != "ebook") error(404, "No preview of ${found.id}")
            else ok(mapOf("url" to "http://127.0.0.1:$port/previews/${found.id}.html"))
        }
    }
    route("POST", "$record/reports") { call ->
        withRecord(call) { found ->
            val reason = call.form["reason"].orEmpty()
            if (reason.isBlank()) error(400, "A report has a reason")
            else {
                data.reports += Triple(found.id, call.form["userId"].orEmpty(), reason)
                StubServer.Reply(204, "")
            }
        }
    }
    route("GET", "/opac/api/v2/account") {
        ok(mapOf("url" to "http://127.0.0.1:$port", "footerHtml" to "<p>Velvitro Library, open from 9 to 20</p>"))
    }
}
