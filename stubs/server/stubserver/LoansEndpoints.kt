/*
 * Stand-in for the library platform's loans API (part of the stub server): each patron's loans,
 * holds and loan history kept in memory and changed by checkout, renewal, return, hold and
 * cancellation, plus the book files that loans download (a small EPUB and PDF made here, and a
 * short silent audio file).
 */
package stubserver

import java.io.ByteArrayOutputStream
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A title that can be borrowed: id, title, author, format ("epub", "pdf", "audio") and copies. */
data class StubTitle(val id: String, val title: String, val author: String, val format: String, var copies: Int)

/** A loan of a title, or of one issue (its date) of a periodical. */
class StubLoan(
    val id: Int, val recordId: String, val loanDate: Long, var returnDate: Long,
    var renewals: Int = 0, val libraryId: String = "1", val issue: String? = null,
)

class StubHold(val holdId: String, val recordId: String, val holdDate: Long, val libraryId: String = "1")

class StubHistoryEntry(val recordId: String, val loanDate: Long, var returnDate: Long)

/** One patron's shelf. */
class StubShelf {
    val loans = mutableListOf<StubLoan>()
    val holds = mutableListOf<StubHold>()
    val history = mutableListOf<StubHistoryEntry>()
    val ratings = mutableMapOf<String, Int>()

    fun hasLoan(recordId: String, issue: String?) = loans.any { it.recordId == recordId && it.issue == issue }
}

class StubLoans {
    val titles = listOf(
        StubTitle("1", "The Silent Harbour", "Ana Ruiz", "epub", 2),
        StubTitle("3", "A History of Maps", "Lena Voss", "pdf", 2),
        StubTitle("4", "Stars Over the Valley", "Ana Ruiz", "audio", 2),
        StubTitle("2", "Harbour Lights", "John Carver", "epub", 0),
        StubTitle("7", "Mountain Tales", "Pedro Gil", "audio", 0),
        StubTitle("8", "Learning Physics", "Lena Voss", "epub", 1),
        StubTitle("13", "Tides of Home", "Ana Ruiz", "audio findaway", 1),
        StubTitle("20", "Weekly Science", "Science Press", "pdf", 3),
        StubTitle("21", "Daily Courier", "Courier Group", "pdf", 3),
    ).associateBy { it.id }
    val shelves = mutableMapOf<String, StubShelf>()
    var nextLoanId = 1
    var nextHoldId = 1
    val maxLoans = 5
    val maxRenewals = 2
    val loanDays = 21L
    val day = 24L * 3600 * 1000

    /** A patron starts with three loans, a hold waiting in a queue, one ready to borrow, and a returned title. */
    fun shelf(userId: String): StubShelf = shelves.getOrPut(userId) {
        val now = System.currentTimeMillis()
        StubShelf().apply {
            loans += StubLoan(nextLoanId++, "1", now - 2 * day, now + 19 * day)
            loans += StubLoan(nextLoanId++, "3", now - day, now + 20 * day)
            loans += StubLoan(nextLoanId++, "4", now - day, now + 20 * day)
            holds += StubHold("H${nextHoldId++}", "2", now - 3 * day)
            holds += StubHold("H${nextHoldId++}", "8", now - 5 * day)
            history += StubHistoryEntry("1", now - 2 * day, 0)
            history += StubHistoryEntry("3", now - day, 0)
            history += StubHistoryEntry("8", now - 40 * day, now - 20 * day)
        }
    }

    /** Queue text of a hold: "INFORMED" for the first in line of a title with a free copy. */
    fun queueInfo(hold: StubHold): String {
        val waiting = shelves.values.flatMap { it.holds }.filter { it.recordId == hold.recordId }.sortedBy { it.holdDate }
        val position = waiting.indexOf(hold) + 1
        return if (position == 1 && freeCopies(hold.recordId) > 0) "INFORMED" else "$position/${waiting.size}"
    }

    /** A patron's status of a record (or of its issue): on loan, on hold, without a free copy, or available. */
    fun statusOf(userId: String, recordId: String, issue: String? = null): String {
        val shelf = shelf(userId)
        return when {
            shelf.hasLoan(recordId, issue) -> "ON_LOAN"
            shelf.holds.any { it.recordId == recordId } -> "ON_HOLD"
            recordId in titles && freeCopies(recordId) <= 0 -> "UNAVAILABLE"
            else -> "AVAILABLE"
        }
    }

    /** The book file of a title: audio is served as MP3, other formats under their own name. */
    fun fileName(title: StubTitle) = "${title.id}.${if (title.format.startsWith("audio")) "mp3" else title.format}"

    fun freeCopies(recordId: String): Int =
        (titles[recordId]?.copies ?: 0) - shelves.values.sumOf { s -> s.loans.count { it.recordId == recordId } }

