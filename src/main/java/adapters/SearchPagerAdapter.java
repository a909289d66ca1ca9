/*
 * Feeds a ViewPager2 one FilterPageFragment per SearchFilter, each page listing that filter's
 * values through a read-only FacetValuesAdapter. A pick on any page goes to the single
 * ValueListener given to the adapter, together with that page's filter. The listener lives in a
 * plain field, so the constructor hands it to pages the fragment manager already holds, and
 * createFragment hands it to new ones.
 */
package adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import search.facets.FacetValuesAdapter;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;

/** One page per search filter, listing its values to browse the catalog by. */
public class SearchPagerAdapter extends FragmentStateAdapter {

    /** A value picked on a page. */
    public interface ValueListener {
        /**
         * Called with the filter of the page that was picked on, so one listener can serve every
         * page.
         */
        void onValueSelected(SearchFilter filter, SearchFilterValue value);
    }

    private final List<SearchFilter> filters;
    private final ValueListener listener;

    public SearchPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<SearchFilter> filters,
                              ValueListener listener) {
        super(fragmentManager, lifecycle);
        // This copy is taken at construction, so the page count and the titles follow the filters
        // as they were then.
        this.filters = new ArrayList<>(filters);
        this.listener = listener;
        // Pages the fragment manager already holds were not made by this adapter's createFragment,
        // so their listener field would stay null without this loop.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof FilterPageFragment) ((FilterPageFragment) fragment).listener = listener;
        }
    }

    /**
     * A page's title is its filter's label; the position must be below the number of filters.
     */
    public CharSequence getPageTitle(int position) {
        return filters.get(position).getLabel();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The filter goes in as a Parcelable argument, so a recreated page can rebuild its list;
        // the listener cannot be stored there, which is why it is set on the field.
        FilterPageFragment page = FilterPageFragment.newInstance(filters.get(position));
        page.listener = listener;
        return page;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    /** The values of one filter with their counts. */
    public static class FilterPageFragment extends Fragment {
        private static final String FILTER = "filter";
        /**
         * Package-private and never saved; while it is null, picks on the page are dropped.
         */
        ValueListener listener;

        static FilterPageFragment newInstance(SearchFilter filter) {
            FilterPageFragment fragment = new FilterPageFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable(FILTER, filter);
            fragment.setArguments(arguments);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            // Reads back the filter that newInstance stored; requireArguments throws if the page
            // was made without arguments.
            SearchFilter filter = requireArguments().getParcelable(FILTER);
            // The page is a bare RecyclerView made in code, with no layout file.
            RecyclerView list = new RecyclerView(inflater.getContext());
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            FacetValuesAdapter adapter = new FacetValuesAdapter(filter, new ArrayList<>(), value -> {
                // The listener is read when the pick happens, not when the view is made, so a
                // listener set later still receives it.
                if (listener != null) listener.onValueSelected(filter, value);
            });
            adapter.setReadOnly(true);
            list.setAdapter(adapter);
            return list;
        }
    }
}
