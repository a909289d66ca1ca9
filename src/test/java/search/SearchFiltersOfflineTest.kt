/*
 * Tests SearchFiltersSubscriber's error path. Koin is replaced by a module holding only this
 * test's FilterRepository, so the subscriber reads exactly what the test stored. onError is called
 * directly, with no network call.
 */
package search

import com.google.gson.Gson
import java.io.IOException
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
import repository.FilterRepository
import searchcallbacks.SearchFiltersListener
import vallevo.SearchFiltersSubscriber
import velvitro.reader.search.model.dao.SearchFilter
import velvitro.reader.search.model.network.response.FacetResponse

/** When the filters can't be fetched, the search screen gets the ones stored by the last fetch. */
@RunWith(RobolectricTestRunner::class)
class SearchFiltersOfflineTest {
    private val store = FilterRepository(RuntimeEnvironment.getApplication())

    init {
        stopKoin()  // the app (VelvitroApp) has started Koin with its own modules
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The single is this test's own store, so the facets saved below are the ones the
            // subscriber finds.
            modules(module { single { store } })
        }
    }

    @After
    fun stop() = stopKoin()

    /**
     * Records whichever callback the subscriber makes; a selected facet is ignored.
     */
    private class Listener : SearchFiltersListener {
        var filters: List<SearchFilter>? = null
        var error: String? = null
        override fun onFilters(filters: List<SearchFilter>) { this.filters = filters }
        override fun onFacetSelected(facetName: String?, facetValue: String?) = Unit
        override fun onSearchError(message: String?) { error = message }
    }

    @Test
    fun aFailedFetchFallsBackToTheStoredFiltersOrReportsTheError() {
        val empty = Listener()
        // With nothing stored, the error's message is passed to the listener unchanged.
        SearchFiltersSubscriber(empty).onError(IOException("offline"))
        assertEquals("offline", empty.error)

        val facets = Gson().fromJson(
            """[{"name":"format_facet_ss","label":"Format","values":[{"name":"ebook","value":3}]},
                {"name":"idioma_facet_ss","label":"Language","values":[{"name":"es","value":2}]}]""",
            Array<FacetResponse>::class.java).toList()
        store.saveFilters(facets)
        val stored = Listener()
        SearchFiltersSubscriber(stored).onError(IOException("offline"))
        // The stored filters keep their saved order, but the format facet comes back labelled Type
        // rather than its stored label, Format.
        assertEquals(listOf("Type" to "format_facet_ss", "Language" to "idioma_facet_ss"),
            stored.filters!!.map { it.label to it.key })
        // The count 3 is the value field of the stored ebook entry.
        assertEquals(3, stored.filters!![0].getValueCountAt(0))
    }
}
