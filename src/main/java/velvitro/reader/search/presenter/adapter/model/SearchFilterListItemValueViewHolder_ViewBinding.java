package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import y3.c_2;

/**
 * Binds only the value label, using the same id as the holder's findViewById lookup.
 */
public class SearchFilterListItemValueViewHolder_ViewBinding implements Unbinder {

  private SearchFilterListItemValueViewHolder holder;

  public SearchFilterListItemValueViewHolder_ViewBinding(final SearchFilterListItemValueViewHolder holder, final View source) {
    this.holder = holder;
    holder.mValueLabel =
        c_2.e(source, R.id.search_filter_value_item_label, "field 'mValueLabel'", AppCompatTextView.class);
  }
}
