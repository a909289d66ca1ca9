/*
 * Stand-in for the platform's notification inbox (part of the stub server): each patron's
 * notifications, newest first, with their read state; reading and deleting them changes the
 * data in memory (StubServer.shell.notifications, whose unread count the More menu shows). Each
 * change answers with the inbox as it is after it.
 */
package stubserver

import com.google.gson.reflect.TypeToken

/** The notifications a patron finds the first time their inbox is asked for. */
fun seedNotifications(now: Long = System.currentTimeMillis()): MutableList<MutableMap<String, Any>> = mutableListOf(
    notification("n3", "Your hold is ready", "<p>The title you placed on hold is <b>ready</b> to borrow.</p>", now - 3_600_000L),
    notification("n2", "A loan expires soon", "<p>Your loan ends in <i>two days</i>. Renew it to keep reading.</p>", now - 86_400_000L),
    notification("n1", "Welcome to your library", "<p>Borrow ebooks and audiobooks from your library.</p>", now - 7 * 86_400_000L),
)

private fun notification(id: String, subject: String, content: String, date: Long): MutableMap<String, Any> =
    mutableMapOf("id" to id, "subject" to subject, "content" to content, "date" to date, "read" to false)

fun StubServer.notificationsEndpoints() {
    val data = shell
    val inbox = "/opac/api/v2/patrons/{userId}/notifications"
    fun of(call: StubServer.Call) = synchronized(data) {
        data.notifications.getOrPut(call.pathParams.getValue("userId")) { seedNotifications() }
    }

    fun inboxOf(call: StubServer.Call) = ok(of(call).sortedByDescending { it["date"] as Long })

    route("GET", inbox) { call -> inboxOf(call) }
    route("PUT", "$inbox/read") { call ->
        of(call).forEach { it["read"] = true }
        inboxOf(call)
    }
    route("PUT", "$inbox/{id}/read") { call ->
        val notification = of(call).firstOrNull { it["id"] == call.pathParams["id"] }
            ?: return@route error(404, "No such notification: ${call.pathParams["id"]}")
        notification["read"] = true
        inboxOf(call)
    }
    route("POST", "$inbox/delete") { call ->
        val ids: List<String> = gson.fromJson(call.body, object : TypeToken<List<String>>() {}.type)
        of(call).removeAll { it["id"] in ids }
        inboxOf(call)
    }
    route("DELETE", inbox) { call ->
        of(call).clear()
        inboxOf(call)
    }
}
