/*
 * Binds the value label of a SearchFilterListItemValueViewHolder from a source view, found by id
 * and checked as an AppCompatTextView, and releases it in unbind.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import butterknife.internal.Utils;

public class SearchFilterListItemValueViewHolder_ViewBinding implements Unbinder {

  private SearchFilterListItemValueViewHolder holder;

  public SearchFilterListItemValueViewHolder_ViewBinding(final SearchFilterListItemValueViewHolder holder, final View source) {
    this.holder = holder;
    holder.mValueLabel =
        Utils.findRequiredViewAsType(source, R.id.search_filter_value_item_label, "field 'mValueLabel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SearchFilterListItemValueViewHolder holder = this.holder;
    // The holder reference is cleared on the first call, so a repeat unbind finds null and throws
    // IllegalStateException.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.mValueLabel = null;
  }
}
