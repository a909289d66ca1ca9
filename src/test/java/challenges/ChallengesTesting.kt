package challenges

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.options.BaseActivity
import es.velvitro.paulchartres.R
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import repository.FilterRepository
import stubserver.StubServer
import stubserver.shell
import testing.ShellTesting.idleUntil

/**
 * The app's own Koin (VelvitroApp starts it with every module) with the patron logged in, and the
 * stub server on the port of the app's R.string.BASE_URL.
 */
object ChallengesTesting {
    const val PATRON = "patron-1"

    fun startServer(): StubServer = StubServer().start()

    /** The session as a login leaves it: the patron's id and a platform token that holds. */
    fun appKoin(): Koin = GlobalContext.get().also {
        it.get<FilterRepository>().apply {
            userId = PATRON
            setAccessToken("token-1")
            setAccessTokenExpiration(System.currentTimeMillis() + 3_600_000L)
        }
    }

    /** An activity of the app's kind holding the main screen's graph. */
    class Host : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FragmentContainerView(this).apply { id = CONTAINER })
        }

        /** The main screen's graph, opened at the destination. */
        fun open(destination: Int): NavHostFragment {
            val navHost = NavHostFragment()
            supportFragmentManager.beginTransaction().replace(CONTAINER, navHost).setPrimaryNavigationFragment(navHost).commitNow()
            navHost.navController.graph = navHost.navController.navInflater.inflate(R.navigation.main_nav_graph).apply { setStartDestination(destination) }
            idleUntil { navHost.childFragmentManager.primaryNavigationFragment != null }
            return navHost
        }

        fun <T : View> view(id: Int): T = findViewById<T>(id)!!

        companion object {
            val CONTAINER = View.generateViewId()
        }
    }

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
