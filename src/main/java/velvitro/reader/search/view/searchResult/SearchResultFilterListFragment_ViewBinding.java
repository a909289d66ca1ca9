/*
 * Binds each annotated field of SearchResultFilterListFragment to its view in the inflated layout
 * and wires clicks to its onClick, onClickClose and onClickClearFilter methods. The constructor
 * does all lookups at once, throwing if a required id is absent. unbind then nulls the fragment's
 * view fields and detaches each listener it set, and may run only once.
 */
package velvitro.reader.search.view.searchResult;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchResultFilterListFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private SearchResultFilterListFragment target;

    /**
     * Each view with a click handler is kept so unbind can remove its listener, even for views
     * with no field on the fragment.
     */
    private View viewRadioButtonShowAll;

    private View viewRadioButtonShowAvailable;

    private View viewAllTitlesValue;

    private View viewAvailableTitlesValue;

    private View viewCloseFilter;

    private View viewRemoveFilters;

    public SearchResultFilterListFragment_ViewBinding(final SearchResultFilterListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout; the string names the field or
        // method in that error message.
        target.reloadingView = Utils.findRequiredView(source, R.id.reloading_filter_view, "field 'reloadingView'");
        target.containerFilter = Utils.findRequiredViewAsType(source, R.id.container_filters, "field 'containerFilter'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.radio_button_show_all, "field 'radioButton' and method 'onClick'");
        // castView checks that the view found is a RadioButton and throws with the given
        // description if it is not.
        target.radioButton = Utils.castView(view, R.id.radio_button_show_all, "field 'radioButton'", RadioButton.class);
        viewRadioButtonShowAll = view;
        // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
        // thread, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All four radio-related views route to target.onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.radio_button_show_available, "field 'radioButton2' and method 'onClick'");
        target.radioButton2 = Utils.castView(view, R.id.radio_button_show_available, "field 'radioButton2'", RadioButton.class);
        viewRadioButtonShowAvailable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields with no click handler are looked up and cast in one call.
        target.searchFilterList = Utils.findRequiredViewAsType(source, R.id.search_filter_list, "field 'searchFilterList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.all_titles_value, "field 'allTitlesValue' and method 'onClick'");
        target.allTitlesValue = Utils.castView(view, R.id.all_titles_value, "field 'allTitlesValue'", AppCompatTextView.class);
        viewAllTitlesValue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.available_titles_value, "field 'availableTitlesValue' and method 'onClick'");
        target.availableTitlesValue = Utils.castView(view, R.id.available_titles_value, "field 'availableTitlesValue'", AppCompatTextView.class);
        viewAvailableTitlesValue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.icSearch = Utils.findRequiredViewAsType(source, R.id.ic_search, "field 'icSearch'", AppCompatImageView.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.textToolbar, "field 'titleToolbar'", AppCompatTextView.class);
        target.containerFilterFacets = Utils.findRequiredView(source, R.id.container_filters_facets, "field 'containerFilterFacets'");
        target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", EditText.class);
        target.searchFilterFacets = Utils.findRequiredViewAsType(source, R.id.search_filter_facets, "field 'searchFilterFacets'", RecyclerView.class);
        // ic_close_filter and button_remove_filters have no field on the fragment; only their
        // listeners are wired.
        view = Utils.findRequiredView(source, R.id.ic_close_filter, "method 'onClickClose'");
        viewCloseFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_remove_filters, "method 'onClickClearFilter'");
        viewRemoveFilters = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClearFilter();
            }
        });
    }

    @Override
    public void unbind() {
        SearchResultFilterListFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clears the fragment's view references so they no longer point into the destroyed layout.
        target.reloadingView = null;
        target.containerFilter = null;
        target.radioButton = null;
        target.radioButton2 = null;
        target.searchFilterList = null;
        target.allTitlesValue = null;
        target.availableTitlesValue = null;
        target.textView = null;
        target.icSearch = null;
        target.titleToolbar = null;
        target.containerFilterFacets = null;
        target.textSearch = null;
        target.searchFilterFacets = null;
        // Removing each listener drops the view's reference to the fragment through the anonymous
        // listener.
        viewRadioButtonShowAll.setOnClickListener(null);
        viewRadioButtonShowAll = null;
        viewRadioButtonShowAvailable.setOnClickListener(null);
        viewRadioButtonShowAvailable = null;
        viewAllTitlesValue.setOnClickListener(null);
        viewAllTitlesValue = null;
        viewAvailableTitlesValue.setOnClickListener(null);
        viewAvailableTitlesValue = null;
        viewCloseFilter.setOnClickListener(null);
        viewCloseFilter = null;
        viewRemoveFilters.setOnClickListener(null);
        viewRemoveFilters = null;
    }
}
