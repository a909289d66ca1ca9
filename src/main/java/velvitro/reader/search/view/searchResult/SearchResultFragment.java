package velvitro.reader.search.view.searchResult;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import app.options.SecondaryPaneFragment;
import dorrotro.FacetsDialogFragment;
import presenters.SearchPresenter;
import presenters.SearchResultPresenter;
import providers.SearchParametersProvider;
import history.HistoryListFragment;
import sources.SearchSource;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader_kotlin.ui.main.MainActivity;
import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters;
import velvitro.reader.suggestPurchase.view.intent.AddSuggestPurchaseIntent;
import velvitro.reader_kotlin.ui.history.views.HistoryFragment;
import velvitro.reader_kotlin.ui.lists.models.RecordUI;
import velvitro.reader_kotlin.ui.lists.models.SearchFilterUI;
import velvitro.reader_kotlin.ui.lists.models.SearchFilterValueUI;
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi;
import velvitro.reader_kotlin.ui.lists.views.UserListsFragment;

import es.velvitro.paulchartres.R;

import hosts.SecondaryFragmentHost;

import repository.FilterRepository;

import analytics.Analytics;

import locator.ServiceLocator;

public class SearchResultFragment extends BaseFragment
        implements FilterHost, SearchParametersProvider {

    /**
     * Resolved once when the class loads. The event fires on every showSearchResultList call,
     * filter changes included.
     */
    private static final Analytics ANALYTICS =
            (Analytics) ServiceLocator.get(Analytics.class);
    @BindView(R.id.loading_view) View loadingView;
    private View disconnectionView;
    @BindString(R.string.STRING_SEARCH_RESULT_TITLE) String mTitleResult;
    @BindString(R.string.STRING_SEARCH_RESULTS_TITLE) String mTitleResults;
    private SearchResultPresenter presenter;
    private SearchPresenter searchPresenter;
    private SearchResultListFragment resultListFragment;
    private MainContainerFragment mainContainerFragment;
    private String title;
    private String searchType;
    private FrameLayout mainFrameLayout;
    private SearchResultParameters searchParameters;
    private SecondaryPaneFragment secondaryPaneFragment;
    private FrameLayout errorContainer;

    private SearchResultParameters getParametersFromArguments() {
        Bundle bundle = N3();
        SearchResultParameters value =
                ((FilterRepository) ServiceLocator.inject(FilterRepository.class).getValue())
                        .getParameters(bundle.getString("preference_id"));
        return value;
    }

    private boolean isSecondaryFrameShown() {
        return C4()
                && O3().k0(R.id.secondary_framelayout) != null
                && O3().k0(R.id.secondary_framelayout).C4();
    }

    private void refreshResults() {
        if (resultListFragment != null) {
            resultListFragment.reloadResults(true, true);
        }
    }

    private void refreshResultsFromStart() {
        if (resultListFragment != null) {
            resultListFragment.reloadResults(true, true);
        }
    }

    /**
     * Nothing is shown until search parameters exist. The same list fragment instance is kept
     * across calls.
     */
    private void showSearchResultList() {
        ANALYTICS.trackEvent("DASHBOARD_MENU_SEARCH_RESULT");
        if (searchParameters != null) {
            if (resultListFragment == null) {
                resultListFragment = SearchResultListFragment.newInstance();
            }

            showFragment(resultListFragment, SearchResultListFragment.class.getName());
        }
    }

    /**
     * When no secondary pane is visible, the main frame is hidden. Otherwise the current secondary
     * view's descendants are hidden from accessibility, so only the new fragment is announced.
     */
    private void showFragment(Fragment fragment, String transactionTag) {
        if (!isSecondaryFrameShown()) {
            this.setSecondaryFrameHidden(true);
        } else if (O3().k0(R.id.secondary_framelayout).w4() != null) {
            O3().k0(R.id.secondary_framelayout).w4()
                    .setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        // resultListFragment is reused across calls, so the fragment.C4() check decides whether it
        // is committed again.
        if (C4() && !fragment.C4()) {
            O3().q().c(R.id.secondary_framelayout,
                    fragment, transactionTag).h(transactionTag).k();
            O3().h0();
        }
    }

    private SearchFilter[] toSearchFilters(List<SearchFilterUI> searchFilters) {
        SearchFilter[] filters = new SearchFilter[searchFilters.size()];
        for (int i = 0; i < searchFilters.size(); i++) {
            filters[i] = new SearchFilter(searchFilters.get(i).getId(),
                    searchFilters.get(i).getName(),
                    toSearchFilterValues(searchFilters.get(i).getValues()));
        }
        return filters;
    }

    private SearchFilterValue[] toSearchFilterValues(List<SearchFilterValueUI> values) {
        SearchFilterValue[] filterValues = new SearchFilterValue[values.size()];
        for (int i = 0; i < values.size(); i++) {
            filterValues[i] = new SearchFilterValue(values.get(i).getName(),
                    values.get(i).getCount());
        }
        return filterValues;
    }

    /**
     * filters is never left null: an empty array replaces a missing list. records and recordIds
     * are set only when present.
     */
    private SearchResults toSearchResults(SearchResultUi searchResultUi) {
        SearchResults results = new SearchResults();
        results.setTotal(searchResultUi.getTotal());
        if (searchResultUi.getFilters() != null) {
            results.setFilters(toSearchFilters(searchResultUi.getFilters()));
        } else {
            results.setFilters(new SearchFilter[0]);
        }

        if (searchResultUi.getRecords() != null) {
            results.setRecords(toRecords(searchResultUi.getRecords()));
        }

        if (searchResultUi.getRecordIds() != null) {
            results.setRecordIds(toRecordIds(searchResultUi.getRecordIds()));
        }

        return results;
    }

    private Record[] toRecords(List<RecordUI> recordsUI) {
        Record[] records = new Record[recordsUI.size()];
        for (int i = 0; i < recordsUI.size(); i++) {
            records[i] = new Record(recordsUI.get(i));
        }
        return records;
    }

    /**
     * For [3, 7] this gives {3, 7}. Elements must be non-null because unboxing a null Integer
     * throws NullPointerException.
     */
    private int[] toRecordIds(List<Integer> idsList) {
        int[] ids = new int[idsList.size()];
        for (int i = 0; i < idsList.size(); i++) {
            ids[i] = idsList.get(i);
        }
        return ids;
    }

    /**
     * getChildAt(0) is the activity_search_result layout added in X4, so this must not run before
     * X4 has added it. Hiding also removes that child from the accessibility tree. Showing
     * restores the toolbar.
     */
    private void setSecondaryFrameHidden(boolean hide) {
        if (mainFrameLayout != null) {
            mainFrameLayout.getChildAt(0).setImportantForAccessibility(hide ?
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            mainFrameLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        if (!hide) {
            restoreToolbar();
        }
    }

    /**
     * A null argument is ignored and the previous parameters and presenter stay. Each non-null
     * value gets a fresh presenter.
     */
    private void setSearchParameters(SearchResultParameters searchParameters) {
        if (searchParameters != null) {
            this.searchParameters = searchParameters;
            this.presenter = new SearchResultPresenter(this, searchParameters);
        }
    }

    private void saveSearchParameters(SearchResultParameters searchParameters) {
        // Removing "search_value_listas" before saving means a later Q4 call no longer converts
        // the same bundle value again. It falls through to the repository lookup under the same
        // "preference_id" key that getParametersFromArguments reads.
        Bundle bundle = N3();
        bundle.remove("search_value_listas");
        e6(bundle);
        ((FilterRepository) ServiceLocator.inject(FilterRepository.class).getValue())
                .saveParameters(searchParameters, bundle.getString("preference_id"));
    }

    /**
     * Skipped while E4() holds, so the title is applied again from d5 and o5.
     */
    private void setupToolbarTitle(String title) {
        if (!this.E4()) {
            this.setToolbarTitle(title);
        }
    }

    /**
     * One result picks the singular string, and any other count, including 0, picks the plural.
     * The title is stored even when the toolbar is not updated, so getTitle can return it later.
     */
    @Override
    public void setTotalResults(int total) {
        this.title = String.format(total == 1 ? mTitleResult : mTitleResults, total);

        if (!resultListFragment.E4()) {
            this.setupToolbarTitle(getTitle());
        }
    }

    /**
     * Several sources are tried in a fixed order. The parent's getSearchParameters() is applied
     * first, and any later branch that finds "search_value_listas" replaces it. The repository
     * value read through "preference_id" is used only when no earlier branch matched.
     */
    @Override
    public void Q4(Context context) {
        super.Q4(context);
        NavBackStackEntry entry = NavHostFragment.findNavController(this).H();

        SearchResultParameters params = getParametersFromArguments();

        if (e4() instanceof SearchParametersProvider) {
            this.setSearchParameters(((SearchParametersProvider) e4()).getSearchParameters());
        }
        if (e4() instanceof MainContainerFragment) {
            mainContainerFragment = (MainContainerFragment) e4();
        } else if (e4() instanceof SecondaryPaneFragment) {
            secondaryPaneFragment = (SecondaryPaneFragment) e4();
            if ((e4() instanceof UserListsFragment
                    || e4() instanceof HistoryFragment) && N3() != null
                    && N3().containsKey("search_value_listas")) {
                SearchResults searchResults = toSearchResults(N3().getParcelable("search_value_listas"));
                // Only the converted results carry data here. Every string field is empty, the
                // filter fields are null and all three flags are false.
                SearchResultParameters searchResultParameters = new SearchResultParameters(
                        "", "", null, "", searchResults, null, "", false, false, false);
                saveSearchParameters(searchResultParameters);
                setSearchParameters(searchResultParameters);
            }
        } else if (entry != null && entry.f().t() != null
                && (entry.f().t().equals(UserListsFragment.class.getSimpleName())
                || entry.f().t().equals(HistoryFragment.class.getSimpleName()))) {
            if (N3() != null
                    && N3().containsKey("search_value_listas")
                    && N3().getParcelable("search_value_listas") != null) {
                SearchResults searchResults = toSearchResults(N3().getParcelable("search_value_listas"));
                SearchResultParameters searchResultParameters = new SearchResultParameters(
                        "", "", null, "", searchResults, null, "", false, false, false);
                setSearchParameters(searchResultParameters);
                saveSearchParameters(searchResultParameters);
            }
        } else if (N3() != null && N3().containsKey("search_value_listas")) {
            // The "search_value_listas" value can be either a ready SearchResultParameters or a
            // SearchResultUi. Only the latter goes through toSearchResults.
            if (N3().getParcelable("search_value_listas") instanceof SearchResultParameters) {
                this.setSearchParameters((SearchResultParameters) N3().getParcelable("search_value_listas"));
                this.saveSearchParameters((SearchResultParameters) N3().getParcelable("search_value_listas"));
            } else {
                SearchResults searchResults = toSearchResults(N3().getParcelable("search_value_listas"));
                SearchResultParameters searchResultParameters = new SearchResultParameters(
                        "", "", null, "", searchResults, null, "", false, false, false);
                setSearchParameters(searchResultParameters);
                saveSearchParameters(searchResultParameters);
            }
        } else if (params != null) {
            this.setSearchParameters(params);
        }

        boolean isMainActivity = context instanceof MainActivity;
    }

    /**
     * Walks down through nested MainContainerFragment panes to the innermost one. It then tries,
     * in order, that pane's own handler, k1 on that pane's O3 when z0 holds more than one entry,
     * and k1 on this fragment's O3. Afterwards it either calls d5(false) on whatever now sits in
     * the secondary frame or shows the main frame again.
     */
    public boolean handleBackPress() {
        boolean hasBackHandled = false;
        if (isSecondaryFrameShown()) {
            Fragment parentFragment = O3().k0(R.id.secondary_framelayout);
            Fragment subParentFragment = parentFragment.O3()
                    .k0(R.id.secondary_framelayout);

            //Support secondary pane inside other secondary pane
            while (subParentFragment instanceof MainContainerFragment) {
                parentFragment = subParentFragment;
                subParentFragment = parentFragment.O3()
                        .k0(R.id.secondary_framelayout);
            }

            if (parentFragment instanceof SecondaryFragmentHost) {
                hasBackHandled = ((SecondaryFragmentHost) parentFragment).handleBackPress();
            }
            if (!hasBackHandled && parentFragment.O3().z0().size() > 1) {
                hasBackHandled = parentFragment.O3().k1();
            }

            if (!hasBackHandled) {
                hasBackHandled = O3().k1();
                parentFragment = O3().k0(R.id.secondary_framelayout);
            }

            if (parentFragment != null && parentFragment.C4()) {
                parentFragment.d5(false);
            } else {
                this.setSecondaryFrameHidden(false);
            }
        } else {
            // With no secondary pane shown, the main frame is hidden when s0() is above zero and
            // shown otherwise.
            boolean hasSecondaryFrameLayout = O3().s0() > 0;
            this.setSecondaryFrameHidden(hasSecondaryFrameLayout);
        }
        return hasBackHandled;
    }

    @Override
    public void performSearch() {
        if (N3().containsKey("search_value_subject")) {
            searchType = N3().getString("search_value_type");
            searchPresenter.searchBySubject(N3().getString("search_value_subject"), searchType,
                    r4(R.string.REUSABLE_KEY_COLLECTION));
        } else if (N3().containsKey("search_value_catalog_id")) {
            searchPresenter.searchByCatalog(N3().getString("search_value_catalog_id"),
                    N3().getString("search_value_title"));
        } else if (N3().getString("search_value_records_id") != null) {
            searchPresenter.searchByRecordIds(N3().getString("search_value_records_id"),
                    N3().getString("search_value_title"));
        }
    }

    public void setLoadingVisible(boolean loadingVisible) {
        if (loadingView != null) {
            loadingView.setVisibility(loadingVisible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The toolbar layout is inflated without a parent so it can become child 0 of mainFrameLayout.
     * Binding happens before showSearchResultList so loadingView and the title strings are set by
     * then.
     */
    @Override
    public View X4(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_item, container, false);
        errorContainer = view.findViewById(R.id.container_error_view);
        disconnectionView = LayoutInflater
                .from(activity)
                .inflate(R.layout.view_disconnection, container, false);
        mainFrameLayout =
                view.findViewById(R.id.main_framelayout);
        View activityLayout = LayoutInflater.from(activity)
                .inflate(R.layout.activity_search_result,
                        null, false);
        Toolbar toolbar = activityLayout.findViewById(R.id.toolbar);
        ((AppCompatActivity) W5()).setSupportActionBar(toolbar);
        mainFrameLayout.addView(activityLayout);
        ButterKnife.bind(SearchResultFragment.this, view);
        showSearchResultList();

        // Registered against x4(), so the callback is tied to that lifecycle owner. It always
        // calls V() first and ignores the result of handleBackPress.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void b() {
                NavHostFragment.findNavController(SearchResultFragment.this).V();
                handleBackPress();
            }
        };
        W5().getOnBackPressedDispatcher().b(x4(), onBackPressedCallback);
        return view;
    }

    /**
     * Every record opened here is tagged with SEARCH_SUGGEST as its source.
     */
    @Override
    public void onRecordSelected(Record record) {
        NavHostFragment.findNavController(this).R(
                SearchResultFragmentDirections.Companion.toSearchResult(record.getId(),
                        SearchSource.SEARCH_SUGGEST.getValue(), null, null,
                        false, false, null));
    }

    /**
     * The title is chosen in this order: the stored title, a non-empty "search_value_title"
     * argument, then a count built from searchParameters. An empty string is the fallback.
     */
    @Override
    public String getTitle() {
        if (this.title != null && !this.title.isEmpty()) {
            return this.title;
        } else {
            Bundle bundle = this.N3();
            if (bundle != null) {
                if (N3().containsKey("search_value_title")
                        && !N3().getString("search_value_title").isEmpty()) {
                    return N3().getString("search_value_title");
                } else if (this.searchParameters != null) {
                    return String.format(this.searchParameters.getResults().getTotal() == 1 ?
                            mTitleResult : mTitleResults, this.searchParameters.getResults().getTotal());
                } else {
                    return "";
                }
            } else {
                return this.title != null ? this.title : "";
            }
        }
    }

    @Override
    public void d5(boolean hidden) {
        super.d5(hidden);
        this.setupToolbarTitle(getTitle());
    }

    @Override
    public void showHistoryList(boolean toggleBetweenList) {
        Fragment historyListFragment = HistoryListFragment.newInstance();
        showFragment(historyListFragment, HistoryListFragment.class.getName());

        if (searchPresenter.getSearchState().isCompleted()) {
            this.setupToolbarTitle(N3().getString("search_value_title"));
        }
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        this.setRetryAction(SearchResultFragment.this::refreshResults);
    }

    @Override
    public void onSuggestionSelected(String suggestion) {
        if (mainContainerFragment != null) {
            mainContainerFragment.showSuggestion(suggestion, SearchSource.SEARCH_SUGGEST);
        } else if (secondaryPaneFragment != null) {
            secondaryPaneFragment.openSuggestion(suggestion, SearchSource.SEARCH_SUGGEST, false);
        }
    }

    @Override
    public void onSearchTextChanged(String text) {

    }

    /**
     * Requires resultListFragment, which exists only after showSearchResultList ran with non-null
     * parameters.
     */
    @Override
    public void refreshResultList() {
        resultListFragment.refreshResultList();
    }

    @Override
    public String getQuery() {
        return "";
    }

    @Override
    public void o5() {
        super.o5();
        this.setupToolbarTitle(getTitle());
    }

    @Override
    public void showFilterDialog(List<String> availableTypes) {
        FacetsDialogFragment fragment = FacetsDialogFragment.newInstance();
        fragment.setTypes(availableTypes);
        fragment.M6(activity.getSupportFragmentManager(), activity.getLocalClassName());
    }

    @Override
    public void onFiltersCleared() {
    }

    @Override
    public void onFilterValueRemoved(SearchFilterValue filterValue) {
    }

    /**
     * searchType keeps whatever the last subject search stored and may still be null. The reused
     * result list fragment is shown again with the new parameters.
     */
    @Override
    public void onFilterSelected(String type, String query, SearchFilterValue selectedFilter,
                                 String source, SearchResults results,
                                 SearchFilter selectedSearchFilter,
                                 boolean preSelected, boolean forSmartDevice,
                                 boolean includeAvailability) {
        this.setSearchParameters(new SearchResultParameters(
                type, query, selectedFilter, source,
                results, selectedSearchFilter, searchType, preSelected,
                forSmartDevice, includeAvailability));

        setLoadingVisible(true);
        showSearchResultList();
        setupToolbarTitle(getTitle());
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onPageChanged(int pageIndex) {
        resultListFragment.onPageChanged(pageIndex);
    }

    @Override
    public void r5() {
        super.r5();
    }

    @Override
    public void j5() {
        super.j5();
    }

    @Override
    public void showSuggestPurchase(SearchResultParameters params) {
        AddSuggestPurchaseIntent suggestPurchaseIntent = new AddSuggestPurchaseIntent(activity, params);
        suggestPurchaseIntent.start();
    }

    @Override
    public SearchResultPresenter getPresenter() {
        return presenter;
    }

    @Override
    public FilterHost.ResultListView getResultListView() {
        return resultListFragment;
    }

    @Override
    public void onFacetsDismissed() {
    }

    /**
     * Same precondition as refreshResultList: resultListFragment must already exist.
     */
    @Override
    public FilterHost.FilterSelectionListener getFilterSelectionListener() {
        return resultListFragment.getFilterSelectionListener();
    }

    @Override
    public void s5(View view, Bundle savedInstanceState) {
        // searchPresenter is created only here, and only when no parameters were resolved in Q4.
        // performSearch and showHistoryList dereference it and depend on this path having run.
        super.s5(view, savedInstanceState);
        if (searchParameters == null) {
            this.setLoadingVisible(false);
            (searchPresenter = new SearchPresenter(this)).initialize(false);
        }
    }

    @Override
    public void showNoInternetDialog() {
        super.showNoInternetDialog();
        this.setRetryAction(SearchResultFragment.this::refreshResultsFromStart);
    }

    @Override
    public void a5() {
        super.a5();
    }

    @Override
    public boolean h5(MenuItem item) {
        return super.h5(item);
    }

    @Override
    public SearchResultParameters getSearchParameters() {
        return searchParameters;
    }

    @Override
    public void Y4() {
        super.Y4();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onSearchCancelled() {
    }
}
