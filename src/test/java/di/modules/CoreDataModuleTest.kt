/*
 * Checks the core data module's wiring in a fresh Koin context. One repository instance answers
 * for both the repository type and the filter contract. A last update saved through one store is
 * read back through the session. Resolving the reader API leaves the shared Retrofit pointed at
 * the local server.
 */
package di.modules

import app.data.ReaderApi
import app.updates.LastUpdateStore
import app.updates.Session
import common.FilterContract
import network.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.FilterRepository

@RunWith(RobolectricTestRunner::class)
class CoreDataModuleTest {

    /**
     * Koin is stopped first because the test application may already have started it, and
     * startKoin throws on a second start.
     */
    private val koin = stopKoin().let { startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(coreDataModule)
    }.koin }

    @After
    fun stop() = stopKoin()

    @Test
    fun oneStoreServesEveryViewOfThePreferencesAndTheApiUsesTheLocalServer() {
        val store = koin.get<FilterRepository>()
        assertSame(store, koin.get<FilterContract>())
        koin.get<LastUpdateStore>().saveLastUpdate("2024/05/01")
        assertEquals("2024/05/01", koin.get<Session>().lastUpdate)

        koin.get<ReaderApi>()
        assertEquals("http://127.0.0.1:8089/", RetrofitProvider.getInstance().getRetrofit().baseUrl().toString())
    }
}
