/*
 * Plain filter row made of a label-with-count view and a checkbox, with the owner setting label,
 * count and checked state through separate calls.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.paulchartres.R;

import velvitro.reader.utils.widgets.TextViewWithValue;

public class SearchResultsFilterItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.label_value) TextViewWithValue textViewWithValue;
    @BindView(R.id.checkBox_filter) CheckBox checkBox;

    public SearchResultsFilterItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Only the exact key simultaneousUse, matched case-sensitively, unlike the facet row, is
     * replaced by its localized string; any other label is shown unchanged.
     */
    public void bindLabel(final String label) {
        if (label.equals("simultaneousUse")) {
            textViewWithValue.setLabel(itemView.getContext().getString(R.string.REUSABLE_KEY_SIMULTANEOUS_USE));
        } else {
            textViewWithValue.setLabel(label);
        }
    }

    public void hideCheckBox() {
        checkBox.setVisibility(View.GONE);
    }

    public void bindValue(int value) {
        textViewWithValue.setValue(value);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
