/*
 * Exercises PurchaseSuggestionRepository over a real Retrofit client against a StubServer on a
 * free local port. It fetches the suggestions of a user and library for a list of statuses, then
 * deletes one and fetches again to see the change on the server. The server starts with the test
 * instance, and stop shuts it down after each test.
 */
package suggestions

import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import purchase.PurchaseStatus
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/** The user's purchase suggestions by status, and their deletion, against the stub server. */
class PurchaseSuggestionRepositoryTest {
    /**
     * Port 0 makes the system pick a free port; the socket is closed at once so the stub server
     * can bind to it.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private val server = StubServer(port).start()
    /**
     * Gson converts the JSON bodies and the RxJava adapter serves any interface methods that
     * return observables.
     */
    private val api = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build().create(PurchaseSuggestionApi::class.java)
    private val repository = PurchaseSuggestionRepository(api)

    @After
    fun stop() = server.stop()

    @Test
    fun listsTheCheckedStatusesAndDeletesOne() = runBlocking {
        val all = repository.suggestions("u1", "lib", PurchaseStatus.values().toList())
        assertEquals(setOf("WAITING", "BOUGHT", "REFUSED"), all.map { it.status }.toSet())
        val waiting = repository.suggestions("u1", "lib", listOf(PurchaseStatus.WAITING))
        assertEquals(listOf("WAITING"), waiting.map { it.status })
        // An empty status list yields no suggestions rather than all of them.
        assertTrue(repository.suggestions("u1", "lib", emptyList()).isEmpty())

        // single() also checks that exactly one suggestion was waiting.
        repository.delete("u1", waiting.single().id)
        assertEquals(setOf("BOUGHT", "REFUSED"), repository.suggestions("u1", "lib", PurchaseStatus.values().toList()).map { it.status }.toSet())
    }
}
