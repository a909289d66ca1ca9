/*
 * Retrofit interface over one search endpoint and its filters and suggest subpaths. Each method
 * returns an RxJava Observable that sends the GET when it is subscribed to. The search methods
 * differ only in which query parameters they send: limit and offset page the results, facets and
 * records ask the server to include facet and record lists, and userId goes with every search
 * call. Paths are relative, so they resolve against the base URL of the Retrofit instance that
 * creates this service.
 */
package velvitro.reader.search.model.network;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;
import velvitro.reader.search.model.network.response.FacetResponse;
import velvitro.reader.search.model.network.response.RecordFilter;
import velvitro.reader.search.model.network.response.SearchResponse;

/**
 * The catalog search API: records by query, filter or word, the facets to filter by and the
 * suggestions for a typed text. "filter" takes facet conditions such as
 * format_facet_ss:"ebook";idioma_facet_ss:"es"; "sort" takes field:order.
 */
public interface SearchService {

    String SEARCH = "opac/api/v2/search";

    /**
     * Here sort is one field:order value, while getSearchByQuery splits it into sortfield and
     * order.
     */
    @GET(SEARCH)
    Observable<SearchResponse> getSearchByFilter(@Query("limit") int limit, @Query("offset") int offset,
                                                 @Query("sort") String sort, @Query("filter") String filter,
                                                 @Query("facets") boolean facets, @Query("records") boolean records,
                                                 @Query("userId") String userId);

    @GET(SEARCH)
    Observable<SearchResponse> getSearchByQuery(@Query("limit") int limit, @Query("offset") int offset,
                                                @Query("q") String query, @Query("filter") String filter,
                                                @Query("sortfield") String sortField, @Query("order") String order,
                                                @Query("facets") boolean facets, @Query("records") boolean records,
                                                @Query("userId") String userId, @Query("available") boolean available);

    /**
     * The word goes in the same q parameter that a query uses, but no filter or availability is
     * sent with it.
     */
    @GET(SEARCH)
    Observable<SearchResponse> getSearchByWord(@Query("limit") int limit, @Query("offset") int offset,
                                               @Query("sort") String sort, @Query("q") String word,
                                               @Query("facets") boolean facets, @Query("records") boolean records,
                                               @Query("userId") String userId);

    @GET(SEARCH)
    Observable<SearchResponse> getSearchExperiences(@Query("limit") int limit, @Query("offset") int offset,
                                                    @Query("sort") String sort, @Query("experiences") boolean experiences,
                                                    @Query("facets") boolean facets, @Query("records") boolean records,
                                                    @Query("userId") String userId, @Query("available") boolean available);

    /**
     * Asks the filters subpath for the facets that match the given filter conditions.
     */
    @GET(SEARCH + "/filters")
    Observable<List<FacetResponse>> getSearchFilters(@Query("filter") String filtersQuery);

    @GET(SEARCH + "/suggest")
    Observable<List<RecordFilter>> getSearchSuggest(@Query("field") String field, @Query("q") String search);

    /**
     * Same suggest path without q, for the suggestions of a field when no text has been typed.
     */
    @GET(SEARCH + "/suggest")
    Observable<List<RecordFilter>> getSearchSuggest(@Query("field") String field);

    /**
     * Each map entry becomes one query parameter, for calls that build their parameter set at
     * runtime.
     */
    @GET(SEARCH)
    Observable<SearchResponse> getRecords(@QueryMap Map<String, String> parameters);
}
