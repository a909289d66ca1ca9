/*
 * Lists the facet filters of a search as rows and tracks the chosen values in selectedValues, a
 * map keyed by SearchFilter object. setFilters loads the filters, dropping hidden facets and
 * folding the list facet into the format filter, and filterBy narrows the rows to values that
 * match some text. Row holders report picks through onValueSelected, and chips in the
 * SearchResultsFacetsAdapter report removals through onValueRemoved; both update the map and then
 * tell FacetActionListener a position. refreshSelections pushes the map into the chips and rebinds
 * the rows.
 */
package search.facets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

import analytics.Analytics;

import org.koin.java.KoinJavaComponent;

import search.facets.FilterListener.FacetActionListener;
import search.facets.FilterListener.FacetSelectionListener;
import search.facets.FilterListener.ValueRemovalListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.presenter.adapter.model.SearchResultsFilterViewHolder;

public class SearchResultsFilterAdapter extends RecyclerView.Adapter<SearchResultsFilterViewHolder>
        implements FacetSelectionListener, ValueRemovalListener {

    private SearchResultsFacetsAdapter facetsAdapter;
    private FacetValuesAdapter valuesAdapter;
    private List<SearchFilter> filters;
    /**
     * Null when no text filter is active; otherwise the row count and binding read this list
     * instead of filters.
     */
    private List<SearchFilter> filteredFilters;
    private ListSelectionListener listListener;
    private final FacetActionListener facetListener;
    private final boolean suggestMode;
    private final boolean singleSelect;
    /**
     * Facet keys that setFilters leaves out; availability is always hidden, and ppu only when the
     * resource flag is set.
     */
    protected List<String> hiddenFacets = new LinkedList<>();
    protected String facetKey = "format_facet_ss";

    /**
     * An equal key passed to HashMap.put replaces the earlier value. Lookups for a filter compare
     * key strings, not objects.
     */
    private final HashMap<SearchFilter, SearchFilterValue> selectedValues = new HashMap<>();
    private final Analytics tracker = KoinJavaComponent.get(Analytics.class);

    public SearchResultsFilterAdapter(String query, FacetActionListener listener, boolean suggestMode, boolean singleSelect) {
        this.singleSelect = singleSelect;
        this.facetListener = listener;
        this.suggestMode = suggestMode;
        hiddenFacets.add("availability_facet_ss");
        boolean hiddenSimultaneousUse = KoinJavaComponent.<Context>inject(Context.class).getValue().getResources().getBoolean(R.bool.hiddenSimultaneousUse);
        if(hiddenSimultaneousUse)
            hiddenFacets.add("ppu_facet_ss");
        // Creates facetsAdapter here, so setFilters and filterBy can call refreshSelections on it.
        setSuggestQuery(query);
    }

    private List<String> getValueNames(SearchFilter filter) {
        List<String> names = new ArrayList<>();
        for (SearchFilterValue v : filter.getValues()) {
            names.add(v.getName());
        }
        return names;
    }

    private List<SearchFilterValue> getSelectedValues() {
        List<SearchFilterValue> values = new ArrayList<>();
        for (HashMap.Entry<SearchFilter, SearchFilterValue> v : selectedValues.entrySet()) {
            values.add(v.getValue());
        }
        return values;
    }

    /** The values selected in this filter alone: two filters may hold values of the same name. */
    private List<SearchFilterValue> getSelectedValues(SearchFilter filter) {
        List<SearchFilterValue> values = new ArrayList<>();
        for (HashMap.Entry<SearchFilter, SearchFilterValue> v : selectedValues.entrySet()) {
            if (v.getKey().getKey().equals(filter.getKey()))
                values.add(v.getValue());
        }
        return values;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshSelections() {
        facetsAdapter.setValues(getSelectedValues());
        notifyDataSetChanged();
    }

    /**
     * Matches on the filter key string and the value name, so a selection stored under another
     * SearchFilter object with the same key is still found; returns that stored key object, or
     * null.
     */
    private SearchFilter findSelectedFilter(SearchFilter filter, SearchFilterValue value) {
        for (HashMap.Entry<SearchFilter, SearchFilterValue> v : selectedValues.entrySet()) {
            if (v.getKey().getKey().equals(filter.getKey()) && v.getValue().getName().equals(value.getName()))
                return v.getKey();
        }
        return null;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearFilteredResults() {
        filteredFilters = null;
        notifyDataSetChanged();
    }

    /**
     * Each selection becomes its own single-value SearchFilter with the stored label and key, so
     * two selections give two filters even when they share a key.
     */
    public List<SearchFilter> getSelectedFilters() {
        List<SearchFilter> selectedFilters = new ArrayList<>();

        for (HashMap.Entry<SearchFilter, SearchFilterValue> v : selectedValues.entrySet()) {
            selectedFilters.add(new SearchFilter(v.getKey().getLabel(), v.getKey().getKey(), new SearchFilterValue[]{v.getValue()}));
        }
        return selectedFilters;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFilters(List<SearchFilter> filters) {
        // Index in this.filters of the filter that receives list values; it stays 0 until the
        // format facet is seen.
        int formatPosition = 0;

        this.filters = new ArrayList<>();

        int i = 0;
        // Example: incoming [format, listas_ls with lists A and B, idioma] give this.filters
        // [format, idioma], where format gains a LISTAS value with the list facet's value count
        // and tags A and B.
        for (SearchFilter f : filters) {
            if (!hiddenFacets.contains(f.getKey())) {
                if (f.getKey().equals("format_facet_ss")) { // formato
                    formatPosition = i;
                    this.filters.add(f);
                } else if (f.getKey().equals("listas_ls")) {
                    // list facets are merged into the format filter as a single LISTAS value
                    List<String> listTags = getValueNames(f);
                    if (listTags.size() > 0) {
                        SearchFilter formatFilter = this.filters.get(formatPosition);
                        formatFilter.addValue(new SearchFilterValue("LISTAS", f.getValueCount(), listTags));
                        this.filters.set(formatPosition, formatFilter);
                    }
                } else {
                    this.filters.add(f);
                }
                i++;
            }
        }
        // Selections are kept across a new filter list; this pushes them into the chips and
        // rebinds the rows.
        refreshSelections();
    }

    public void removeAllFilters() {
        tracker.trackEvent("EVENT_REMOVE_ALL_FILTERS");
        selectedValues.clear();
        facetListener.onFiltersChanged(0);
    }

    public void setSuggestQuery(String query) {
        facetsAdapter = new SearchResultsFacetsAdapter(query, this, suggestMode);
        facetsAdapter.setQuery(query);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filterBy(String query) {
        // An empty query with a text filter active refills that filter with every filter instead
        // of clearing it, so rows keep reading filteredFilters; with no text filter active,
        // nothing changes.
        if (query.isEmpty()) {
            if (filteredFilters != null) {
                filteredFilters.clear();
                filteredFilters.addAll(filters);
            }
        } else {
            filteredFilters = new ArrayList<>();
            for (SearchFilter f : filters) {
                ArrayList<SearchFilterValue> filteredValues = new ArrayList<>();
                for (SearchFilterValue v : f.getValues()) {
                    // Thema values are matched on their description, the label FacetValuesAdapter
                    // shows for them, and other values on their name; case is ignored under
                    // Locale.ROOT.
                    String label = f.getKey().equals("thema_facet_ss") ? v.getDescription() : v.getName();
                    if (label.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                        filteredValues.add(new SearchFilterValue(v.getName(), v.getDescription(), v.getTitle(), v.getCount(), v.getTags()));
                    }
                }
                // Filters with no matching value are dropped; e.g. query "x" against values "A"
                // and "B" removes the whole filter.
                if (!filteredValues.isEmpty()) {
                    SearchFilter filter = new SearchFilter();
                    filter.setKey(f.getKey());
                    filter.setLabel(f.getLabel());
                    filter.setValues(filteredValues);
                    filteredFilters.add(filter);
                }
            }
        }
        refreshSelections();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultsFilterViewHolder holder, int position) {
        if (filteredFilters != null) {
            // Each row gets only its own filter's selections, matched by key string.
            holder.bind(filteredFilters.get(position), getSelectedValues(filteredFilters.get(position)), facetKey, singleSelect);
        } else {
            holder.bind(filters.get(position), getSelectedValues(filters.get(position)), facetKey, singleSelect);
        }
    }

    @NonNull
    @Override
    public SearchResultsFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.search_results_filter_list_layout, parent, false);
        return new SearchResultsFilterViewHolder(view, this);
    }

    public SearchResultsFacetsAdapter getFacetsAdapter(boolean suggestMode) {
        if (facetsAdapter == null)
            facetsAdapter = new SearchResultsFacetsAdapter("", this, suggestMode);

        return facetsAdapter;
    }

    @Override
    public boolean onValueSelected(SearchFilter filter, SearchFilterValue value, int position) {
        // In single-select mode the value goes to the FacetValuesAdapter's listener, if that
        // adapter is set, and no selection is recorded, so false is returned.
        if (singleSelect) {
            if (valuesAdapter != null) {
                valuesAdapter.listener.onValueClicked(value);

            }
            return false;
        }

        // The merged LISTAS value is never stored as a selection; its tags, the list names, go to
        // the ListSelectionListener, which has to be set before such a value is picked.
        if (value != null && value.getName().equals("LISTAS")) {
            listListener.onListSelected(value.getTags());
            return true;
        }

        // Toggle: a value whose name is already selected for this filter is removed; otherwise it
        // is stored, replacing any value held for the same filter.
        SearchFilter selectedFilter = findSelectedFilter(filter, value);
        if (selectedFilter != null) {
            removeSelected(selectedFilter);
        } else {
            selectedValues.put(filter, value);
        }

        // The chips are refreshed here; the rows are not rebound by this method.
        facetsAdapter.setValues(getSelectedValues());
        facetListener.onFiltersChanged(position);
        // True when the value was added, false when it was removed.
        return selectedFilter == null;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onValueRemoved(String selectedValue) {
        SearchFilter keyFilter = null;
        // Matches by value name, ignoring case, across all filters; if several match, the last one
        // visited in map order wins. With no match keyFilter stays null, HashMap.remove(null)
        // changes nothing, and the event and callback still fire.
        for (HashMap.Entry<SearchFilter, SearchFilterValue> v : selectedValues.entrySet()) {
            if (v.getValue().getName().equalsIgnoreCase(selectedValue))
                keyFilter = v.getKey();
        }
        removeSelected(keyFilter);
    }

    /**
     * Shared by chip removal and toggling off; it always reports position 0 to the listener.
     */
    private void removeSelected(SearchFilter keyFilter) {
        selectedValues.remove(keyFilter);
        tracker.trackEvent("EVENT_REMOVE_FILTER_RESULTS");
        facetListener.onFiltersChanged(0);
    }

    @Override
    public void onMoreRequested(SearchFilter filter, FacetValuesAdapter values, int position) {
        // Thema filters go to onThemeExpanded and all others to onFacetExpanded, both with the
        // filter's label.
        if (filter.getKey().equals("thema_facet_ss"))
            facetListener.onThemeExpanded(filter.getLabel(), values, position);
        else
            facetListener.onFacetExpanded(filter.getLabel(), values, position);
    }

    @Override
    public int getItemCount() {
        return filteredFilters == null ? filters.size() : filteredFilters.size();
    }

    public FacetValuesAdapter getFacetValuesAdapter() {
        return valuesAdapter;
    }

    public boolean hasSelectedValues() {
        return selectedValues.size() > 0;
    }

    public interface SearchResultsCallback {

    }

    public interface ListSelectionListener {
        void onListSelected(List<String> itemIds);
    }

    public void setCallback(SearchResultsCallback searchResultsCallback) {
    }

    public void setListListener(ListSelectionListener listListener) {
        this.listListener = listListener;
    }

    /**
     * Used in single-select mode, where onValueSelected forwards clicks to this adapter's
     * listener.
     */
    public void setFacetValuesAdapter(FacetValuesAdapter adapterForThema) {
        this.valuesAdapter = adapterForThema;
    }

    /**
     * Stores the value without notifying anyone; the chips and rows show it only after the next
     * refreshSelections, which setFilters and filterBy run.
     */
    public void selectValue(SearchFilter filter, SearchFilterValue value) {
        selectedValues.put(filter, value);
    }
}
