/*
 * Drives the home catalog's view model against a stub server. Each test builds the view model by
 * hand from real services over that server's APIs, with a proxied session that answers only a user
 * id. The constructor resets Koin to a single network handler and marks the emulated network
 * online before any test runs. The first test follows the screen's order of calls: loadData for
 * the banners, initView for the first page, loadMore, then the selection handlers that publish
 * navigation events.
 */
package catalog

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.catalog.CatalogCollection
import app.catalog.CatalogService
import app.data.CatalogApi
import app.data.CategoryApi
import app.services.CategoryService
import bw.NetworkHandler
import item.CatalogItem
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import session.SessionGateway
import testing.ShellTesting
import velvitro.reader_kotlin.ui.catalog.domain.BannerUi
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel

/** The home catalog's view model against the stub catalog. */
@RunWith(RobolectricTestRunner::class)
class CatalogViewModelTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts its own server here,
     * and stop() shuts it down.
     */
    private val server = ShellTesting.startServer()
    private val context: Context = RuntimeEnvironment.getApplication()

    init {
        stopKoin()  // the app (VelvitroApp) has started Koin with its own modules
        startKoin {
            androidContext(context)
            modules(module { single { NetworkHandler(androidContext()) } })
        }
        setConnected(true)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    private fun setConnected(connected: Boolean) {
        // Robolectric's shadow capabilities start empty, so the active network reports no internet
        // unless the INTERNET capability is added. Passing the empty set is how a test goes
        // offline.
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun viewModel(): CatalogViewModel {
        // A dynamic proxy: getUserId answers "u1", and every other SessionGateway call returns
        // null.
        val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SessionGateway::class.java)) { _, method, _ ->
            if (method.name == "getUserId") "u1" else null
        } as SessionGateway
        // One CatalogApi feeds the paged catalog service and the collection. The favorites
        // repository and the recommendations use case share that collection.
        val catalogApi = ShellTesting.api(server, CatalogApi::class.java)
        val collection = CatalogCollection(catalogApi)
        return CatalogViewModel(
            Dispatchers.Main,
            PagedCatalogUseCase(CatalogStore(CatalogService(catalogApi)), CategoryService(ShellTesting.api(server, CategoryApi::class.java))),
            CatalogFavoritesRepository(collection, session),
            GetRecommendationsUseCase(collection, session),
        )
    }

    @Test
    fun homeShowsTheUsersSectionsThenTheCatalogPageByPageAndOpensWhatIsTapped() {
        val vm = viewModel()
        vm.loadData()
        // lastOrNull is used because the replay cache stays empty until the first state is
        // emitted.
        ShellTesting.idleUntil { vm.viewState.replayCache.lastOrNull() is CatalogViewModel.ViewState.Banner }
        val banners = (vm.viewState.replayCache.last() as CatalogViewModel.ViewState.Banner).data
        assertEquals(listOf(BannerUi.TYPE_RECORD, BannerUi.TYPE_LIST, BannerUi.TYPE_URL), banners.items.map { (it as BannerUi).type })

        vm.initView()
        // Seven rows: the user's two sections (favorites, then recommendations) come before the
        // five catalog sections of the first page.
        ShellTesting.idleUntil { vm.items.value!!.size == 7 }
        val items = vm.items.value!!
        assertEquals(listOf(CatalogItem.TYPE_FAVORITES, CatalogItem.TYPE_RECOMMENDATIONS), items.take(2).map { it.type })
        assertEquals(listOf("3", "8"), items[0].records.map { it.id })
        assertEquals(listOf("4", "6", "11"), items[1].records.map { it.id })
        assertEquals(listOf("New arrivals", "Science", "Maps and history", "Audiobooks", "Cooking"), items.drop(2).map { it.title() })

        vm.loadMore()
        // A footer value is taken as the sign that the next page has been appended.
        ShellTesting.idleUntil { vm.linkFooter.value != null }
        val all = vm.items.value!!
        assertEquals("Fiction", all[7].title())
        assertEquals(listOf("CHILDREN", "COOKING", "FICTION", "HISTORY", "SCIENCE"), all.last().records.map { it.title })

        // all[4] is "Maps and history", counting from index 2 in the titles above, and it opens a
        // list with id 10. all[3], "Science", opens a detail whose id is 2.
        vm.onSectionSelected(all[4])
        assertEquals(10, vm.navigateToList.value!!.peekContent())
        vm.onSectionSelected(all[3])
        assertEquals(2, vm.navigateToDetail.value!!.peekContent().id())
        vm.onCategorySelected(all.last().records[0])
        assertEquals(101 to "CHILDREN", vm.navigateToDetail.value!!.peekContent().let { it.id() to it.title() })
        vm.onRecordSelected(all[2].records[0])
        assertEquals("1", vm.navigateToResource.value!!.peekContent())
    }

    @Test
    fun withoutNetworkOrWithAFailingServerTheScreenIsTold() {
        val vm = viewModel()
        setConnected(false)
        vm.initView()
        // first() under runBlocking takes the first state emitted after initView; with the
        // capability removed, that state is NoConnection.
        assertEquals(CatalogViewModel.ViewState.NoConnection, runBlocking { vm.viewState.first() })

        setConnected(true)
        // The network is back but the server is stopped, so the requests fail and the state must
        // end as Error rather than NoConnection.
        server.stop()
        vm.initView()
        ShellTesting.idleUntil { vm.viewState.replayCache.last() == CatalogViewModel.ViewState.Error }
    }
}
