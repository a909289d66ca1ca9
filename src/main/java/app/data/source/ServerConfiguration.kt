package app.data.source

import android.content.Context
import es.velvitro.paulchartres.R
import repository.FilterRepository

/** The login settings that each library's build of the app sets in its resources. */
class ServerConfiguration(
    private val context: Context,
    private val store: FilterRepository
) {
    /** The app's own OAuth client id, "" when the build has none. */
    val clientId: String
        get() = context.getString(R.string.customClientId)

    fun hasCustomLoginField(): Boolean = context.resources.getBoolean(R.bool.customLoginField)

    /** The library's own (waldo) login for ids that start with "waldo_". */
    fun isCustomLoginEnabled(): Boolean = context.resources.getBoolean(R.bool.customLoginWaldo)

    fun isLoggedIn(): Boolean = store.isUserLoggedIn()
}
