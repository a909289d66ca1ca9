package velvitro.reader.main.view;

import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.dao.SearchResults;

/** The search screen and its presenter. */
public interface SearchViewContract {

    /** What the presenter asks of the search screen. */
    interface Listener {
        void setExperiencesText(String text);

        void showSearchAll();

        void showSuggestions();

        void hideSuggestions();

        void setupPager();

        void reloadSearch();

        void onFilterValueSelected(SearchFilterValue filterValue);

        void showNotFoundView(boolean isActiveAddSuggest);

        void showMessage(String text);

        /** Opens the record a suggestion names. */
        void navigateToResults(String recordId);

        void openSearchResults(String searchText, String searchType, SearchFilterValue searchFilter,
                               String searchFilterLabel, SearchResults searchResults,
                               SearchFilter filter, boolean isFiltered, boolean hasSuggestions, boolean shouldGTM);

        void onDisconnected();

        String getSearchText();

        void onBrowseCatalog();

        void setSearchText(String text);

        void hideLoadingDelayed();
    }
}
