/*
 * Builds the list of search filters from facet responses and delivers it when the stream
 * completes. If the request fails, it rebuilds the filters from the OfflineStore's cached facets
 * and completes as if they had arrived online. The error is reported only when that cache is
 * empty. Each build replaces the filters and the facet result, so only the last emitted list
 * counts.
 */
package vallevo;

import android.content.Context;

import es.velvitro.paulchartres.R;

import facets.FacetResult;

import kotlin.Lazy;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.network.response.FacetResponse;

import searchcallbacks.OfflineStore;
import searchcallbacks.SearchFiltersListener;

public class SearchFiltersSubscriber implements rx.Observer<List<FacetResponse>> {

    private final SearchFiltersListener searchFiltersListener;
    private final OfflineStore offlineStore;
    private FacetResult facetResult;
    /**
     * Starts empty, so a completion with no emission sends an empty list.
     */
    private List<SearchFilter> filters = new ArrayList<>();

    public SearchFiltersSubscriber(SearchFiltersListener listener) {
        this.searchFiltersListener = listener;
        this.offlineStore = new OfflineStore();
    }

    private void buildFilters(List<FacetResponse> values) {
        // The Context is resolved through Koin on each build.
        Lazy<Context> contextProvider = org.koin.java.KoinJavaComponent.<Context>inject(Context.class);
        filters = new ArrayList<>();
        for (FacetResponse response : values) {
            // When the personaliceKeyFilter resource is true, the facet named format_facet_ss
            // (case ignored) is relabelled with the REUSABLE_KEY_TYPE string before conversion.
            if (contextProvider.getValue().getResources().getBoolean(R.bool.personaliceKeyFilter)
                    && response.getName().equalsIgnoreCase("format_facet_ss")) {
                response.setLabel(contextProvider.getValue().getString(R.string.REUSABLE_KEY_TYPE));
            }
            filters.add(new SearchFilter(response));
        }
        // A new FacetResult is made on every build; onCompleted reports a selection only if its
        // name and value are set.
        facetResult = new FacetResult();
    }

    @Override
    public void onCompleted() {
        searchFiltersListener.onFilters(filters);
        // With either value missing, only the filter list reaches the listener.
        if (facetResult != null && facetResult.getFacetName() != null && facetResult.getFacetValue() != null) {
            searchFiltersListener.onFacetSelected(facetResult.getFacetName(), facetResult.getFacetValue());
        }
    }

    @Override
    public void onError(Throwable e) {

        // Fall back to the stored filters when the request fails
        List<FacetResponse> dataOnline = offlineStore.getCachedFilters();
        // When the cache is empty, the original error's message goes to the listener and no
        // filters are delivered.
        if (dataOnline.isEmpty()) {
            searchFiltersListener.onSearchError(e.getLocalizedMessage());
        } else {
            buildFilters(dataOnline);
            // Calling onCompleted directly delivers the cached filters exactly as a successful
            // load would.
            onCompleted();
        }
    }

    @Override
    public void onNext(List<FacetResponse> values) {
        buildFilters(values);
    }
}
