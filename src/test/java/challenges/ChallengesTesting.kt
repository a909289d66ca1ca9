package challenges

import analytics.Analytics
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.data.ChallengesApi
import com.google.firebase.analytics.FirebaseAnalytics
import app.data.GamificationApi
import di.modules.challengesModule
import di.modules.coreDataModule
import di.modules.startModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import repository.FilterRepository
import stubserver.StubServer
import stubserver.shell
import testing.ShellTesting

/** Koin as the app starts it, with the challenges' and gamification's APIs pointed at a stub server on a free port. */
object ChallengesTesting {
    const val PATRON = "patron-1"

    fun startKoin(server: StubServer): Koin = stopKoin().let { startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(startModule, coreDataModule, challengesModule, module {
            factory { ShellTesting.api(server, ChallengesApi::class.java) }
            factory { ShellTesting.api(server, GamificationApi::class.java) }
            single { Analytics(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()), "test", false, "none") }
        })
    }.koin.also { it.get<FilterRepository>().userId = PATRON } }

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
