/*
 * Drives the search screen. loadSearch fetches the browse filters and the count of learning
 * experiences in parallel. onFilters stores the filters, which onFacetSelected and
 * createPagerAdapter then read. Typed text brings suggestions, which open a record or run search,
 * and filter values and the catalog entries run searchByFilter-style requests. Every answer ends
 * in a view call: results, a not-found view, or onSearchError, which tells offline apart from
 * other failures. Requests go into subscriptions until detach or release cancels them.
 */
package presenter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

import adapters.SearchPagerAdapter;
import adapters.SearchSuggestionsAdapter;
import es.velvitro.paulchartres.R;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import schedulers.AppSchedulers;
import search.SearchRepository;
import searchcallbacks.SearchCountListener;
import searchcallbacks.SearchFiltersListener;
import searchcallbacks.SearchResultsListener;
import searchcallbacks.SearchSuggestListener;
import vallevo.SearchCountResultsSubscriber;
import vallevo.SearchFiltersSubscriber;
import vallevo.SearchResultsSubscriber;
import vallevo.SearchSuggestSubscriber;
import velvitro.reader.main.view.SearchViewContract;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.model.dao.SearchSuggest;

/**
 * The search screen's logic: suggestions for the typed text, search by text within the chosen
 * type (title, author, publisher, subject or all fields), the filters to browse the catalog by,
 * and browsing the whole catalog or its learning experiences.
 */
public class SearchPresenter implements SearchSuggestListener, SearchFiltersListener, SearchCountListener {

    /**
     * A suggestion whose type matches this, ignoring case, stands for a title rather than a search
     * term.
     */
    static final String TITLE_FIELD = "fndPartTitle_ss";

    private final SearchViewContract.Listener view;
    private final SearchRepository repository = new SearchRepository();
    private final SearchSuggestionsAdapter suggestionsAdapter = new SearchSuggestionsAdapter();
    /**
     * Every request made through subscribe lands here and stays until detach clears the list, so
     * it grows across searches.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Kept apart from subscriptions so that new text cancels only the previous suggestion request.
     */
    private Subscription suggestSubscription;
    /**
     * Stays empty until onFilters runs. Until then, onFacetSelected finds nothing and
     * createPagerAdapter builds an adapter with no filters.
     */
    private List<SearchFilter> filters = new ArrayList<>();
    /**
     * Empty means no type was chosen: suggestions then use "allfields". setFilter turns null into
     * empty, so this is never null.
     */
    private String filterType = "";
    private String filterLabel = "";
    /**
     * Set by search before its request, so it holds the text even when nothing is found.
     */
    private String lastSearchText = "";
    /**
     * Remembered from the last loadSearch, because filters arrive later in onFilters.
     */
    private boolean reloadPager;

    public SearchPresenter(SearchViewContract.Listener view) {
        this.view = view;
    }

    /**
     * Looked up in Koin on every call rather than held by the presenter.
     */
    private Context context() {
        return KoinJavaComponent.get(Context.class);
    }

    private boolean suggestionsActive() {
        return context().getResources().getBoolean(R.bool.activeSuggestPurchase);
    }

    /**
     * Each request is kept so that detach can cancel it.
     */
    private <T> void subscribe(Observable<T> request, Observer<T> observer) {
        subscriptions.add(request.subscribeOn(AppSchedulers.io())
                .observeOn(AppSchedulers.main())
                .subscribe(observer));
    }

    // region suggestions

    /** Suggestions for the text from the chosen type's field, or from all of them. */
    public void searchSuggestions(String text) {
        // Cancels the previous request, so a late answer for older text can't replace the
        // suggestions for newer text.
        if (suggestSubscription != null) suggestSubscription.unsubscribe();
        suggestSubscription = repository.getSuggestions(filterType.isEmpty() ? "allfields" : filterType, text)
                .subscribeOn(AppSchedulers.io())
                .observeOn(AppSchedulers.main())
                .subscribe(new SearchSuggestSubscriber(this));
    }

    @Override
    public void onSuggestions(List<SearchSuggest> suggestions) {
        suggestionsAdapter.setSuggestions(suggestions);
        view.showSuggestions();
    }

    public SearchSuggestionsAdapter getSuggestionsAdapter() {
        return suggestionsAdapter;
    }

    /** A title suggestion opens its record; any other searches its text within its field. */
    public void selectSuggestion(int position) {
        // The position must index the adapter's current suggestions.
        SearchSuggest suggestion = suggestionsAdapter.getItem(position);
        view.hideSuggestions();
        // A title suggestion with an empty value falls through and searches its label. For
        // example, a title suggestion with value "" runs search(label, its type).
        if (suggestion.getType().equalsIgnoreCase(TITLE_FIELD) && !suggestion.getValue().isEmpty()) {
            view.navigateToResults(suggestion.getValue());
        } else {
            view.setSearchText(suggestion.getLabel());
            search(suggestion.getLabel(), suggestion.getType());
        }
    }

    // endregion

    // region search

    public void setFilter(String type, String label) {
        this.filterType = type == null ? "" : type;
        this.filterLabel = label == null ? "" : label;
    }

