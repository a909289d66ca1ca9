package provider;

import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters;

/** A screen that holds the parameters of the search whose results are being shown. */
public interface SearchParametersProvider {
    SearchResultParameters getSearchParameters();
}
