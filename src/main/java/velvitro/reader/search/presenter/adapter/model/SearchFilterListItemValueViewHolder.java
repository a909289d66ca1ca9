/*
 * Holds one value row in a filter's nested list, finding its label with findViewById in the
 * constructor.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import es.velvitro.paulchartres.R;

class SearchFilterListItemValueViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.search_filter_value_item_label)
    AppCompatTextView mValueLabel;

    SearchFilterListItemValueViewHolder(final View itemView) {
        super(itemView);
        mValueLabel = itemView.findViewById(R.id.search_filter_value_item_label);
    }

    private void setValueText(final String valueLabelText) {
        mValueLabel.setText(valueLabelText);
    }

    /**
     * Text is set in a Runnable posted to the label, so it is applied on the UI thread after work
     * already queued; two quick binds apply in order and the last text wins.
     */
    void bindValue(final String valueLabelText) {
        mValueLabel.post(() -> setValueText(valueLabelText));
    }
}
