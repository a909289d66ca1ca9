/*
 * Stand-in for the platform's patron services that the main shell and the settings call (part of
 * the stub server): the patron's settings, the menu their library gives them, their groups and
 * unread notifications, queued reading statistics, the novelties they have seen, the
 * onboarding questionnaire with their answers, and the help pages. The data lives in memory
 * (StubServer.shell) and changes with each call.
 */
package stubserver

import com.google.gson.reflect.TypeToken
import java.util.WeakHashMap

class ShellData {
    /** Per patron id. */
    val settings = mutableMapOf<String, MutableMap<String, Any?>>()
    val statistics = mutableMapOf<String, MutableList<Map<String, Any?>>>()
    /** Per patron id: "groups" and "subGroups", each a list of {"id", "name"}. */
    val groups = mutableMapOf<String, Map<String, List<Map<String, String>>>>()
    /** Each notification: "id" and "read". */
    val notifications = mutableMapOf<String, MutableList<MutableMap<String, Any>>>()
    /** The sections the patron's library turns on, in the order the More menu shows them. */
    var menuOrder = mutableListOf(
        "HOLD", "HISTORY", "NOTIFICATIONS", "STATISTICS", "CHALLENGES", "GAMIFICATION", "BOOK_CLUB",
        "PURCHASE_SUGGESTION", "ONBOARDING", "REMINDER", "INTRODUCTION", "ACCOUNT", "SETTINGS", "HELP",
        "SUPPORT", "INFO", "SHARE", "INVITATION"
    )
    var menuEnabled = mutableSetOf(
        "HOLD", "HISTORY", "STATISTICS", "BOOK_CLUB", "PURCHASE_SUGGESTION", "ONBOARDING", "INTRODUCTION", "SETTINGS",
        "HELP", "SUPPORT", "INVITATION"
    )
    var separator: String? = "SETTINGS"
    var seenNovelties = ""
    val questions = mutableListOf<Map<String, Any>>(
        mapOf(
            "id" to 1, "title" to "Which genres do you like?", "isMultiple" to true,
            "responses" to listOf(
                response(1, "novel", "Novels"), response(2, "poetry", "Poetry"), response(3, "essay", "Essays")
            )
        ),
        mapOf(
            "id" to 2, "title" to "How do you prefer to read?", "isMultiple" to false,
            "responses" to listOf(response(1, "ebook", "Ebooks"), response(2, "audio", "Audiobooks"))
        )
    )
    val answers = mutableMapOf<Int, List<String>>()
    /** The help pages' topics: title and text. */
    val helpTopics = mutableListOf(
        "Borrowing" to "Open a title and tap Borrow. Your loans are on the bookshelf.",
        "Reading offline" to "Downloaded loans open without a connection."
    )

    fun settingsOf(patron: String) = settings.getOrPut(patron) {
        mutableMapOf("showRecommendations" to true, "locale" to "en", "holdsAutoCheckout" to false)
    }

    /** The menu flags named as DrawerMenuFlags names them, from the enabled sections. */
    fun menu(): Map<String, Any?> {
        fun on(section: String) = section in menuEnabled
        val flags = mapOf(
            "bookClub" to on("BOOK_CLUB"), "statistics" to on("STATISTICS"), "help" to on("HELP"),
            "settings" to on("SETTINGS"), "purchaseSuggestion" to on("PURCHASE_SUGGESTION"),
            "introduction" to on("INTRODUCTION"), "hold" to on("HOLD"), "onboarding" to on("ONBOARDING"),
            "challenges" to on("CHALLENGES"), "invitations" to on("INVITATION"),
            "gamification" to on("GAMIFICATION"), "support" to on("SUPPORT"), "history" to on("HISTORY"),
        )
        return mapOf("flags" to flags, "order" to menuOrder, "separator" to separator)
    }

    private companion object {
        fun response(order: Int, id: String, text: String) =
            mapOf("order" to order, "id" to id, "text" to text, "children" to emptyList<Any>(), "isSelected" to false)
    }
}

private val stores = WeakHashMap<StubServer, ShellData>()

/** The main shell's data of this server. */
val StubServer.shell: ShellData get() = synchronized(stores) { stores.getOrPut(this) { ShellData() } }

fun StubServer.shellEndpoints() {
    val data = shell
    val patrons = "/opac/api/v2/patrons/{userId}"

    route("GET", "$patrons/settings") { call -> ok(data.settingsOf(call.pathParams.getValue("userId"))) }
    route("PUT", "$patrons/settings") { call ->
        val changes: Map<String, Any?> = gson.fromJson(call.body, object : TypeToken<Map<String, Any?>>() {}.type)
        val settings = data.settingsOf(call.pathParams.getValue("userId"))
        changes.filterKeys { it in settings }.forEach { (key, value) -> settings[key] = value }
        ok(settings)
    }
    route("GET", "$patrons/menu") { ok(data.menu()) }
    route("GET", "$patrons/groups") { call ->
        ok(data.groups[call.pathParams.getValue("userId")] ?: mapOf("groups" to emptyList<String>(), "subGroups" to emptyList()))
    }
    route("GET", "$patrons/notifications/unread") { call ->
        val inbox = synchronized(data) { data.notifications.getOrPut(call.pathParams.getValue("userId")) { seedNotifications() } }
        ok(mapOf("count" to inbox.count { it["read"] == false }))
    }
    route("POST", "$patrons/statistics") { call ->
        val sent: List<Map<String, Any?>> = gson.fromJson(call.body, object : TypeToken<List<Map<String, Any?>>>() {}.type)
        data.statistics.getOrPut(call.pathParams.getValue("userId")) { mutableListOf() } += sent
        ok(mapOf("received" to sent.size))
    }
    route("GET", "/patron/novelties") { ok(mapOf("version" to data.seenNovelties)) }
    route("PUT", "/patron/novelties") { call ->
        data.seenNovelties = call.json().asJsonObject.get("version").asString
        ok(mapOf("version" to data.seenNovelties))
    }
    route("GET", "/help") {
        val topics = data.helpTopics.joinToString("") { (title, text) -> "<h2>$title</h2><p>$text</p>" }
        StubServer.Reply(200, "<html><body><h1>Help</h1>$topics</body></html>", "text/html")
    }
    route("GET", "/onboarding/questions") { ok(data.questions) }
    route("GET", "/onboarding/answers") {
        ok(data.answers.map { (question, ids) -> mapOf("questionId" to question, "ids" to ids) })
    }
    route("POST", "/onboarding/answers") { call ->
        val sent = call.json().asJsonArray
        sent.forEach { answer ->
            val item = answer.asJsonObject
            val question = item.get("questionId").asInt
            if (data.questions.none { it["id"] == question }) return@route error(400, "No such question: $question")
            data.answers[question] = item.getAsJsonArray("ids").map { it.asString }
        }
        ok(data.answers.map { (question, ids) -> mapOf("questionId" to question, "ids" to ids) })
    }
}
