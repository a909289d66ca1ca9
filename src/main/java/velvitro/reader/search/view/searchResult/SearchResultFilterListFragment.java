/*
 * Shows a search-result filter panel with two views that swap by visibility: a scrollable list of
 * filter groups, and a facet-values list with a text search box. A static FilterListener supplies
 * the filter adapter, the show-available flag and the close and clear actions; newInstance sets
 * it, or onAttach takes it from a parent fragment. After the view is created, loadFilters runs on
 * the io scheduler and posts the list setup and radio visibility back to the UI thread. showFacets
 * switches to the facet view, and closing, or setLoading(true) while facets show, clears the
 * search and returns to the list.
 */
package velvitro.reader.search.view.searchResult;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cr.CustomAnimator;
import cr.LineDividerDecoration;

import es.velvitro.paulchartres.R;

import search.facets.SearchResultsFilterAdapter;
import search.facets.FacetValuesAdapter;

import app.utils.AppUtils;

import iq.FilterLayoutManager;

import dorrotro.FacetsDialogFragment;

import org.koin.java.KoinJavaComponent;

import schedulers.AppSchedulers;

import analytics.Analytics;

import java.util.List;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.utils.widgets.ButtonView;

public class SearchResultFilterListFragment extends BaseFragment implements FilterHost.FilterSelectionListener, TextWatcher {

