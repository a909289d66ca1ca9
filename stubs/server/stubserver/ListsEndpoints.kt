/*
 * Stand-in for the library platform's lists API (part of the stub server): each user's own lists
 * with their items, the lists and authors they follow, their favorites and the book club, kept in
 * memory and changed by each call.
 */
package stubserver

/** The lists, follows, favorites and book club that the lists endpoints work on. */
class StubLists {
    /** A record as the lists show it. */
    data class Title(val id: String, val title: String, val author: String, val format: String)

    class UserList(
        val id: Int,
        val owner: String,
        var name: String,
        var description: String,
        var coverIndex: Int,
        val items: MutableList<String> = mutableListOf(),
        val followers: MutableSet<String> = mutableSetOf(),
    )

    val titles = listOf(
        Title("1", "The Silent Harbour", "Ana Ruiz", "ebook"),
        Title("2", "Harbour Lights", "John Carver", "ebook"),
        Title("3", "A History of Maps", "Lena Voss", "pdf"),
        Title("4", "Stars Over the Valley", "Ana Ruiz", "audio"),
        Title("6", "The Deep Ocean", "John Carver", "video"),
        Title("8", "Learning Physics", "Lena Voss", "ebook"),
        Title("10", "Harbour Stories for Children", "Marie Dubois", "ebook"),
    ).associateBy { it.id }

    /** Lists of every user; the library's public lists 10 and 11 are there from the start. */
    val lists = mutableListOf(
        UserList(10, "library", "Sea stories", "Books about harbours and the sea", 0, mutableListOf("1", "3")),
        UserList(11, "library", "Science shelf", "Physics and the universe", 0, mutableListOf("8", "4")),
    )
    private var nextId = 100
    val favorites = mutableMapOf<String, MutableList<String>>()
    val authors = mutableMapOf<String, MutableList<String>>()

    /** Book club sections: a title and the records it shows. */
    val bookClub = linkedMapOf("Reading together" to listOf("1", "4", "10"), "New this month" to listOf("6", "8"))

    fun newList(owner: String, name: String, description: String, coverIndex: Int) =
        UserList(nextId++, owner, name, description, coverIndex).also { lists += it }

    fun favoritesOf(user: String) = favorites.getOrPut(user) { mutableListOf() }
    fun authorsOf(user: String) = authors.getOrPut(user) { mutableListOf() }

    fun titleJson(id: String, port: Int): Map<String, Any> {
        val t = titles[id] ?: Title(id, "Record $id", "", "ebook")
        return mapOf("recordId" to t.id, "title" to t.title, "author" to t.author, "format" to t.format,
            "coverUrl" to "http://127.0.0.1:$port/covers/${t.id}.png")
    }

    fun listJson(list: UserList, user: String, port: Int): Map<String, Any> = mapOf(
        "id" to list.id, "name" to list.name, "description" to list.description,
        "coverIndex" to list.coverIndex, "owner" to list.owner, "own" to (list.owner == user),
        "followed" to list.followers.contains(user), "count" to list.items.size,
        "items" to list.items.mapIndexed { i, id -> titleJson(id, port) + ("position" to i) },
    )
}

