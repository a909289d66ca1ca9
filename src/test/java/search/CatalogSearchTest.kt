/*
 * Runs the app's Retrofit SearchService against a StubServer on a free local port, with plain
 * JUnit and no Robolectric. Answers are read through the app's subscribers into listener
 * callbacks. Searches combine a query, a facet filter and an availability flag, and suggestions
 * are asked for a single field.
 */
package search

import es.velvitro.paulchartres.R
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import searchcallbacks.SearchResultsListener
import searchcallbacks.SearchSuggestListener
import stubserver.StubServer
import vallevo.SearchResultsSubscriber
import vallevo.SearchSuggestSubscriber
import velvitro.reader.search.model.dao.SearchResults
import velvitro.reader.search.model.dao.SearchSuggest
import velvitro.reader.search.model.network.SearchService

/** The search API against the stub catalog, read through the app's subscribers and models. */
class CatalogSearchTest {
    /**
     * Binding port 0 picks a free port, and the socket is closed straight away so the stub server
     * can take it.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private val server = StubServer(port).start()
    /**
     * The RxJava call adapter is created without a scheduler, so each call runs on the subscribing
     * thread.
     */
    private val service = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build().create(SearchService::class.java)

    @After
    fun stop() = server.stop()

    /**
     * got is read right after subscribe, so the answer must arrive synchronously. If it hasn't,
     * got!! throws and the test fails.
     */
    private fun results(available: Boolean, query: String, filter: String): SearchResults {
        var got: SearchResults? = null
        service.getSearchByQuery(20, 0, query, filter, "relevance", "desc", true, true, "u1", available)
            .subscribe(SearchResultsSubscriber(object : SearchResultsListener {
                override fun onResults(results: SearchResults) { got = results }
                // A search error fails the test with the subscriber's message.
                override fun onSearchError(message: String?) = throw AssertionError(message)
            }))
        return got!!
    }

    @Test
    fun searchByTextNarrowsByFacetAndAvailabilityAndCountsTheFacets() {
        val all = results(false, "harbour", "")
        assertEquals(listOf("The Silent Harbour", "Harbour Lights", "Harbour Stories for Children"), all.records.map { it.title })
        val formats = all.filters.first { it.key == "format_facet_ss" }
        // All three records are ebooks, so the format facet has a single value with a count of 3.
        assertEquals(listOf("ebook" to 3), formats.values.map { it.name to it.count })

        val english = results(false, "harbour", "idioma_facet_ss:\"en\"")
        assertEquals(listOf("2"), english.records.map { it.id })
        // The English filter keeps only record 2, and asking only for available records leaves
        // none.
        assertEquals(0, results(true, "harbour", "idioma_facet_ss:\"en\"").total)

        // The author condition goes in the query itself, and the audio format filter narrows that
        // author's records to one.
        val byAuthor = results(false, "fndPartAuthor_ss:\"Ana Ruiz\"", "format_facet_ss:\"audio\"")
        assertEquals(listOf("Stars Over the Valley"), byAuthor.records.map { it.title })
    }

    @Test
    fun suggestionsComeFromTheTypedFieldWithItsIconAndName() {
        var got: List<SearchSuggest> = emptyList()
        service.getSearchSuggest("fndPartAuthor_ss", "ruiz").subscribe(SearchSuggestSubscriber(object : SearchSuggestListener {
            override fun onSuggestions(suggestions: List<SearchSuggest>) { got = suggestions }
            override fun onSearchError(message: String?) = throw AssertionError(message)
        }))
        assertEquals(listOf("Ana Ruiz"), got.map { it.label })
        // Suggestions from the author field are expected to carry the user icon and the author
        // title string.
        assertEquals(R.drawable.i_user_24, got[0].iconResId)
        assertEquals(R.string.STRING_AUTHOR, got[0].titleResId)
        assertTrue(got[0].value.isNotEmpty())
    }
}
