/*
 * Looks up the label-with-count view and the checkbox of a SearchResultsFilterItemViewHolder by id
 * and type; a missing or mistyped view makes findRequiredViewAsType throw with the field name.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import velvitro.reader.utils.widgets.TextViewWithValue;

import butterknife.internal.Utils;

public class SearchResultsFilterItemViewHolder_ViewBinding implements Unbinder {

  private SearchResultsFilterItemViewHolder holder;

  public SearchResultsFilterItemViewHolder_ViewBinding(final SearchResultsFilterItemViewHolder holder, final View source) {
    this.holder = holder;
    holder.textViewWithValue = Utils.findRequiredViewAsType(source, R.id.label_value, "field 'textViewWithValue'", TextViewWithValue.class);
    holder.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox_filter, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SearchResultsFilterItemViewHolder holder = this.holder;
    // unbind clears both fields once, and a repeated call throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.textViewWithValue = null;
    holder.checkBox = null;
  }
}