fun StubServer.listsEndpoints(data: StubLists) {
    val base = "opac/api/v2/patrons/{userId}"
    fun StubServer.Call.user() = pathParams.getValue("userId")
    fun StubServer.Call.list(): StubLists.UserList? = data.lists.firstOrNull { it.id.toString() == pathParams["listId"] }
    fun StubServer.Call.ids(key: String) = form[key].orEmpty().split(',').filter { it.isNotBlank() }
    fun json(list: StubLists.UserList, call: StubServer.Call) = ok(data.listJson(list, call.user(), port))
    fun owned(call: StubServer.Call, change: (StubLists.UserList) -> Unit): StubServer.Reply {
        val list = call.list() ?: return error(404, "No list ${call.pathParams["listId"]}")
        if (list.owner != call.user()) return error(403, "The list belongs to another user")
        change(list)
        return json(list, call)
    }

    route("GET", "$base/lists") { call ->
        ok(data.lists.filter { it.owner == call.user() }.map { data.listJson(it, call.user(), port) })
    }
    route("GET", "$base/lists/followed") { call ->
        ok(data.lists.filter { call.user() in it.followers }.map { data.listJson(it, call.user(), port) })
    }
    route("GET", "$base/lists/{listId}") { call ->
        call.list()?.let { json(it, call) } ?: error(404, "No list ${call.pathParams["listId"]}")
    }
    route("POST", "$base/lists") { call ->
        val name = call.form["name"].orEmpty().trim()
        if (name.isEmpty()) return@route error(400, "A list needs a name")
        val list = data.newList(call.user(), name, call.form["description"].orEmpty(),
            call.form["coverIndex"]?.toIntOrNull() ?: 0)
        list.items += call.ids("recordId")
        json(list, call)
    }
    route("PUT", "$base/lists/{listId}") { call ->
        owned(call) { list ->
            call.form["name"]?.takeIf { it.isNotBlank() }?.let { list.name = it.trim() }
            call.form["description"]?.let { list.description = it }
            call.form["coverIndex"]?.toIntOrNull()?.let { list.coverIndex = it }
        }
    }
    route("DELETE", "$base/lists/{listId}") { call ->
        owned(call) { data.lists.remove(it) }
    }
    route("POST", "$base/lists/{listId}/items") { call ->
        owned(call) { list -> call.ids("recordId").filter { it !in list.items }.forEach { list.items += it } }
    }
    route("DELETE", "$base/lists/{listId}/items") { call ->
        owned(call) { list -> list.items.removeAll(call.ids("recordId")) }
    }
    route("POST", "$base/lists/{listId}/follow") { call ->
        val list = call.list() ?: return@route error(404, "No list")
        if (list.owner == call.user()) return@route error(400, "Own lists are not followed")
        list.followers += call.user()
        json(list, call)
    }
    route("DELETE", "$base/lists/{listId}/follow") { call ->
        val list = call.list() ?: return@route error(404, "No list")
        list.followers -= call.user()
        json(list, call)
    }

    route("GET", "$base/favorites") { call ->
        val ids = data.favoritesOf(call.user()).filter { call.form["resourceId"] == null || it == call.form["resourceId"] }
        val offset = call.form["offset"]?.toIntOrNull() ?: 0
        val limit = call.form["limit"]?.toIntOrNull() ?: ids.size
        ok(ids.drop(offset).take(limit).map { data.titleJson(it, port) })
    }
    route("POST", "$base/favorites") { call ->
        val id = call.form["resourceId"] ?: return@route error(400, "resourceId is missing")
        val favorites = data.favoritesOf(call.user())
        if (id !in favorites) favorites += id
        ok(data.titleJson(id, port))
    }
    route("DELETE", "$base/favorites") { call ->
        val favorites = data.favoritesOf(call.user())
        favorites.removeAll(call.ids("resourceId"))
        ok(favorites.map { data.titleJson(it, port) })
    }

    fun authorsJson(user: String) = data.authorsOf(user).map { name ->
        mapOf("name" to name, "count" to data.titles.values.count { it.author == name })
    }
    route("GET", "$base/authors") { call -> ok(authorsJson(call.user())) }
    route("POST", "$base/authors") { call ->
        val name = call.form["name"]?.trim().orEmpty()
        if (name.isEmpty()) return@route error(400, "name is missing")
        data.authorsOf(call.user()).let { if (name !in it) it += name }
        ok(authorsJson(call.user()))
    }
    route("DELETE", "$base/authors") { call ->
        data.authorsOf(call.user()).removeAll(call.form["name"].orEmpty().split('|'))
        ok(authorsJson(call.user()))
    }

    route("GET", "opac/api/v2/bookclub/carousel") { _ ->
        ok(data.bookClub.map { (title, ids) -> mapOf("title" to title, "records" to ids.map { data.titleJson(it, port) }) })
    }
    route("GET", "opac/api/v2/bookclub/items/{recordId}/url") { call ->
        val id = call.pathParams.getValue("recordId")
        if (data.bookClub.values.none { id in it }) return@route error(404, "Not in the book club")
        ok(mapOf("url" to "http://127.0.0.1:$port/bookclub/experience/$id"))
    }
    route("GET", "opac/api/v2/bookclub/url") { _ -> ok(mapOf("url" to "http://127.0.0.1:$port/bookclub/")) }
}
