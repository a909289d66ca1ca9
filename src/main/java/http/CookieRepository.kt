package http

import android.content.Context

/**
 * The cookies that the library's login and configuration answers set, per host, kept in the
 * app's preferences. getCookies gives them as one Cookie header value.
 */
class CookieRepository(context: Context) {

    private val preferences = context.getSharedPreferences("cookies", Context.MODE_PRIVATE)
    private val cookies = LinkedHashMap<String, LinkedHashMap<String, String>>()

    init {
        preferences.all.forEach { (key, value) ->
            val host = key.substringBefore('|')
            cookies.getOrPut(host) { LinkedHashMap() }[key.substringAfter('|')] = value.toString()
        }
    }

    /** Adds a Set-Cookie value (its attributes are dropped); a cookie of the same name is replaced. */
    @Synchronized
    fun add(host: String, setCookie: String) {
        val pair = setCookie.substringBefore(';').trim()
        if (pair.isEmpty()) return
        cookies.getOrPut(host) { LinkedHashMap() }[pair.substringBefore('=')] = pair
    }

    @Synchronized
    fun getCookies(): String = cookies.values.flatMap { it.values }.joinToString("; ")

    @Synchronized
    fun clear() {
        cookies.clear()
        preferences.edit().clear().apply()
    }

    @Synchronized
    fun save() {
        val editor = preferences.edit().clear()
        cookies.forEach { (host, values) -> values.forEach { (name, pair) -> editor.putString("$host|$name", pair) } }
        editor.apply()
    }
}