    @BindView(R.id.reloading_filter_view)
    View reloadingView;
    @BindView(R.id.container_filters)
    NestedScrollView containerFilter;
    @BindView(R.id.radio_button_show_all)
    RadioButton radioButton;
    @BindView(R.id.radio_button_show_available)
    RadioButton radioButton2;
    @BindView(R.id.search_filter_list)
    RecyclerView searchFilterList;
    @BindView(R.id.all_titles_value)
    AppCompatTextView allTitlesValue;
    @BindView(R.id.available_titles_value)
    AppCompatTextView availableTitlesValue;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ic_search)
    AppCompatImageView icSearch;
    @BindView(R.id.textToolbar)
    AppCompatTextView titleToolbar;
    @BindView(R.id.container_filters_facets)
    View containerFilterFacets;
    @BindView(R.id.text_search)
    EditText textSearch;
    @BindView(R.id.search_filter_facets)
    RecyclerView searchFilterFacets;
    /**
     * Set in onAttach and used to build layout managers and the divider, so setupFilterList and
     * resetToFilterList need the fragment to be attached first.
     */
    private android.content.Context context;
    /**
     * Index of the child in searchFilterList to scroll to after loading; showFacets or
     * setSelectedPosition set it, and scrollToSelected reads it.
     */
    private int selectedPosition = 0;
    /**
     * Static, so every instance shares it and the last assignment from newInstance or onAttach
     * wins. Methods here call it directly, so it must be set before the view is created.
     */
    private static FilterListener sListener;

    /**
     * Returns from the facet view to the filter list: restores the title, clears the search text
     * and swaps the containers, then resets the facet list's adapter. A FacetValuesAdapter only
     * has its search cleared; any other adapter is cast to SearchResultsFilterAdapter, so another
     * type would throw here.
     */
    private void resetToFilterList() {
        titleToolbar.setText(getString(R.string.STRING_SEARCH_FILTERS_TITLE));
        // Setting empty text fires afterTextChanged, so the current adapter is searched with an
        // empty string before the clear calls below.
        resetSearchAndFacets();
        if (searchFilterFacets.getAdapter() == null) return;
        if (searchFilterFacets.getAdapter() instanceof FacetValuesAdapter) {
            ((FacetValuesAdapter) searchFilterFacets.getAdapter()).clearSearch();
        } else {
            searchFilterFacets.setLayoutManager(new FilterLayoutManager(context));
            searchFilterFacets.setAdapter(searchFilterFacets.getAdapter());
            searchFilterFacets.setItemAnimator(new DefaultItemAnimator());
            SearchResultsFilterAdapter filterAdapter = (SearchResultsFilterAdapter) searchFilterFacets.getAdapter();
            filterAdapter.clearFilteredResults();
            filterAdapter.getFacetValuesAdapter().clearSearch();
            // Gives the adapter a callback that opens showFacetsDialog with the list it passes.
            filterAdapter.setListListener(this::showFacetsDialog);
        }
    }

    /**
     * The listener goes into a static field, not into arguments, so it is not restored with the
     * fragment; onAttach replaces it when the parent fragment is a FilterListener.
     */
    public static SearchResultFilterListFragment newInstance(FilterListener listener) {
        sListener = listener;
        SearchResultFilterListFragment fragment = new SearchResultFilterListFragment();
        return fragment;
    }

    /**
     * Opens a FacetsDialogFragment on the base class's activity, tagged with the activity's local
     * class name.
     */
    private void showFacetsDialog(List facets) {
        FacetsDialogFragment filterDialog = FacetsDialogFragment.newInstance();
        filterDialog.setFacets(facets);
        filterDialog.show(activity.getSupportFragmentManager(), activity.getLocalClassName());
    }

    private void setupFilterList() {
        searchFilterList.setLayoutManager(new FilterLayoutManager(context));
        // The adapter comes from the listener, so the same adapter object is rebound on each
        // reload.
        searchFilterList.setAdapter(sListener.getFilterAdapter());
        searchFilterList.setItemAnimator(new CustomAnimator());
        searchFilterList.addItemDecoration(new LineDividerDecoration(context, R.drawable.line_divider_8));
    }

    /**
     * Static so it can be passed as a method reference to the apply button; it closes the panel
     * first, then logs the event through the Analytics instance taken from Koin.
     */
    private static void onApplyClick(View v) {
        sListener.closeFilters();
        ((Analytics) KoinJavaComponent.get(Analytics.class)).trackEvent("EVENT_APPLY_FILTERS");
    }

    // Runs in the background; UI changes are posted back through runOnUiThread.
    private Boolean loadFilters() throws Exception {
        // Both steps only post work to the UI thread, so this returns true at once; the value just
        // meets the fromCallable contract.
        scheduleFilterListSetup();
        refreshFilterVisibility();
        return true;
    }

    private void focusToolbar() {
        // Both input focus and accessibility focus go to the title, so a screen reader starts
        // there.
        titleToolbar.requestFocus();
        titleToolbar.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    private void scrollToSelected() {
        try {
            // getChildAt returns only laid-out children, so a position off screen or past the end
            // yields null and the exception is swallowed with no scroll. Example: a child at Y 120
            // in a list at Y 300 scrolls the container to 420.
            float yPosition = searchFilterList.getChildAt(selectedPosition).getY() + searchFilterList.getY();
            containerFilter.smoothScrollTo(0, (int) yPosition);
        } catch (Exception ignored) {
        }
    }

    private void setFilterVisibility(boolean showAvailable) {
        // One flag drives the label, both radio buttons and both count texts together; false uses
        // GONE, so they also leave the layout.
        textView.setVisibility(showAvailable ? View.VISIBLE : View.GONE);
        radioButton.setVisibility(showAvailable ? View.VISIBLE : View.GONE);
        radioButton2.setVisibility(showAvailable ? View.VISIBLE : View.GONE);
        allTitlesValue.setVisibility(showAvailable ? View.VISIBLE : View.GONE);
        availableTitlesValue.setVisibility(showAvailable ? View.VISIBLE : View.GONE);
    }

    /**
     * The setup is posted only when isAdded() holds; otherwise the list keeps its current adapter.
     */
    private void scheduleFilterListSetup() {
        if (isAdded()) {
            runOnUiThread(this::setupFilterList);
        }
    }

    private void selectShowAll() {
        // Both buttons are set here by hand, so exactly one stays checked.
        radioButton.setChecked(true);
        radioButton2.setChecked(false);
        // Passes true to setShowAvailable; unlike selectShowAvailable it does not call setLoading.
        sListener.setShowAvailable(true);
    }

    private void selectShowAvailable() {
        radioButton.setChecked(false);
        radioButton2.setChecked(true);
        sListener.setShowAvailable(false);
        // setLoading(false) makes reloadingView visible and does nothing else.
        setLoading(false);
    }

    private void resetSearchAndFacets() {
        textSearch.setText("");
        containerFilterFacets.setVisibility(View.GONE);
        containerFilter.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFacets(String title, RecyclerView.Adapter adapter, int selectedPosition) {
        // Kept so the next setLoading(true) scrolls the filter list back to the group that was
        // opened.
        this.selectedPosition = selectedPosition;
        containerFilter.setVisibility(View.GONE);
        containerFilterFacets.setVisibility(View.VISIBLE);
        searchFilterFacets.setLayoutManager(new FilterLayoutManager(getContext()));
        searchFilterFacets.setAdapter(adapter);
        searchFilterFacets.setItemAnimator(new DefaultItemAnimator());
        titleToolbar.setText(title);
    }

    /**
     * Does the same as loadFilters, but reads the listener's flag on the caller's thread; both UI
     * changes are still posted to the UI thread.
     */
    public void reloadFilters() {
        scheduleFilterListSetup();
        refreshFilterVisibility();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment listener replaces the one passed to newInstance; if the parent is not
        // one, the static listener is left as it was.
        if (getParentFragment() instanceof FilterListener) {
            sListener = (FilterListener) getParentFragment();
        }
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result_filter, container, false);
        ButterKnife.bind(this, view);
        // On tablets the apply button gets no listener here.
        if (!AppUtils.isTablet()) {
            ((ButtonView) view.findViewById(R.id.button_filter)).setOnClickListener(SearchResultFilterListFragment::onApplyClick);
        }
        // Called after binding, so titleToolbar is set and the delayed focus is posted.
        setupToolbarFocus();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, including the empty text set by resetSearchAndFacets. The routing
        // matches resetToFilterList: a FacetValuesAdapter searches its values, and any other
        // adapter is cast to SearchResultsFilterAdapter and filtered.
        if (searchFilterFacets.getAdapter() == null) return;
        if (searchFilterFacets.getAdapter() instanceof FacetValuesAdapter) {
            ((FacetValuesAdapter) searchFilterFacets.getAdapter()).search(textSearch.getText().toString());
        } else {
            ((SearchResultsFilterAdapter) searchFilterFacets.getAdapter()).filterBy(textSearch.getText().toString());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-reads the show-available flag each time the fragment is shown again.
        if (!hidden) {
            refreshFilterVisibility();
        }
    }

    public interface FilterListener {
        void closeFilters();

        void setShowAvailable(boolean showAll);

        boolean isShowAvailable();

        RecyclerView.Adapter getFilterAdapter();

        void clearFilters();
    }

    public void setupToolbarFocus() {
        if (titleToolbar != null) {
            // Focus is requested 500 ms after this returns, on the view's message queue.
            titleToolbar.postDelayed(this::focusToolbar, 500);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Ignored while detached. true hides reloadingView, leaves the facet view for the list
        // with the filters title, and schedules the scroll to selectedPosition; false only shows
        // reloadingView.
        if (isAdded()) {
            reloadingView.setVisibility(loading ? View.GONE : View.VISIBLE);
            if (loading) {
                if (containerFilterFacets.getVisibility() == View.VISIBLE) {
                    resetSearchAndFacets();
                    titleToolbar.setText(getString(R.string.STRING_SEARCH_FILTERS_TITLE));
                }
                scrollToSelectedDelayed();
            }
        }
    }

    @OnClick({R.id.radio_button_show_all, R.id.available_titles_value, R.id.all_titles_value, R.id.radio_button_show_available})
    public void onClick(View v) {
        // Each radio button and its value text share one action, so tapping the text acts like
        // tapping the button.
        switch (v.getId()) {
            case R.id.radio_button_show_available:
            case R.id.available_titles_value:
                selectShowAvailable();
                break;
            case R.id.radio_button_show_all:
            case R.id.all_titles_value:
                selectShowAll();
                break;
        }
    }

    @OnClick({R.id.button_remove_filters})
    public void onClickClearFilter() {
        sListener.clearFilters();
    }

    @OnClick({R.id.ic_close_filter})
    public void onClickClose() {
        // Close steps back from the facet view, and closes the panel only from the filter list.
        if (containerFilterFacets.getVisibility() == View.VISIBLE) {
            resetToFilterList();
        } else {
            sListener.closeFilters();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered after binding, so afterTextChanged runs against bound views.
        textSearch.addTextChangedListener(this);
        setHasOptionsMenu(true);
        // loadFilters runs on the io scheduler and its result is not used.
        rx.Observable.fromCallable(this::loadFilters).subscribeOn(AppSchedulers.io()).subscribe();
    }

    private void refreshFilterVisibility() {
        updateVisibility(sListener.isShowAvailable());
    }

    private void scrollToSelectedDelayed() {
        // new Handler() binds to the calling thread's looper; setLoading is the only caller.
        new Handler().postDelayed(this::scrollToSelected, 500);
    }

    private void updateVisibility(boolean showAvailable) {
        // Posted because refreshFilterVisibility is reached from the io thread through
        // loadFilters.
        runOnUiThread(() -> setFilterVisibility(showAvailable));
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; it takes effect on the next setLoading(true).
        this.selectedPosition = selectedPosition;
    }
}
