package challenges

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.koin.core.Koin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer
import stubserver.shell
import testing.AppTesting

/** The patron logged in on the app's own Koin, the stub server on the port of the app's R.string.BASE_URL. */
object ChallengesTesting {
    const val PATRON = "patron-1"

    fun startServer(): StubServer = StubServer().start()

    fun appKoin(): Koin = AppTesting.loggedIn(PATRON)

    /** Robolectric's network has no internet unless told so. */
    fun online(online: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            if (online) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    /** A reading event as the app sends it, days ago. */
    fun reading(server: StubServer, format: String, seconds: Long, recordId: String, daysAgo: Int = 0, pages: Int = 10) {
        server.shell.statistics.getOrPut(PATRON) { mutableListOf() } += mapOf(
            "format" to format, "seconds" to seconds, "pages" to pages, "recordId" to recordId, "title" to "Title $recordId",
            "date" to System.currentTimeMillis() - daysAgo * 86_400_000L,
        )
    }
}
