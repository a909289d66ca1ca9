/*
 * Stand-in for the library platform's catalog and search API (part of the stub server): a catalog
 * of records kept in memory, searched, filtered by facets, suggested from and paged for real.
 */
package stubserver

/** One record of the stub catalog. */
data class StubRecord(
    val id: String,
    val title: String,
    val author: String,
    val publisher: String,
    val language: String,
    val subject: String,
    val format: String,
    val available: Boolean,
    val payPerUse: Boolean = false,
    val lists: List<String> = emptyList(),
    val experience: Boolean = false,
) {
    val isbn: String get() = "978000000" + id.padStart(4, '0')

    /** The record's values per facet key. */
    fun facetValues(): Map<String, List<String>> = mapOf(
        "format_facet_ss" to listOf(format),
        "idioma_facet_ss" to listOf(language),
        "thema_facet_ss" to listOf(subject),
        "autor_facet_ss" to listOf(author),
        "availability_facet_ss" to listOf(if (available) "available" else "unavailable"),
        "ppu_facet_ss" to if (payPerUse) listOf("simultaneousUse") else emptyList(),
        "listas_ls" to lists,
    )

    fun json(port: Int): Map<String, Any> = mapOf(
        "id" to id, "code" to id, "title" to title, "author" to author, "publisher" to publisher,
        "language" to language, "isbn" to isbn, "coverUrl" to "http://127.0.0.1:$port/covers/$id.png",
        "groupKey" to "", "formats" to listOf(format),
    )
}

/** The catalog data the search endpoints work on. */
class StubCatalog {
    val records = mutableListOf(
        StubRecord("1", "The Silent Harbour", "Ana Ruiz", "Mar Press", "es", "FICTION", "ebook", true, lists = listOf("10")),
        StubRecord("2", "Harbour Lights", "John Carver", "North Books", "en", "FICTION", "ebook", false),
        StubRecord("3", "A History of Maps", "Lena Voss", "Atlas House", "en", "HISTORY", "pdf", true, lists = listOf("10")),
        StubRecord("4", "Stars Over the Valley", "Ana Ruiz", "Mar Press", "es", "SCIENCE", "audio", true),
        StubRecord("5", "Cooking With Herbs", "Marie Dubois", "Maison", "fr", "COOKING", "ebook", true, payPerUse = true),
        StubRecord("6", "The Deep Ocean", "John Carver", "North Books", "en", "SCIENCE", "video", true, experience = true),
        StubRecord("7", "Mountain Tales", "Pedro Gil", "Sierra", "es", "FICTION", "audio", false),
        StubRecord("8", "Learning Physics", "Lena Voss", "Atlas House", "en", "SCIENCE", "ebook", true, lists = listOf("11")),
        StubRecord("9", "La Cocina del Sur", "Pedro Gil", "Sierra", "es", "COOKING", "pdf", true),
        StubRecord("10", "Harbour Stories for Children", "Marie Dubois", "Maison", "fr", "CHILDREN", "ebook", true, experience = true),
        StubRecord("11", "The Map Maker", "Ana Ruiz", "Atlas House", "en", "HISTORY", "ebook", true),
        StubRecord("12", "Valley of Echoes", "John Carver", "Mar Press", "en", "FICTION", "audio", true),
    )

    val facetLabels = linkedMapOf(
        "format_facet_ss" to "Format",
        "idioma_facet_ss" to "Language",
        "thema_facet_ss" to "Subject",
        "autor_facet_ss" to "Author",
        "availability_facet_ss" to "Availability",
        "ppu_facet_ss" to "Pay per use",
        "listas_ls" to "Lists",
    )

    /** The home catalog's sections: a title and the records it shows; a list section has a list id. */
    data class Section(val id: Int, val title: String, val listId: Int? = null, val records: (StubRecord) -> Boolean)