    fun loanJson(loan: StubLoan, port: Int): Map<String, Any?> {
        val title = titles.getValue(loan.recordId)
        return mapOf(
            "id" to loan.id, "loanId" to "L${loan.id}", "recordId" to loan.recordId, "issueId" to loan.issue,
            "title" to title.title, "author" to title.author, "publisher" to "", "format" to title.format,
            "loanDate" to loan.loanDate, "returnDate" to loan.returnDate,
            "downloadUrl" to "http://127.0.0.1:$port/files/${fileName(title)}",
            "canBeReturned" to true, "canBeRenewed" to (loan.renewals < maxRenewals), "libraryId" to loan.libraryId,
        )
    }

    fun holdJson(hold: StubHold, port: Int): Map<String, Any?> {
        val title = titles.getValue(hold.recordId)
        val queue = queueInfo(hold)
        return mapOf(
            "holdId" to hold.holdId, "recordId" to hold.recordId, "libraryId" to hold.libraryId,
            "title" to title.title, "author" to title.author, "cover" to "", "format" to title.format,
            "holdDate" to hold.holdDate, "expectedDate" to 0L,
            "expirationDate" to if (queue == "INFORMED") hold.holdDate + 30 * day else 0L,
            "queueInfo" to queue, "informed" to false,
        )
    }

    fun historyJson(entry: StubHistoryEntry, shelf: StubShelf, port: Int): Map<String, Any?> {
        val title = titles.getValue(entry.recordId)
        return mapOf(
            "recordId" to entry.recordId, "title" to title.title, "author" to title.author,
            "format" to title.format, "libraryId" to "1", "loanDate" to entry.loanDate,
            "returnDate" to entry.returnDate,
            // A returned title comes with its reading certificate.
            "certificateUrl" to if (entry.returnDate > 0) "http://127.0.0.1:$port/files/certificate-${entry.recordId}.pdf" else "",
            "onLoan" to shelf.loans.any { it.recordId == entry.recordId },
            "onHold" to shelf.holds.any { it.recordId == entry.recordId },
            "totalCopies" to title.copies, "availableCopies" to freeCopies(entry.recordId),
            "holdQueue" to shelves.flatMap { (user, s) -> s.holds.filter { it.recordId == entry.recordId }.map { user } },
        )
    }

    fun checkout(shelf: StubShelf, recordId: String, holdId: String?, issue: String? = null): StubLoan? {
        val hold = shelf.holds.firstOrNull { it.holdId == holdId || it.recordId == recordId }
        // A title with a queue goes to the first in line only.
        val mayBorrow = freeCopies(recordId) > 0 && (hold != null && queueInfo(hold) == "INFORMED" ||
            shelves.values.none { s -> s.holds.any { it.recordId == recordId } })
        if (!mayBorrow) return null
        shelf.holds.remove(hold)
        val now = System.currentTimeMillis()
        return StubLoan(nextLoanId++, recordId, now, now + loanDays * day, issue = issue).also {
            shelf.loans += it
            shelf.history.add(0, StubHistoryEntry(recordId, now, 0))
        }
    }
}

private val stores = java.util.WeakHashMap<StubServer, StubLoans>()

/** The loans' data of this server. */
val StubServer.loans: StubLoans get() = synchronized(stores) { stores.getOrPut(this) { StubLoans() } }

