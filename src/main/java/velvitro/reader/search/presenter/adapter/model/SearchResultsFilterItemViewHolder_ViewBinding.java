package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import velvitro.reader.utils.widgets.TextViewWithValue;

import y3.c_2;

/**
 * Binds label_value and checkBox_filter. Both ids must exist in the row layout with these classes.
 */
public class SearchResultsFilterItemViewHolder_ViewBinding implements Unbinder {

  private SearchResultsFilterItemViewHolder holder;

  public SearchResultsFilterItemViewHolder_ViewBinding(final SearchResultsFilterItemViewHolder holder, final View source) {
    this.holder = holder;
    holder.textViewWithValue = c_2.e(source, R.id.label_value, "field 'textViewWithValue'", TextViewWithValue.class);
    holder.checkBox = c_2.e(source, R.id.checkBox_filter, "field 'checkBox'", CheckBox.class);
  }
}
