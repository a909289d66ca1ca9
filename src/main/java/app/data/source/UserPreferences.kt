package app.data.source

import android.content.Context
import java.util.UUID

/**
 * What this installation keeps for itself, apart from the session: its login id (made once) and
 * the reader's settings.
 */
class UserPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
    private val settings = context.getSharedPreferences("user_settings", Context.MODE_PRIVATE)

    /** The id this installation logs in with where a library asks for one. */
    val loginId: String
        get() = preferences.getString(KEY_LOGIN_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_LOGIN_ID, it).apply() }

    fun clearPreferences() {
        preferences.edit().clear().apply()
    }

    fun clearSettings() {
        settings.edit().clear().apply()
    }

    private companion object {
        const val KEY_LOGIN_ID = "login_id"
    }
}
