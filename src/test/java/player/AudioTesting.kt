package player

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import io.audioengine.mobile.AudioEngine
import io.audioengine.mobile.LogLevel
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import presenter.FindawayView
import repository.FilterRepository
import session.SessionGateway
import settings.AppSettings
import stubserver.StubServer
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The stub server on the port of the app's settings (BASE_URL, FINDAWAY_URL), Koin with what the
 * players read (preferences, a patron "u1" whose audio sessions are kept in memory, analytics,
 * app settings), Wi-Fi connected or not, and a player screen that records what it is told (and
 * releases the engine when told to, as the audiobook screen does).
 */
object AudioTesting {
    val sessionIds = mutableMapOf<String, String>()

    fun start(wifi: Boolean = true): StubServer {
        val app = RuntimeEnvironment.getApplication()
        sessionIds.clear()
        stopKoin()
        startKoin {
            androidContext(app)
            modules(module {
                single { FilterRepository(get()) }
                single { sessions() }
                single { Analytics(FirebaseAnalytics.getInstance(get()), "test", false, false) }
                single { AppSettings(get()) }
            })
        }
        AudioEngine.init(app, "", LogLevel.VERBOSE)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val state = if (wifi) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.valueOf(state.name), ConnectivityManager.TYPE_WIFI, 0, true, state))
        return server()
    }

    fun stop(server: StubServer) {
        AudioEngine.init(RuntimeEnvironment.getApplication(), "", LogLevel.VERBOSE)
        server.stop()
        stopKoin()
    }

    /** The port may be held a moment by another run on this machine. */
    private fun server(tries: Int = 60): StubServer = try {
        StubServer(8089).start()
    } catch (e: java.net.BindException) {
        if (tries == 0) throw e
        Thread.sleep(500)
        server(tries - 1)
    }

    private fun sessions(): SessionGateway = Proxy.newProxyInstance(
        SessionGateway::class.java.classLoader, arrayOf(SessionGateway::class.java)
    ) { _, method, args ->
        when (method.name) {
            "getUserId" -> "u1"
            "getSessionId" -> sessionIds[args[0] as String].orEmpty()
            "saveSessionId" -> sessionIds.put(args[0] as String, args[1] as String).let { null }
            else -> null
        }
    } as SessionGateway

    /** What the screen was told, method name and arguments, in order. */
    class Screen {
        val calls: MutableList<Pair<String, List<Any?>>> = java.util.Collections.synchronizedList(mutableListOf())
        fun args(name: String) = synchronized(calls) { calls.filter { it.first == name }.map { it.second } }
        val view = Proxy.newProxyInstance(FindawayView::class.java.classLoader, arrayOf(FindawayView::class.java)) { _, method, args ->
            calls += method.name to args.orEmpty().toList()
            // As the audiobook screen does.
            if (method.name == "releasePlayer") FindawayPlayer.releaseInstance()
            when (method.returnType) {
                Long::class.javaPrimitiveType -> 0L
                Double::class.javaPrimitiveType -> 0.0
                Intent::class.java -> Intent("reopen")
                else -> null
            }
        } as FindawayView
    }

    /** Runs the clock (the player's threads follow it) until the condition holds. */
    fun idleUntil(timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }
}