    /** Searches the text, within the type's field when a type is given. */
    public void search(String text, String type) {
        // Saved first, so getSuggestPurchaseSearchText returns it whether the search finds
        // anything or fails.
        lastSearchText = text;
        String field = type == null ? "" : type;
        // For example, text Smith with type author gives author:"Smith". A null or empty type
        // searches Smith alone, across all fields.
        String query = field.isEmpty() ? text : field + ":\"" + text + "\"";
        // Always the first page, offset 0, sized for the device.
        subscribe(repository.searchByQuery(app.utils.AppUtils.getLargeSizeForDevice(), 0, query, "",
                "desc", "relevance", false, false), new SearchResultsSubscriber(new SearchResultsListener() {
            @Override
            public void onResults(SearchResults results) {
                // A null answer counts as no results. Only this path shows the not-found view;
                // resultsOpener opens results even when the total is 0.
                if (results == null || results.getTotal() == 0) {
                    view.showNotFoundView(suggestionsActive());
                } else {
                    view.openSearchResults(text, field, null, filterLabel, results, null, false,
                            suggestionsActive(), true);
                }
            }

            @Override
            public void onSearchError(String message) {
                SearchPresenter.this.onSearchError(message);
            }
        }));
    }

    /** The records that hold a value of a filter. */
    public void searchByFilter(SearchFilter filter, SearchFilterValue value) {
        // A value with tags goes to the view, and no request is made.
        if (!value.getTags().isEmpty()) {
            view.onFilterValueSelected(value);
            return;
        }
        // For example, key language with value English searches language:"English".
        subscribe(repository.searchByFilter(filter.getKey() + ":\"" + value.getName() + "\"", context()),
                new SearchResultsSubscriber(resultsOpener(value.getName(), filter.getKey(), value, filter.getLabel(), filter)));
    }

    /** Browses the whole catalog. */
    public void openCatalog() {
        // An empty query browses the whole catalog, and the label comes from a string resource.
        subscribe(repository.searchByFilter("", context()), new SearchResultsSubscriber(
                resultsOpener("", "", null, context().getString(R.string.STRING_SEARCH_BROWSE_ALL), null)));
    }

    public void openExperiences() {
        subscribe(repository.searchExperiences("", context()), new SearchResultsSubscriber(
                resultsOpener("", "", null, context().getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES), null)));
    }

    /**
     * A null answer becomes an empty SearchResults, so the view always gets an object. The flag
     * passed as value != null is true only for searches opened from a filter value.
     */
    private SearchResultsListener resultsOpener(String text, String type, SearchFilterValue value, String label,
                                                SearchFilter filter) {
        return new SearchResultsListener() {
            @Override
            public void onResults(SearchResults results) {
                view.openSearchResults(text, type, value, label, results == null ? new SearchResults() : results,
                        filter, value != null, suggestionsActive(), true);
            }

            @Override
            public void onSearchError(String message) {
                SearchPresenter.this.onSearchError(message);
            }
        };
    }

    public String getSuggestPurchaseSearchText() {
        return lastSearchText;
    }

    // endregion

    // region filters

    /** Loads the filters to browse by; the pager is built again when asked. */
    public void loadSearch(boolean reloadPager) {
        // Stored before either request, since onFilters reads it when the filters arrive.
        this.reloadPager = reloadPager;
        view.showSearchAll();
        // The filters and the experiences count run in parallel, so either may answer first.
        subscribe(repository.getSearchFilters2(), new SearchFiltersSubscriber(this));
        subscribe(repository.searchExperiences("", context()), new SearchCountResultsSubscriber(this));
    }

    @Override
    public void onFilters(List<SearchFilter> filters) {
        this.filters = filters;
        if (reloadPager) {
            view.setupPager();
        }
        // Runs whether or not the pager was rebuilt.
        view.hideLoadingDelayed();
    }

    @Override
    public void onFacetSelected(String facetName, String facetValue) {
        // Each value whose name matches starts its own search, so duplicate names start several.
        // No match does nothing.
        for (SearchFilter filter : filters) {
            if (filter.getKey().equals(facetName)) {
                for (SearchFilterValue value : filter.getValues()) {
                    if (value.getName().equals(facetValue)) searchByFilter(filter, value);
                }
            }
        }
    }

    /** The experiences entry shows when the catalog holds any. */
    @Override
    public void onCountResults(SearchResults results) {
        // A null answer or a total of 0 calls nothing, so the entry keeps its earlier state.
        if (results != null && results.getTotal() > 0) {
            view.setExperiencesText("");
        }
    }

    public SearchPagerAdapter createPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        // The adapter gets the filters held right now, so call this after onFilters.
        return new SearchPagerAdapter(fragmentManager, lifecycle, filters, this::searchByFilter);
    }

    // endregion

    @Override
    public void onSearchError(String message) {
        // Connectivity is checked first: offline, onDisconnected shows whatever the message;
        // online, a null message becomes the generic error text.
        if (!app.utils.AppUtils.isNetworkConnected(context())) {
            view.onDisconnected();
        } else {
            view.showMessage(message == null ? context().getString(R.string.REUSABLE_KEY_GENERIC_ERROR) : message);
        }
    }

    /** Stops the requests in flight. */
    public void detach() {
        if (suggestSubscription != null) suggestSubscription.unsubscribe();
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        // Cleared so that cancelled subscriptions are not kept or cancelled again.
        subscriptions.clear();
    }

    public void release() {
        detach();
        // Besides cancelling the requests, release drops the filters, so a later pager or facet
        // lookup finds none until loadSearch runs again.
        filters = new ArrayList<>();
    }
}
