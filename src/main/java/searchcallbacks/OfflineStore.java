package searchcallbacks;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import repository.FilterRepository;
import velvitro.reader.search.model.network.response.FacetResponse;

/** The search filters stored by the last successful request, for use while offline. */
public class OfflineStore {
    private final FilterRepository filterRepository =
            KoinJavaComponent.<FilterRepository>inject(FilterRepository.class).getValue();

    /** The stored filters, or an empty list when none were stored. */
    public List<FacetResponse> getCachedFilters() {
        List<FacetResponse> filters = filterRepository.getFilters();
        return filters == null ? new ArrayList<>() : filters;
    }
}
