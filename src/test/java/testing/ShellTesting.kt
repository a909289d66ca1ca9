package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import java.net.ServerSocket

/** The stub server on a free port, and the app's Retrofit interfaces pointed at it. */
object ShellTesting {
    fun startServer(): StubServer = StubServer(ServerSocket(0).use { it.localPort }).start()

    fun <T> api(server: StubServer, type: Class<T>): T = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${server.port}/")
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(type)

    /** Runs the main looper until the condition holds (answers from the server arrive on it). */
    fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
