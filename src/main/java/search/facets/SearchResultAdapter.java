/*
 * Shows search result records in a grid, with an optional trailing add-suggestion row. That row is
 * a Record with an empty code that setResults appends; getItemViewType gives it type 1 while
 * showAddSuggestion is set, and the span lookup stretches it across the full width. Later result
 * pages are inserted before it, and its cancel button removes it. Record taps and suggestion
 * confirmations go to ResultsListener.
 */
package search.facets;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

import app.utils.AppUtils;

import download.DownloadInfo;

import search.facets.FilterListener.ResultsListener;

import java.util.ArrayList;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.presenter.adapter.model.SearchResultItemAddSuggestViewHolder;
import velvitro.reader.search.presenter.adapter.model.SearchResultItemViewHolder;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<Record> records = new ArrayList<>();
    private boolean showAddSuggestion;
    /**
     * Used both as the number of positions in the top grid row and as the span given to the
     * placeholder row, so it has to equal the grid's span count.
     */
    private int spanCount = AppUtils.isTablet() ? 6 : 3;
    private final ResultsListener listener;

    public SearchResultAdapter(ResultsListener listener) {
        this.listener = listener;
    }

    /**
     * The range notification after the removal rebinds the later rows, because item click
     * listeners capture their position when bound; e.g. removing position 3 of 10 rebinds from 3
     * on.
     */
    private void removeRecord(int position, View view) {
        records.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            RecyclerView.LayoutParams itemViewLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Positions below spanCount make up the first grid row: with 3 columns, positions 0 to
            // 2 get 16dp above and below, and the rest get 16dp below only.
            if (position < spanCount)
                itemViewLayoutParams.setMargins(0, AppUtils.dpToPixels(16), 0, AppUtils.dpToPixels(16));
            else
                itemViewLayoutParams.setMargins(0, 0, 0, AppUtils.dpToPixels(16));
            holder.itemView.setOnClickListener(view -> onItemClicked(position, view));
            ((SearchResultItemViewHolder) holder).bindTitle(records.get(position).getTitle());
            ((SearchResultItemViewHolder) holder).setAuthor(records.get(position).getAuthor());
            // Cover choice: groupKey#id when a group key exists; otherwise the id alone if
            // DownloadInfo accepts it; otherwise the cover is loaded from the image URL.
            if (records.get(position).getGroupKey() != null && !records.get(position).getGroupKey().isEmpty()) {
                ((SearchResultItemViewHolder) holder).bindDownloadInfo(new DownloadInfo(records.get(position).getGroupKey().concat("#" + records.get(position).getId())));
            } else {
                if (records.get(position).getId() != null && !records.get(position).getId().isEmpty() && new DownloadInfo(records.get(position).getId()).isValid())
                    ((SearchResultItemViewHolder) holder).bindDownloadInfo(new DownloadInfo(records.get(position).getId()));
                else
                    ((SearchResultItemViewHolder) holder).loadCoverAsync(records.get(position).getImageUrl());
            }
        } else if (holder.getItemViewType() == 1) {
            holder.itemView.setTag(position);
            ((SearchResultItemAddSuggestViewHolder) holder).setOkListener(this::onAddSuggestClick);
            // The placeholder moves down as pages come in without being bound again, so the
            // cancel listener reads its position when tapped.
            ((SearchResultItemAddSuggestViewHolder) holder).setCancelListener((view) -> removeRecord(holder.getBindingAdapterPosition(), view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.search_result_list_item_layout, parent, false);
            return new SearchResultItemViewHolder(view);
        } else if (viewType == 1) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.search_result_list_item_add_suggest_layout, parent, false);
            return new SearchResultItemAddSuggestViewHolder(view);
        }

        return null;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        // The size is read before clearing so that the removal range covers every row that was
        // shown.
        int size = records.size();
        records.clear();
        notifyItemRangeRemoved(0, size);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setResults(SearchResults results, boolean moreResults, boolean showAddSuggestion) {
        // Stored first because getItemViewType reads it for every row. With moreResults the page
        // is added to the existing list; otherwise the list is rebuilt from this page, plus a
        // placeholder when the flag is set.
        this.showAddSuggestion = showAddSuggestion;
        if (moreResults) {
            int previousSize = records.size();
            // A last record with an empty code is the placeholder, so the insert point moves
            // before it: 20 records plus a placeholder give size 21, and the page is inserted at
            // 20.
            if (previousSize > 0 && records.get(previousSize - 1).getCode().isEmpty())
                previousSize--;
            records.addAll(previousSize, results.getRecords());
            // The range starts before any trailing placeholder, so rows already shown keep their
            // positions and the placeholder stays last.
            notifyItemRangeInserted(previousSize, results.getRecordIds().length);
        } else {
            records.clear();
            records.addAll(results.getRecords());
            if (showAddSuggestion)
                records.add(new Record(""));

            notifyDataSetChanged();
        }
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Installs the same lookup as onAttachedToRecyclerView, for a layout manager set after
     * attaching; it does nothing while none is set and expects a GridLayoutManager.
     */
    public void applySpanSizeLookup(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null) {
            return;
        }

        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (getItemViewType(position) == 1)
                    return spanCount;
                return 1;
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only grid layouts get the lookup; other layouts give every row the same size.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == 1)
                        return spanCount;
                    return 1;
                }
            });
        }
    }

    private void onItemClicked(int position, View view) {
        listener.onRecordClicked(records.get(position));
    }

    private void onAddSuggestClick(View view) {
        listener.onAddSuggestClicked();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows before it are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty code marks the placeholder only while showAddSuggestion is set; otherwise such
        // a record is drawn as an ordinary result.
        return records.get(position).getCode().isEmpty() && showAddSuggestion ? 1 : 0;
    }

}