fun StubServer.loansEndpoints(data: StubLoans = loans) {
    val base = "/opac/api/v2/patrons/{userId}"

    route("GET", "$base/checkouts") { call ->
        ok(data.shelf(call.pathParams.getValue("userId")).loans.map { data.loanJson(it, port) })
    }
    route("POST", "$base/checkouts") { call ->
        val shelf = data.shelf(call.pathParams.getValue("userId"))
        val recordId = call.form["recordId"].orEmpty()
        when {
            recordId !in data.titles -> error(404, "No record $recordId")
            shelf.hasLoan(recordId, call.form["issueDate"]) -> error(409, "ERROR_ALREADY_CHECKED_OUT")
            shelf.loans.size >= data.maxLoans -> error(409, "TOO_MANY_CHECKOUTS")
            else -> data.checkout(shelf, recordId, call.form["holdId"], call.form["issueDate"])?.let { ok(data.loanJson(it, port)) }
                ?: error(409, "ERROR_NO_COPIES_AVAILABLE")
        }
    }
    route("POST", "$base/checkouts/{loanId}/renew") { call ->
        val loan = data.shelf(call.pathParams.getValue("userId")).loans.firstOrNull { "L${it.id}" == call.pathParams["loanId"] }
        when {
            loan == null -> error(404, "No loan ${call.pathParams["loanId"]}")
            loan.renewals >= data.maxRenewals -> error(409, "RENEWAL_LIMIT_REACHED")
            else -> {
                loan.renewals++
                loan.returnDate += data.loanDays * data.day
                ok(data.loanJson(loan, port))
            }
        }
    }
    route("DELETE", "$base/checkouts/{loanId}") { call ->
        val shelf = data.shelf(call.pathParams.getValue("userId"))
        val loan = shelf.loans.firstOrNull { "L${it.id}" == call.pathParams["loanId"] }
        if (loan == null) error(404, "No loan ${call.pathParams["loanId"]}") else {
            shelf.loans.remove(loan)
            shelf.history.firstOrNull { it.recordId == loan.recordId && it.returnDate == 0L }?.returnDate = System.currentTimeMillis()
            StubServer.Reply(204, "")
        }
    }
    route("GET", "$base/checkouts/history") { call ->
        val shelf = data.shelf(call.pathParams.getValue("userId"))
        val page = call.query["page"]?.toIntOrNull() ?: 0
        val size = call.query["size"]?.toIntOrNull() ?: 20
        ok(shelf.history.drop(page * size).take(size).map { data.historyJson(it, shelf, port) })
    }
    route("GET", "$base/holds") { call ->
        ok(data.shelf(call.pathParams.getValue("userId")).holds.map { data.holdJson(it, port) })
    }
    route("POST", "$base/holds") { call ->
        val shelf = data.shelf(call.pathParams.getValue("userId"))
        val recordId = call.form["recordId"].orEmpty()
        when {
            recordId !in data.titles -> error(404, "No record $recordId")
            shelf.holds.any { it.recordId == recordId } -> error(409, "ERROR_RESOURCE_ALREADY_ON_HOLD")
            else -> {
                val hold = StubHold("H${data.nextHoldId++}", recordId, System.currentTimeMillis())
                shelf.holds += hold
                ok(data.holdJson(hold, port))
            }
        }
    }
    route("DELETE", "$base/holds/{holdId}") { call ->
        val shelf = data.shelf(call.pathParams.getValue("userId"))
        if (shelf.holds.removeIf { it.holdId == call.pathParams["holdId"] }) StubServer.Reply(204, "")
        else error(404, "No hold ${call.pathParams["holdId"]}")
    }
    route("POST", "/opac/api/v2/records/{recordId}/ratings") { call ->
        val rating = call.form["rating"]?.toIntOrNull()
        if (rating == null || rating !in 1..5) error(400, "A rating is 1 to 5") else {
            data.shelf(call.form["userId"].orEmpty()).ratings[call.pathParams.getValue("recordId")] = rating
            StubServer.Reply(204, "")
        }
    }
    route("GET", "/files/{name}") { call -> bookFile(call.pathParams.getValue("name")) }
    route("GET", "/opac/api/v2/records/{recordId}/download") { call ->
        val title = data.titles[call.pathParams["recordId"]]
        if (title == null) error(404, "No record ${call.pathParams["recordId"]}")
        else bookFile(data.fileName(title))
    }
}

private fun StubServer.bookFile(name: String): StubServer.Reply {
    val recordId = name.substringBefore('.')
    return when (name.substringAfterLast('.')) {
        "epub" -> StubServer.Reply(200, "", "application/epub+zip", bytes = BookFiles.epub("Book $recordId"))
        "pdf" -> StubServer.Reply(200, "", "application/pdf", bytes = BookFiles.pdf("Book $recordId"))
        "mp3" -> StubServer.Reply(200, "", "audio/mpeg", bytes = ByteArray(4096))
        else -> error(404, "No file $name")
    }
}

/** Small book files made on request. */
object BookFiles {

    fun epub(title: String): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            // The mimetype entry comes first and is stored uncompressed.
            val mimetype = "application/epub+zip".toByteArray()
            zip.putNextEntry(ZipEntry("mimetype").apply {
                method = ZipEntry.STORED
                size = mimetype.size.toLong()
                crc = CRC32().apply { update(mimetype) }.value
            })
            zip.write(mimetype)
            fun text(name: String, content: String) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(content.toByteArray())
            }
            text("META-INF/container.xml", """<?xml version="1.0"?><container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container"><rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
            text("OEBPS/content.opf", """<?xml version="1.0"?><package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">$title</dc:identifier><dc:title>$title</dc:title><dc:language>en</dc:language></metadata><manifest><item id="c1" href="chapter1.xhtml" media-type="application/xhtml+xml"/></manifest><spine><itemref idref="c1"/></spine></package>""")
            text("OEBPS/chapter1.xhtml", """<?xml version="1.0"?><html xmlns="http://www.w3.org/1999/xhtml"><head><title>$title</title></head><body><h1>$title</h1><p>Chapter one.</p></body></html>""")
        }
        return out.toByteArray()
    }

    fun pdf(title: String): ByteArray {
        val stream = "BT /F1 24 Tf 72 720 Td ($title) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val text = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            text.length.also { text.append("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = text.length
        text.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { text.append(String.format("%010d 00000 n \n", it)) }
        text.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return text.toString().toByteArray(Charsets.US_ASCII)
    }
}
