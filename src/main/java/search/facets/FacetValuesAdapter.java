/*
 * Shows the values of one search facet as checkable rows in a RecyclerView, taken either from the
 * facet itself or from the subset matched by search. While no search is active, visibleCount caps
 * the row count: collapse sets it to 4, showMore to 20 and showAll to the full count, and showAll
 * first swaps in a fresh SearchFilter from FilterRepository. Rows whose facet key matches facetKey
 * use the format layout with a DownloadInfo badge, and other rows show a label chosen by facet
 * key. A tap passes the bound value to FilterValueListener, and a row is checked when
 * selectedValues holds a value of the same name.
 */
package search.facets;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

import app.utils.AppUtils;

import org.koin.java.KoinJavaComponent;

import download.DownloadInfo;

import search.facets.FilterListener.FilterValueListener;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.network.response.FacetResponse;
import velvitro.reader.search.presenter.adapter.model.SearchResultsFilterFormatsItemViewHolder;
import velvitro.reader.search.presenter.adapter.model.SearchResultsFilterItemViewHolder;

import repository.FilterRepository;

public class FacetValuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SearchFilter filter;
    /**
     * Compared by name only in isSelected; the list passed in is stored as given, so changes its
     * owner makes show on the next bind.
     */
    private final List<SearchFilterValue> selectedValues;
    /**
     * Null means no search is active; a list, even an empty one, replaces the facet's values as
     * the row source and count.
     */
    private List<SearchFilterValue> filteredValues = null;

    private RecyclerView recyclerView;
    /**
     * True after showAll; while it is set, checkboxes are hidden on bind.
     */
    private boolean expanded;
    private int visibleCount = 4;
    /**
     * When true, getItemCount ignores visibleCount and every row's checkbox is hidden.
     */
    private boolean readOnly = false;
    /**
     * Facet key whose rows get view type 0, the format layout; it is matched ignoring case.
     */
    private String facetKey = "format_facet_ss";

    public final FilterValueListener listener;
    private FacetValuesCallback callback;
    private final int defaultPosition = -1;

    private final FilterRepository filterRepository = KoinJavaComponent.<FilterRepository>inject(FilterRepository.class).getValue();

    public FacetValuesAdapter(SearchFilter filter, List<SearchFilterValue> selectedValues, FilterValueListener listener) {
        this.filter = filter;
        this.selectedValues = selectedValues;
        this.listener = listener;
    }

    /**
     * Takes the first repository facet whose name equals this filter's key and rebuilds filter
     * from it; with no match, filter keeps its old values.
     */
    private void reloadFilter() {
        List<FacetResponse> filters = filterRepository.getFilters();
        for (FacetResponse f : filters) {
            if (filter.getKey().equals(f.getName())) {
                filter = new SearchFilter(f);
                break;
            }
        }
    }

    /**
     * Linear scan by name, so a value counts as selected even when it is a different object, such
     * as a copy made by search.
     */
    private boolean isSelected(SearchFilterValue value) {
        for (SearchFilterValue other : selectedValues) {
            if (other.getName().equals(value.getName()))
                return true;
        }
        return false;
    }

    /**
     * Run through recyclerView.post after collapse so that the rebound rows exist; nothing happens
     * if row 0 has no view holder yet.
     */
    private void focusFirst() {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        if (holder != null)
            holder.itemView.requestFocus();
    }

    /**
     * Position 4 is the first row added when showMore grows the list from the collapsed 4 rows, so
     * focus lands on the newly shown part.
     */
    private void focusFifth() {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(4);
        if (holder != null)
            holder.itemView.requestFocus();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchFilterValue value = filteredValues == null ? filter.getValues().get(position) : filteredValues.get(position);
        // The tag carries the value bound now, so a tap reads whatever value the holder shows at
        // that moment.
        holder.itemView.setTag(value);
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));

        if (selectedValues != null) {
            selectedValues.toString();
        }

        if (holder.getItemViewType() == 0) {
            SearchResultsFilterFormatsItemViewHolder newHolder = ((SearchResultsFilterFormatsItemViewHolder) holder);
            // The DownloadInfo key is the name alone when the title is empty, else title#name,
            // e.g. title "T" and name "N" give "T#N".
            newHolder.bindFormat(new DownloadInfo(value.getTitle().isEmpty() ? value.getName() : value.getTitle().concat("#" + value.getName())));
            newHolder.setLabel(value.getName());
            newHolder.setValue(value.getCount());
            // Checkbox rules, shared with the other layout: read-only hides it; otherwise it is
            // hidden while expanded, and its checked state follows isSelected.
            if (!readOnly) {
                if (expanded) {
                    newHolder.hideCheckBox();
                }
                newHolder.setChecked(isSelected(value));
            } else {
                newHolder.hideCheckBox();
            }
            value.setSelected(true);
            newHolder.setCheckedDescription();
        } else {
            SearchResultsFilterItemViewHolder newHolder = (SearchResultsFilterItemViewHolder) holder;
            if (filter != null && (filter.getKey().equals("idioma_facet_ss") || filter.getKey().equals("idioma_original_facet_ss"))) {
                newHolder.bindLabel(AppUtils.getLanguageDisplayName(value.getName(), recyclerView.getContext()));
            } else if (filter != null && filter.getKey().equals("thema_facet_ss")) {
                // Thema labels come from the description; when it is empty, the translated name is
                // stored into it, so later binds skip the translation and
                // SearchResultsFilterAdapter.filterBy, which matches thema values by description,
                // sees the text shown here.
                if (value.getDescription().isEmpty()) {
                    String title = AppUtils.translateKey(value.getName());
                    newHolder.bindLabel(title);
                    value.setDescription(title);
                } else {
                    newHolder.bindLabel(value.getDescription());
                }
            } else {
                newHolder.bindLabel(value.getName());
            }
            newHolder.bindValue(value.getCount());
            if (!readOnly) {
                if (expanded) {
                    newHolder.hideCheckBox();
                }
                newHolder.setChecked(isSelected(value));
            } else {
                newHolder.hideCheckBox();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.search_results_filter_format_list_item_layout, parent, false);
            return new SearchResultsFilterFormatsItemViewHolder(view);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.search_results_filter_list_item_layout, parent, false);
            return new SearchResultsFilterItemViewHolder(view);
        }
    }

    public void clearSearch() {
        filteredValues = null;
        notifyDataSetChanged();
    }

    /**
     * Case-insensitive substring match on value names; each match is a new SearchFilterValue
     * holding the name, count and tags. An empty query clears the search instead of matching every
     * value.
     */
    public void search(String query) {
        if (query.isEmpty()) {
            clearSearch();
        } else {
            filteredValues = new ArrayList<>();
            for (int i = 0; i < filter.getValueCount(); i++) {
                if (filter.getValueNameAt(i).toLowerCase().contains(query.toLowerCase())) {
                    filteredValues.add(new SearchFilterValue(filter.getValueNameAt(i), filter.getValueCountAt(i), filter.getValues().get(i).getTags()));
                }
            }
            notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showAll() {
        // Reloads before counting so that visibleCount equals the refreshed facet's value count.
        expanded = true;
        reloadFilter();
        visibleCount = filter.getValueCount();
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void collapse() {
        expanded = false;
        // For example, 10 values give 4 rows and 2 values give 2.
        visibleCount = Math.min(filter.getValueCount(), 4);
        notifyDataSetChanged();
        // Posted so focus is requested after the layout pass that the rebind triggers;
        // recyclerView is only set once the adapter is attached.
        recyclerView.post(this::focusFirst);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showMore() {
        expanded = false;
        visibleCount = Math.min(filter.getValueCount(), 20);
        notifyDataSetChanged();
        recyclerView.post(this::focusFifth);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public int getItemCount() {
        // With a search active, the match count is used regardless of visibleCount. Otherwise,
        // when not read-only and holding at least visibleCount values (or no filter), it returns
        // visibleCount, e.g. 10 values and a cap of 4 give 4; with fewer values, or when
        // read-only, it returns the value count.
        if (filteredValues == null) {
            if (!readOnly && (filter == null || filter.getValueCount() >= visibleCount))
                return visibleCount;
            return filter.getValueCount();
        } else {
            return filteredValues.size();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    private String getFacetKey() {
        return facetKey;
    }

    private void onItemClicked(RecyclerView.ViewHolder holder, View view) {
        listener.onValueClicked((SearchFilterValue) holder.itemView.getTag());
    }

    public void setCallback(FacetValuesCallback cb) {
        this.callback = cb;
    }

    public int getTotalCount() {
        return filter.getValueCount();
    }

    public interface FacetValuesCallback {

    }

    public List<SearchFilterValue> getValues() {
        // Returns the list in use rather than a copy: the search results while a search is active,
        // else the facet's values.
        return filteredValues == null ? filter.getValues() : filteredValues;
    }

    public void setFacetKey(String key) {
        this.facetKey = key;
    }

    public void setReadOnly(boolean isReadOnly) {
        this.readOnly = isReadOnly;
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on the facet, so every row of one adapter has the same view type.
        return filter.getKey().equalsIgnoreCase(getFacetKey()) ? 0 : 1;
    }

}