    val sections = listOf(
        Section(1, "New arrivals") { it.id.toInt() <= 6 },
        Section(2, "Science") { it.subject == "SCIENCE" },
        Section(3, "Maps and history", listId = 10) { it.lists.contains("10") },
        Section(4, "Audiobooks") { it.format == "audio" },
        Section(5, "Cooking") { it.subject == "COOKING" },
        Section(6, "Fiction") { it.subject == "FICTION" },
    )

    /** The categories: one per subject, numbered from 101, each a catalog section of its own. */
    fun categories(): List<Pair<Int, String>> =
        records.map { it.subject }.distinct().sorted().mapIndexed { i, subject -> 101 + i to subject }

    /** The records of a section or of a category, by id. */
    fun sectionRecords(id: Int): List<StubRecord> {
        sections.firstOrNull { it.id == id }?.let { section -> return records.filter(section.records) }
        val subject = categories().firstOrNull { it.first == id }?.second ?: return emptyList()
        return records.filter { it.subject == subject }
    }

    /** Each user's favorite record ids; a user starts with two. */
    val favorites = mutableMapOf<String, MutableSet<String>>()

    fun favoritesOf(userId: String): MutableSet<String> = favorites.getOrPut(userId) { linkedSetOf("3", "8") }

    /** Records of the subjects of the user's favorites that are not favorites themselves. */
    fun recommendationsFor(userId: String): List<StubRecord> {
        val favorite = favoritesOf(userId)
        val subjects = records.filter { it.id in favorite }.map { it.subject }.toSet()
        return records.filter { it.subject in subjects && it.id !in favorite }
    }

    /** A purchase suggestion of a user. */
    data class Suggestion(val id: String, val userId: String, val record: StubRecord, var status: String, val date: String)

    val suggestions = mutableListOf<Suggestion>()
    private var nextSuggestion = 1
    private val seeded = mutableSetOf<String>()

    /** A user's suggestions; a user starts with one waiting, one bought and one refused. */
    fun suggestionsOf(userId: String): List<Suggestion> {
        if (seeded.add(userId)) {
            listOf("2" to "WAITING", "7" to "BOUGHT", "9" to "REFUSED").forEach { (recordId, status) ->
                addSuggestion(userId, records.first { it.id == recordId }).status = status
            }
        }
        return suggestions.filter { it.userId == userId }
    }

    fun addSuggestion(userId: String, record: StubRecord): Suggestion =
        Suggestion("s${nextSuggestion++}", userId, record, "WAITING", "2024-01-${10 + nextSuggestion}").also { suggestions += it }

    /** Suggestion fields and the record value each one reads. */
    val suggestFields: Map<String, (StubRecord) -> String> = linkedMapOf(
        "fndPartTitle_ss" to { r: StubRecord -> r.title },
        "fndPartAuthor_ss" to { r: StubRecord -> r.author },
        "fndPartPublisher_ss" to { r: StubRecord -> r.publisher },
    )

