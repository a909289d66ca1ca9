package analytics

import app.data.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import network.RetrofitProvider
import velvitro.reader.search.model.network.SearchService
import velvitro.reader_kotlin.ui.lists.models.SearchFilterUI
import velvitro.reader_kotlin.ui.lists.models.SearchFilterValueUI
import velvitro.reader_kotlin.ui.lists.models.RecordUI
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

/**
 * The search a list screen opens when the user asks to search from it (the "empty search"):
 * the first page of the catalog search with no filter, for the session's user, as the
 * SearchResultUi the search results screen takes (its records, which that screen shows).
 */
class AnalyticsTracker(private val api: ApiService) {

    private val search: SearchService by lazy {
        RetrofitProvider.getInstance().getRetrofit().create(SearchService::class.java)
    }

    operator fun invoke(pageSize: Int): Flow<SearchResultUi> = flow {
        val response = search.getSearchByFilter(
            pageSize, 0, "relevance:desc", "", true, true, api.getUserId()
        ).toBlocking().first()
        emit(
            SearchResultUi(
                total = response.total,
                filters = response.facets.map { facet ->
                    SearchFilterUI(facet.name, facet.label,
                        facet.values.orEmpty().map { SearchFilterValueUI(it.name, it.value) })
                },
                records = response.records.map {
                    RecordUI(it.id, it.title, it.author, it.coverUrl, it.formats.joinToString(" "))
                },
                recordIds = response.recordIds,
            )
        )
    }.flowOn(Dispatchers.IO)
}
