/*
 * Exposes the remote search API as RxJava Observables. Every request creates a SearchService from
 * the default Retrofit instance and sends the session's user id where the service takes one.
 * Search facets are saved to a local FilterRepository after a successful fetch, and that saved
 * copy is returned when a fetch fails. The session and filter store are resolved through Koin when
 * the repository is constructed.
 */
package search;

import android.content.Context;

import app.utils.AppUtils;

import java.util.List;
import java.util.Map;

import network.RetrofitProvider;

import velvitro.reader.search.model.network.SearchService;
import velvitro.reader.search.model.network.response.FacetResponse;
import velvitro.reader.search.model.network.response.RecordFilter;
import velvitro.reader.search.model.network.response.SearchResponse;

import rx.Observable;

import org.koin.java.KoinJavaComponent;

import session.SessionGateway;

import repository.FilterRepository;

public class SearchRepository {
    private final RetrofitProvider retrofitFactory = RetrofitProvider.getInstance();
    /**
     * Resolved when the object is created, so Koin has to be started before any SearchRepository
     * is built.
     */
    private final SessionGateway userSession = KoinJavaComponent.<SessionGateway>inject(SessionGateway.class).getValue();
    private final FilterRepository localStore = KoinJavaComponent.<FilterRepository>inject(FilterRepository.class).getValue();


    public Observable<SearchResponse> searchByFilter(String filter, Context context) {
        // Requests the first page, with the device-dependent page size from AppUtils, offset 0 and
        // relevance descending.
        return searchService().getSearchByFilter(AppUtils.getLargeSizeForDevice(), 0,
                "relevance:desc", filter, true, true,
                userSession.getUserId());
    }

    public Observable<SearchResponse> searchByQuery(int limit, int offset, String query,
                                                    String filter, String order,
                                                    String sortfield, boolean isSuggested, boolean isAvailable) {
        // sortfield is passed before order, the reverse of this method's parameter order, so the
        // call follows the service's argument order.
        return searchService().getSearchByQuery(limit, offset, query, filter, sortfield,
                order, true, true,
                userSession.getUserId(), isAvailable);
    }

    public Observable<SearchResponse> searchByWord(String filter, Context context) {
        return searchService().getSearchByWord(AppUtils.getLargeSizeForDevice(), 0,
                "relevance:desc", filter, true, true,
                userSession.getUserId());
    }

    public Observable<SearchResponse> searchExperiences(String filter, Context context) {
        return searchService().getSearchExperiences(AppUtils.getLargeSizeForDevice(), 0,
                "relevance:desc", true, true, true, userSession.getUserId(),
                true);
    }

    public Observable<List<FacetResponse>> getSearchFilters2() {
        // On success the facets are saved and then emitted. On any error the stored list is
        // emitted, so subscribers do not receive the error.
        return searchService()
                .getSearchFilters(userSession.getFiltersQuery())
                .flatMap(this::cacheAndEmitFilters)
                .onErrorReturn(this::cachedFiltersOnError);
    }

    private Observable<List<FacetResponse>> cacheAndEmitFilters(List<FacetResponse> facetDataCat) {
        // Saving before emitting updates the cache even if the subscriber fails while handling the
        // result.
        localStore.saveFilters(facetDataCat);
        return Observable.just(facetDataCat);
    }

    private List<FacetResponse> cachedFiltersOnError(Throwable t) {
        return localStore.getFilters();
    }

    public Observable<List<RecordFilter>> getSuggestions(String field, String search) {
        // The search text is sent only when it is non-empty and does not start with "allfields".
        // For example, "allfields:cats" goes to the field-only request.
        if (search != null && !search.isEmpty() && !search.startsWith("allfields")) {
            return searchService().getSearchSuggest(field, search);
        } else {
            return searchService().getSearchSuggest(field);
        }
    }

    private SearchService searchService() {
        // A new service proxy is created for each request, using whatever the provider's default
        // Retrofit is at that moment.
        return retrofitFactory.getDefaultRetrofit().create(SearchService.class);
    }

    public boolean hasServerUrl() {
        // True only when the session's server URL is non-empty.
        return !userSession.getServer().getUrl().isEmpty();
    }

    public Observable<SearchResponse> getRecords2(Map<String, String> reportData) {
        return searchService().getRecords(reportData);
    }
}