    private val conditionPattern = Regex("""([A-Za-z_]+):"([^"]*)"""")

    /** Conditions such as key:"value" joined by ';' or ' AND '; all must hold. */
    fun parseConditions(text: String?): List<Pair<String, String>> =
        conditionPattern.findAll(text.orEmpty()).map { it.groupValues[1] to it.groupValues[2] }.toList()

    private fun textOf(r: StubRecord) = listOf(r.title, r.author, r.publisher, r.subject).joinToString(" ")

    private fun matchesField(r: StubRecord, field: String, value: String): Boolean = when (field) {
        "allfields_txt", "allfields" -> textOf(r).contains(value, true)
        "subject" -> r.subject.equals(value, true)
        "author" -> r.author.equals(value, true)
        "ids" -> value.split(',').contains(r.id)
        "catalog" -> sectionRecords(value.toIntOrNull() ?: -1).contains(r)
        else -> suggestFields[field]?.invoke(r)?.contains(value, true)
            ?: r.facetValues()[field]?.any { it.equals(value, true) } ?: false
    }

    /** The records matching a query (conditions or plain words), facet filters and availability. */
    fun search(query: String?, filter: String?, availableOnly: Boolean, experiences: Boolean = false): List<StubRecord> {
        val queryConditions = parseConditions(query)
        val words = if (queryConditions.isEmpty()) query.orEmpty().trim() else ""
        val filters = parseConditions(filter)
        return records.filter { r ->
            (words.isEmpty() || textOf(r).contains(words, true)) &&
                queryConditions.all { (f, v) -> matchesField(r, f, v) } &&
                filters.all { (f, v) -> matchesField(r, f, v) } &&
                (!availableOnly || r.available) && (!experiences || r.experience)
        }
    }

    /** Facets of a record set: each key with its values and how many records hold each. */
    fun facets(matches: List<StubRecord>): List<Map<String, Any>> = facetLabels.map { (key, label) ->
        val counts = linkedMapOf<String, Int>()
        matches.forEach { r -> r.facetValues()[key].orEmpty().forEach { counts[it] = (counts[it] ?: 0) + 1 } }
        mapOf("name" to key, "label" to label, "values" to counts.map { (name, count) ->
            mapOf("name" to name, "iconId" to if (key == "format_facet_ss") name else "", "value" to count)
        })
    }.filter { (it["values"] as List<*>).isNotEmpty() }

    fun sorted(matches: List<StubRecord>, field: String?, order: String?): List<StubRecord> {
        val byField = when (field?.substringBefore(':')) {
            "title" -> matches.sortedBy { it.title }
            "author" -> matches.sortedBy { it.author }
            else -> matches
        }
        val descending = (order ?: field?.substringAfter(':', "")) == "desc" && field?.startsWith("relevance") != true
        return if (descending) byField.reversed() else byField
    }

    /** Suggestions for a field ("allfields" or empty: title, author and publisher) and a text. */
    fun suggest(field: String?, text: String?): List<Map<String, String>> {
        val fields = if (field.isNullOrEmpty() || field.startsWith("allfields")) suggestFields.keys else listOf(field)
        val out = mutableListOf<Map<String, String>>()
        for (f in fields) {
            val read = suggestFields[f] ?: continue
            records.filter { text.isNullOrEmpty() || read(it).contains(text, true) }
                .distinctBy { read(it) }
                .forEach { out += mapOf("label" to read(it), "filter" to f, "recordId" to it.id) }
        }
        return out.take(10)
    }
}

/** The catalog's endpoints: home catalog, categories, search, suggestions and purchase suggestions. */
private val stores = java.util.WeakHashMap<StubServer, StubCatalog>()

/** The catalog's data of this server. */
val StubServer.catalog: StubCatalog get() = synchronized(stores) { stores.getOrPut(this) { StubCatalog() } }

fun StubServer.catalogEndpoints(catalog: StubCatalog = this.catalog) {
    homeCatalogEndpoints(catalog)
    searchEndpoints(catalog)
    suggestionEndpoints(catalog)
}

private fun StubServer.suggestionEndpoints(catalog: StubCatalog) {
    fun json(s: StubCatalog.Suggestion) = mapOf(
        "id" to s.id, "recordId" to s.record.id, "isbn" to s.record.isbn, "title" to s.record.title,
        "author" to s.record.author, "coverUrl" to s.record.json(port)["coverUrl"], "status" to s.status, "date" to s.date)

    route("GET", "opac/api/v2/suggestions") { call ->
        val statuses = call.query["status"].orEmpty().split(',').filter { it.isNotEmpty() }
        ok(catalog.suggestionsOf(call.query["userId"].orEmpty())
            .filter { statuses.isEmpty() || it.status in statuses }.reversed().map { json(it) })
    }
    route("POST", "opac/api/v2/suggestions") { call ->
        val body = call.json().asJsonObject
        val userId = body.get("userId")?.asString.orEmpty()
        val record = catalog.records.firstOrNull { it.id == body.get("recordId")?.asString }
        when {
            record == null -> error(404, "No such record")
            catalog.suggestionsOf(userId).any { it.record == record } -> error(409, "Already suggested")
            else -> ok(json(catalog.addSuggestion(userId, record)))
        }
    }
    route("DELETE", "opac/api/v2/suggestions/{id}") { call ->
        val removed = catalog.suggestions.removeIf { it.id == call.pathParams["id"] && it.userId == call.query["userId"] }
        if (removed) StubServer.Reply(204, "") else error(404, "No such suggestion")
    }
    route("GET", "opac/api/v2/suggestions/count") { call ->
        val recordId = call.query["recordId"].orEmpty()
        ok(mapOf("recordId" to recordId, "count" to catalog.suggestions.count { it.record.id == recordId }))
    }
}

private fun StubServer.searchEndpoints(catalog: StubCatalog) {
    fun page(call: StubServer.Call, matches: List<StubRecord>): StubServer.Reply {
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: matches.size
        val pageRecords = matches.drop(offset).take(limit)
        return ok(mapOf(
            "total" to matches.size,
            "records" to if (call.query["records"] == "false") emptyList() else pageRecords.map { it.json(port) },
            "facets" to if (call.query["facets"] == "false") emptyList() else catalog.facets(matches),
            "recordIds" to pageRecords.map { it.id.toInt() },
        ))
    }

    route("GET", "opac/api/v2/search") { call ->
        val q = call.query
        val query = q["q"] ?: q["catalog"]?.let { "catalog:\"$it\"" } ?: q["ids"]?.let { "ids:\"$it\"" }
        val matches = catalog.search(query, q["filter"], q["available"] == "true", q["experiences"] == "true")
        page(call, catalog.sorted(matches, q["sortfield"] ?: q["sort"], q["order"]))
    }
    route("GET", "opac/api/v2/search/filters") { call ->
        ok(catalog.facets(catalog.search(null, call.query["filter"], false)))
    }
    route("GET", "opac/api/v2/search/suggest") { call ->
        ok(catalog.suggest(call.query["field"], call.query["q"]))
    }
}

private fun StubServer.homeCatalogEndpoints(catalog: StubCatalog) {
    fun section(id: Int, title: String, type: String, listId: Int?, records: List<StubRecord>) = mapOf(
        "id" to id, "title" to title, "type" to type, "listId" to listId, "records" to records.map { it.json(port) })

    route("GET", "opac/api/v2/catalog") { call ->
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: catalog.sections.size
        ok(mapOf("total" to catalog.sections.size, "items" to catalog.sections.drop(offset).take(limit).map {
            section(it.id, it.title, if (it.listId != null) "list" else "carousel", it.listId, catalog.records.filter(it.records))
        }))
    }
    route("GET", "opac/api/v2/catalog/banners") { _ ->
        val first = catalog.records.first()
        ok(mapOf("delay" to 4000, "items" to listOf(
            mapOf("id" to "b1", "title" to first.title, "imageUrl" to "http://127.0.0.1:$port/covers/${first.id}.png", "type" to "record", "target" to first.id),
            mapOf("id" to "b2", "title" to "Maps and history", "imageUrl" to "http://127.0.0.1:$port/banners/b2.png", "type" to "list", "target" to "10"),
            mapOf("id" to "b3", "title" to "Visit the library", "imageUrl" to "http://127.0.0.1:$port/banners/b3.png", "type" to "url", "target" to "http://127.0.0.1:$port/library"),
        )))
    }
    route("GET", "opac/api/v2/catalog/favorites") { call ->
        val favorite = catalog.favoritesOf(call.query["userId"].orEmpty())
        ok(section(0, "", "favorites", null, catalog.records.filter { it.id in favorite }))
    }
    route("GET", "opac/api/v2/catalog/recommendations") { call ->
        ok(section(0, "", "recommendations", null, catalog.recommendationsFor(call.query["userId"].orEmpty())))
    }
    route("GET", "opac/api/v2/categories") { _ ->
        ok(catalog.categories().map { (id, subject) ->
            mapOf("id" to id.toString(), "name" to subject, "count" to catalog.sectionRecords(id).size)
        })
    }
}
