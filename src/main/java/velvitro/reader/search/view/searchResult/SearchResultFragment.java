/*
 * Shows search results inside a fragment whose main frame holds a toolbar layout and whose
 * secondary frame holds the result list or history list, stacked on the child back stack. In
 * onAttach it settles on a SearchResultParameters value: from a parent provider, from raw results
 * in the "search_value_listas" argument (converted and saved to FilterRepository), or from
 * parameters saved earlier under "preference_id". Setting parameters also builds a
 * SearchResultPresenter. The list fragment is only added when parameters exist; otherwise
 * onViewCreated starts a SearchPresenter, which performSearch drives from the arguments. Back
 * presses, filter selections and total counts feed back into the frames and the toolbar title.
 */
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
import provider.SearchParametersProvider;
import history.HistoryListFragment;
import search.SearchSource;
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

import secondary.SecondaryFragmentHost;

import repository.FilterRepository;

import analytics.Analytics;

import org.koin.java.KoinJavaComponent;

/**
 * Child fragments reach the presenter, the parameters and the result list through this class, as
 * FilterHost and as SearchParametersProvider.
 */
public class SearchResultFragment extends BaseFragment
        implements FilterHost, SearchParametersProvider {

    /**
     * Resolved from Koin once, when the class loads, and shared by every instance.
     */
    private static final Analytics ANALYTICS =
            (Analytics) KoinJavaComponent.get(Analytics.class);
    /**
     * Set by ButterKnife in onCreateView and cleared on unbind, which is why setLoadingVisible
     * checks it for null.
     */
    @BindView(R.id.loading_view) View loadingView;
    private View disconnectionView;
    /**
     * Both are format strings that take the total as their argument: the first for exactly one
     * result, the second for any other count.
     */
    @BindString(R.string.STRING_SEARCH_RESULT_TITLE) String mTitleResult;
    @BindString(R.string.STRING_SEARCH_RESULTS_TITLE) String mTitleResults;
    /**
     * Replaced whenever setSearchParameters receives non-null parameters.
     */
    private SearchResultPresenter presenter;
    /**
     * Only created in onViewCreated when no parameters were found; performSearch and
     * showHistoryList call it without a null check.
     */
    private SearchPresenter searchPresenter;
    /**
     * Created on first use in showSearchResultList and then reused, so later calls show the same
     * instance.
     */
    private SearchResultListFragment resultListFragment;
    /**
     * At most one of this and secondaryPaneFragment is set in onAttach, depending on the parent's
     * type; onSuggestionSelected tries this one first.
     */
    private MainContainerFragment mainContainerFragment;
    /**
     * Set by setTotalResults; getTitle returns it ahead of any argument-based title.
     */
    private String title;
    /**
     * Only set in performSearch's subject branch, and passed on into the parameters that
     * onFilterSelected builds.
     */
    private String searchType;
    private FrameLayout mainFrameLayout;
    private SearchResultParameters searchParameters;
    private SecondaryPaneFragment secondaryPaneFragment;
    private FrameLayout errorContainer;

    /**
     * Reads the parameters that saveSearchParameters stored under the same "preference_id"
     * argument, so both must see the same arguments bundle.
     */
    private SearchResultParameters getParametersFromArguments() {
        Bundle bundle = getArguments();
        SearchResultParameters value =
                ((FilterRepository) KoinJavaComponent.<FilterRepository>inject(FilterRepository.class).getValue())
                        .getParameters(bundle.getString("preference_id"));
        return value;
    }

    /**
     * isAdded() is checked first because getChildFragmentManager() throws IllegalStateException on
     * a fragment that is not attached.
     */
    private boolean isSecondaryFrameShown() {
        return isAdded()
                && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout) != null
                && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).isAdded();
    }

    /**
     * Used as the retry action after onError; both flags are passed as true.
     */
    private void refreshResults() {
        if (resultListFragment != null) {
            resultListFragment.reloadResults(true, true);
        }
    }

    /**
     * Used as the retry action after showNoInternetDialog.
     */
    private void refreshResultsFromStart() {
        if (resultListFragment != null) {
            resultListFragment.reloadResults(true, true);
        }
    }

    /**
     * The analytics event is tracked on every call, even when there are no parameters and nothing
     * is shown.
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
     * If the secondary frame is empty, the main frame is hidden. Otherwise the view now in it is
     * hidden from accessibility, so screen readers only reach the fragment added on top. The back
     * stack entry is what handleBackPress later pops, and executePendingTransactions makes the new
     * fragment visible to findFragmentById at once.
     */
    private void showFragment(Fragment fragment, String transactionTag) {
        if (!isSecondaryFrameShown()) {
            this.setSecondaryFrameHidden(true);
        } else if (getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).getView() != null) {
            getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).getView()
                    .setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        // resultListFragment is reused across calls, so the fragment.isAdded() check decides whether it
        // is committed again.
        if (isAdded() && !fragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.secondary_framelayout,
                    fragment, transactionTag).addToBackStack(transactionTag).commit();
            getChildFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Keeps the input order, one SearchFilter per entry. For example, two filters with three
     * values and none give an array of length two whose second entry has an empty value array.
     */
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
     * Filters are never left null: a null list becomes an empty array. Records and record ids are
     * left unset when their lists are null.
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
     * Unboxes each element, so [4, 7] becomes {4, 7}; a null element throws NullPointerException.
     */
    private int[] toRecordIds(List<Integer> idsList) {
        int[] ids = new int[idsList.size()];
        for (int i = 0; i < idsList.size(); i++) {
            ids[i] = idsList.get(i);
        }
        return ids;
    }

    /**
     * Child 0 is the activity layout that onCreateView adds. Hiding marks it as hidden from
     * accessibility and removes the frame with GONE. Showing makes it visible again and restores
     * the toolbar.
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
     * A null argument is ignored, and the previous parameters and presenter stay in place.
     */
    private void setSearchParameters(SearchResultParameters searchParameters) {
        if (searchParameters != null) {
            this.searchParameters = searchParameters;
            this.presenter = new SearchResultPresenter(this, searchParameters);
        }
    }

    /**
     * Once the raw results argument is removed, a later onAttach no longer enters the
     * "search_value_listas" branches and falls through to the parameters saved here.
     */
    private void saveSearchParameters(SearchResultParameters searchParameters) {
        Bundle bundle = getArguments();
        bundle.remove("search_value_listas");
        setArguments(bundle);
        ((FilterRepository) KoinJavaComponent.<FilterRepository>inject(FilterRepository.class).getValue())
                .saveParameters(searchParameters, bundle.getString("preference_id"));
    }

    /**
     * Skipped while isHidden() holds, so the title is applied again from d5 and o5.
     */
    private void setupToolbarTitle(String title) {
        if (!this.isHidden()) {
            this.setToolbarTitle(title);
        }
    }

    /**
     * A total of 1 picks mTitleResult, and a total of 5 formats mTitleResults with 5. The title is
     * cached even when the list is hidden, and then applied later through getTitle.
     */
    @Override
    public void setTotalResults(int total) {
        this.title = String.format(total == 1 ? mTitleResult : mTitleResults, total);

        if (!resultListFragment.isHidden()) {
            this.setupToolbarTitle(getTitle());
        }
    }

    /**
     * Runs before onCreateView, so every parameter source is settled before showSearchResultList
     * checks for parameters.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        NavBackStackEntry entry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();

        SearchResultParameters params = getParametersFromArguments();

        // Parameters from a parent provider are applied first; any branch below that sets
        // parameters replaces them.
        if (getParentFragment() instanceof SearchParametersProvider) {
            this.setSearchParameters(((SearchParametersProvider) getParentFragment()).getSearchParameters());
        }
        if (getParentFragment() instanceof MainContainerFragment) {
            mainContainerFragment = (MainContainerFragment) getParentFragment();
        } else if (getParentFragment() instanceof SecondaryPaneFragment) {
            secondaryPaneFragment = (SecondaryPaneFragment) getParentFragment();
            // Within this branch the raw results are only converted when the parent is also a
            // UserListsFragment or a HistoryFragment.
            if ((getParentFragment() instanceof UserListsFragment
                    || getParentFragment() instanceof HistoryFragment) && getArguments() != null
                    && getArguments().containsKey("search_value_listas")) {
                SearchResults searchResults = toSearchResults(getArguments().getParcelable("search_value_listas"));
                // These parameters carry only the converted results, with empty strings, null
                // filters and false flags.
                SearchResultParameters searchResultParameters = new SearchResultParameters(
                        "", "", null, "", searchResults, null, "", false, false, false);
                saveSearchParameters(searchResultParameters);
                setSearchParameters(searchResultParameters);
            }
        } else if (entry != null && entry.getDestination().getLabel() != null
                && (entry.getDestination().getLabel().equals(UserListsFragment.class.getSimpleName())
                || entry.getDestination().getLabel().equals(HistoryFragment.class.getSimpleName()))) {
            if (getArguments() != null
                    && getArguments().containsKey("search_value_listas")
                    && getArguments().getParcelable("search_value_listas") != null) {
                SearchResults searchResults = toSearchResults(getArguments().getParcelable("search_value_listas"));
                SearchResultParameters searchResultParameters = new SearchResultParameters(
                        "", "", null, "", searchResults, null, "", false, false, false);
                setSearchParameters(searchResultParameters);
                saveSearchParameters(searchResultParameters);
            }
        } else if (getArguments() != null && getArguments().containsKey("search_value_listas")) {
            // The argument may already hold full parameters, which are used as they are; anything
            // else is converted as a SearchResultUi.
            if (getArguments().getParcelable("search_value_listas") instanceof SearchResultParameters) {
                this.setSearchParameters((SearchResultParameters) getArguments().getParcelable("search_value_listas"));
                this.saveSearchParameters((SearchResultParameters) getArguments().getParcelable("search_value_listas"));
            } else {
                SearchResults searchResults = toSearchResults(getArguments().getParcelable("search_value_listas"));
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
     * and k1 on this fragment's O3. Afterwards it either calls onHiddenChanged(false) on whatever now sits in
     * the secondary frame or shows the main frame again.
     */
    public boolean handleBackPress() {
        boolean hasBackHandled = false;
        if (isSecondaryFrameShown()) {
            Fragment parentFragment = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            Fragment subParentFragment = parentFragment.getChildFragmentManager()
                    .findFragmentById(R.id.secondary_framelayout);

            //Support secondary pane inside other secondary pane
            while (subParentFragment instanceof MainContainerFragment) {
                parentFragment = subParentFragment;
                subParentFragment = parentFragment.getChildFragmentManager()
                        .findFragmentById(R.id.secondary_framelayout);
            }

            if (parentFragment instanceof SecondaryFragmentHost) {
                hasBackHandled = ((SecondaryFragmentHost) parentFragment).handleBackPress();
            }
            // The inner pane's own stack is only popped when it holds more than one fragment, so
            // its last fragment is never removed here.
            if (!hasBackHandled && parentFragment.getChildFragmentManager().getFragments().size() > 1) {
                hasBackHandled = parentFragment.getChildFragmentManager().popBackStackImmediate();
            }

            if (!hasBackHandled) {
                hasBackHandled = getChildFragmentManager().popBackStackImmediate();
                // This is re-read after the pop. A null result means the stack emptied, and the
                // main frame is shown again.
                parentFragment = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            }

            if (parentFragment != null && parentFragment.isAdded()) {
                parentFragment.onHiddenChanged(false);
            } else {
                this.setSecondaryFrameHidden(false);
            }
        } else {
            // With no secondary fragment shown, the main frame stays hidden only while back stack
            // entries remain. This branch always returns false.
            boolean hasSecondaryFrameLayout = getChildFragmentManager().getBackStackEntryCount() > 0;
            this.setSecondaryFrameHidden(hasSecondaryFrameLayout);
        }
        return hasBackHandled;
    }

    /**
     * The first argument present decides the search: subject (with type and collection), then
     * catalog id, then record ids. Record ids are tested for a non-null string rather than for the
     * key. With none of them, nothing is searched.
     */
    @Override
    public void performSearch() {
        if (getArguments().containsKey("search_value_subject")) {
            searchType = getArguments().getString("search_value_type");
            searchPresenter.searchBySubject(getArguments().getString("search_value_subject"), searchType,
                    getString(R.string.REUSABLE_KEY_COLLECTION));
        } else if (getArguments().containsKey("search_value_catalog_id")) {
            searchPresenter.searchByCatalog(getArguments().getString("search_value_catalog_id"),
                    getArguments().getString("search_value_title"));
        } else if (getArguments().getString("search_value_records_id") != null) {
            searchPresenter.searchByRecordIds(getArguments().getString("search_value_records_id"),
                    getArguments().getString("search_value_title"));
        }
    }

    public void setLoadingVisible(boolean loadingVisible) {
        if (loadingView != null) {
            loadingView.setVisibility(loadingVisible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_item, container, false);
        errorContainer = view.findViewById(R.id.container_error_view);
        disconnectionView = LayoutInflater
                .from(activity)
                .inflate(R.layout.view_disconnection, container, false);
        mainFrameLayout =
                view.findViewById(R.id.main_framelayout);
        // Inflated without a parent and then added to the main frame; its toolbar becomes the
        // activity's support action bar.
        View activityLayout = LayoutInflater.from(activity)
                .inflate(R.layout.activity_search_result,
                        null, false);
        Toolbar toolbar = activityLayout.findViewById(R.id.toolbar);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        mainFrameLayout.addView(activityLayout);
        // Binding runs before showSearchResultList, so loadingView and the title strings are set
        // before any result callback can use them.
        ButterKnife.bind(SearchResultFragment.this, view);
        showSearchResultList();

        // Registered against getViewLifecycleOwner(), so the callback is tied to that lifecycle owner. It always
        // calls V() first and ignores the result of handleBackPress.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavHostFragment.findNavController(SearchResultFragment.this).popBackStack();
                handleBackPress();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);
        return view;
    }

    @Override
    public void onRecordSelected(Record record) {
        // Only the record id and the SEARCH_SUGGEST source are passed; the other navigation
        // arguments are null or false.
        NavHostFragment.findNavController(this).navigate(
                SearchResultFragmentDirections.Companion.toRecordNavGraph(record.getId(),
                        SearchSource.SEARCH_SUGGEST.getValue(), null, null,
                        false, false, null));
    }

    /**
     * The order is: cached title, then a non-empty "search_value_title", then a title formatted
     * from the parameters' total, then "". For example, with nothing cached, no title argument and
     * a total of 12, it returns mTitleResults formatted with 12.
     */
    @Override
    public String getTitle() {
        if (this.title != null && !this.title.isEmpty()) {
            return this.title;
        } else {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                if (getArguments().containsKey("search_value_title")
                        && !getArguments().getString("search_value_title").isEmpty()) {
                    return getArguments().getString("search_value_title");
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

    /**
     * The title is re-applied when the fragment is shown; when it is hidden, setupToolbarTitle
     * skips the update.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.setupToolbarTitle(getTitle());
    }

    @Override
    public void showHistoryList(boolean toggleBetweenList) {
        // A new instance is made on each call, unlike the reused result list.
        Fragment historyListFragment = HistoryListFragment.newInstance();
        showFragment(historyListFragment, HistoryListFragment.class.getName());

        // The title argument only replaces the toolbar title once the search state reports
        // completion.
        if (searchPresenter.getSearchState().isCompleted()) {
            this.setupToolbarTitle(getArguments().getString("search_value_title"));
        }
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        this.setRetryAction(SearchResultFragment.this::refreshResults);
    }

    /**
     * The suggestion goes to whichever parent onAttach recorded; with neither recorded, it is
     * dropped.
     */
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

    @Override
    public void refreshResultList() {
        // This, onPageChanged and getFilterSelectionListener rely on resultListFragment, which
        // exists only after showSearchResultList ran with parameters.
        resultListFragment.refreshResultList();
    }

    @Override
    public String getQuery() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setupToolbarTitle(getTitle());
    }

    @Override
    public void showFilterDialog(List<String> availableTypes) {
        // The types are set before show, and the dialog is tagged with the activity's local class
        // name.
        FacetsDialogFragment fragment = FacetsDialogFragment.newInstance();
        fragment.setTypes(availableTypes);
        fragment.show(activity.getSupportFragmentManager(), activity.getLocalClassName());
    }

    @Override
    public void onFiltersCleared() {
    }

    @Override
    public void onFilterValueRemoved(SearchFilterValue filterValue) {
    }

    @Override
    public void onFilterSelected(String type, String query, SearchFilterValue selectedFilter,
                                 String source, SearchResults results,
                                 SearchFilter selectedSearchFilter,
                                 boolean preSelected, boolean forSmartDevice,
                                 boolean includeAvailability) {
        // The new parameters replace the presenter. searchType comes from the last performSearch,
        // if one ran.
        this.setSearchParameters(new SearchResultParameters(
                type, query, selectedFilter, source,
                results, selectedSearchFilter, searchType, preSelected,
                forSmartDevice, includeAvailability));

        setLoadingVisible(true);
        // Because the list fragment is reused, no second transaction is added if it is already
        // attached.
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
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

    @Override
    public FilterHost.FilterSelectionListener getFilterSelectionListener() {
        return resultListFragment.getFilterSelectionListener();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no parameters from onAttach, a SearchPresenter is created and initialized so that
        // the search can come from the arguments instead.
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public SearchResultParameters getSearchParameters() {
        // This can be null until onAttach or a filter selection sets parameters.
        return searchParameters;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Retries are handled by the action set in onError and showNoInternetDialog, so this and
     * onSearchCancelled do nothing.
     */
    @Override
    public void onRetry() {
    }

    @Override
    public void onSearchCancelled() {
    }
}
