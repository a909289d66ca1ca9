/*
 * Binds one SearchFilter as a row whose label either applies the filter's only value at once or
 * opens and closes a nested list of its values with a MotionLayout transition. bind stores the
 * filter in a field that the label handler, the lazily built values adapter and the value click
 * handler read, so they act on the most recently bound filter. Value taps and single-value label
 * taps reach the callback as onFilterChanged with the value index. Opening the list also calls
 * deselectAllExcept with this row's adapter position, and collapseIfExpanded lets the owner close
 * the row.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.paulchartres.R;

import iq.FilterLayoutManager;

import velvitro.reader.search.model.dao.SearchFilter;

import search.facets.FilterListener;

import androidx.core.content.ContextCompat;

public class SearchFilterItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Prefixes joined with a space to the label text to form its content description, the first
     * while the list is closed and the second while open.
     */
    @BindString(R.string.STRING_LIST_SEE_MORE) String strListMore;
    @BindString(R.string.STRING_LIST_SEE_LESS) String strListLess;

    @BindView(R.id.filter_label) TextView txtLabel;
    @BindView(R.id.filter_list_values) RecyclerView mRecyclerValues;
    @BindView(R.id.search_filter_list_item_view) MotionLayout motionLayout;
    @BindView(R.id.arrows_direction) View arrowView;

    private final FilterListener.FilterAdapterCallback callback;
    /**
     * Built on the first multi-value bind and kept for the life of the holder; its methods read
     * the filter field at call time.
     */
    private RecyclerView.Adapter valuesAdapter;
    private SearchFilter filter;

    public SearchFilterItemViewHolder(final View view, final FilterListener.FilterAdapterCallback callback) {
        super(view);
        ButterKnife.bind(this, view);
        this.callback = callback;
    }

    /**
     * With exactly one value the tap selects index 0 instead of opening the list.
     */
    private void onLabelClick(final SearchFilter searchFilter, final View view) {
        if (searchFilter.getValueCount() == 1) {
            callback.onFilterChanged(this.filter, 0);
        } else {
            toggleExpanded();
        }
    }

    private void setupValuesAdapter() {
        if (valuesAdapter == null) {
            valuesAdapter = new RecyclerView.Adapter() {
                @Override
                public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                             final int position) {
                    ((SearchFilterListItemValueViewHolder) holder).bindValue(filter.getValueNameAt(position));
                    // The captured position is the value's index within the filter, and that index
                    // is what the callback receives.
                    holder.itemView.setOnClickListener(v -> onValueClick(position, v));
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                           final int viewType) {
                    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_filter_list_item_value_layout, parent, false);
                    return new SearchFilterListItemValueViewHolder(view);
                }

                private void onValueClick(final int position, final View view) {
                    callback.onFilterChanged(filter, position);
                }

                @Override
                public int getItemCount() {
                    return filter.getValueCount();
                }
            };
            // Layout manager, adapter and animator are attached only once, together with the
            // adapter's creation.
            mRecyclerValues.setLayoutManager(new FilterLayoutManager(itemView.getContext()));
            mRecyclerValues.setAdapter(valuesAdapter);
            mRecyclerValues.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /**
     * Recolours the label, points the MotionLayout transition from the current set to the other
     * one, then runs it to its end.
     */
    private void toggleExpanded() {
        if (isExpanded()) {
            txtLabel.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_color_default));
            // Start and end are swapped here so that transitionToEnd below animates back to the
            // starting set.
            motionLayout.setTransition(R.id.ending_set, R.id.starting_set);
            txtLabel.setContentDescription(strListMore.concat(" ").concat(txtLabel.getText().toString()));
        } else {
            txtLabel.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.app_color));
            motionLayout.setTransition(R.id.starting_set, R.id.ending_set);
            txtLabel.setContentDescription(strListLess.concat(" ").concat(txtLabel.getText().toString()));
            callback.deselectAllExcept(getAdapterPosition());
        }
        motionLayout.transitionToEnd();
    }

    /**
     * Does nothing when the list is already closed.
     */
    public void collapseIfExpanded() {
        if (isExpanded()) {
            toggleExpanded();
        }
    }

    /**
     * Must run before any click or value-list call, since those read the filter field.
     */
    public void bind(final SearchFilter filter) {
        this.filter = filter;
        txtLabel.setText(filter.getLabel());
        txtLabel.setOnClickListener(v -> onLabelClick(filter, v));

        // A filter with a single value does not expand; tapping its label applies that value directly.
        if (filter.getValueCount() == 1) {
            // Progress 0 places the layout at the starting set, the state that opening moves away
            // from.
            motionLayout.setTransition(R.id.starting_set, R.id.ending_set);
            motionLayout.setProgress(0);
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            arrowView.setVisibility(View.VISIBLE);

            txtLabel.setContentDescription(strListMore.concat(" ").concat(filter.getLabel()));
            setupValuesAdapter();
            // Refreshes the reused adapter so its count and names come from the newly bound
            // filter.
            valuesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Open state comes from the values list's visibility rather than a stored flag.
     */
    private boolean isExpanded() {
        return mRecyclerValues.getVisibility() == View.VISIBLE;
    }
}
