/*
 * Assigns the title text view and the cover and icon image views of a SearchResultItemViewHolder
 * from a source view, each found by id and checked against its class, and clears them in unbind.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import butterknife.internal.Utils;

public class SearchResultItemViewHolder_ViewBinding implements Unbinder {

    private SearchResultItemViewHolder holder;

    public SearchResultItemViewHolder_ViewBinding(SearchResultItemViewHolder holder, View source) {
        this.holder = holder;
        holder.resultTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'resultTitle'", AppCompatTextView.class);
        holder.resultCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'resultCover'", AppCompatImageView.class);
        holder.iconBook = Utils.findRequiredViewAsType(source, R.id.iconBook, "field 'iconBook'", AppCompatImageView.class);
    }

  @Override
  public void unbind() {
    SearchResultItemViewHolder holder = this.holder;
    // Calling unbind twice throws IllegalStateException because the first call nulls the holder
    // reference.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.resultTitle = null;
    holder.resultCover = null;
    holder.iconBook = null;
  }
}
