/*
 * Binds the format icon, the TextViewWithValue label and the checkbox of a
 * SearchResultsFilterFormatsItemViewHolder from its source view, each by id with a type check, and
 * clears them on unbind.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import velvitro.reader.utils.widgets.TextViewWithValue;

import butterknife.internal.Utils;

public class SearchResultsFilterFormatsItemViewHolder_ViewBinding implements Unbinder {

  private SearchResultsFilterFormatsItemViewHolder holder;

  public SearchResultsFilterFormatsItemViewHolder_ViewBinding(final SearchResultsFilterFormatsItemViewHolder holder, final View source) {
    this.holder = holder;
    holder.icFormat = Utils.findRequiredViewAsType(source, R.id.ic_format_book, "field 'icFormat'", AppCompatImageView.class);
    holder.icTextValue = Utils.findRequiredViewAsType(source, R.id.ic_format_text, "field 'icTextValue'", TextViewWithValue.class);
    // Same checkBox_filter id as the plain filter row binding uses.
    holder.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox_filter, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SearchResultsFilterFormatsItemViewHolder holder = this.holder;
    // First unbind nulls the holder reference, so a second call throws IllegalStateException.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.icFormat = null;
    holder.icTextValue = null;
    holder.checkBox = null;
  }
}
