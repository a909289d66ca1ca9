/*
 * Row in the format filter list: a format icon from DownloadInfo, a label-with-count view and a
 * checkbox whose state feeds the spoken description. The owner sets label, count and checked state
 * separately, then calls setCheckedDescription.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import download.DownloadInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.paulchartres.R;

import velvitro.reader.utils.widgets.TextViewWithValue;

public class SearchResultsFilterFormatsItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ic_format_book) AppCompatImageView icFormat;
    @BindView(R.id.ic_format_text) TextViewWithValue icTextValue;
    @BindView(R.id.checkBox_filter) CheckBox checkBox;

    public SearchResultsFilterFormatsItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Reads the checkbox at call time, so it belongs after setChecked, setLabel and setValue;
     * label "Alpha", value 3 and checked gives "Alpha  3 " plus the ACCESSIBILITY_ACTIVE text.
     */
    public void setCheckedDescription() {
        if (checkBox.isChecked()){
            icTextValue.setContentDescription(icTextValue.getLabel() + "  " + icTextValue.getValue() + " " +itemView.getContext().getString(R.string.ACCESSIBILITY_ACTIVE));
        }else{
            icTextValue.setContentDescription(icTextValue.getLabel() + "  " + icTextValue.getValue() + " " + itemView.getContext().getString(R.string.ACCESSIBILITY_INACTIVE));
        }
    }

    /**
     * An icon id of 0 or less hides the view as INVISIBLE, keeping its space; getIconResource is
     * queried again for each use.
     */
    public void bindFormat(DownloadInfo downloadInfo) {
        if (downloadInfo.getIconResource(itemView.getContext()) > 0) {
            icFormat.setVisibility(View.VISIBLE);
            icFormat.setImageResource(downloadInfo.getIconResource(itemView.getContext()));
        } else {
            icFormat.setVisibility(View.INVISIBLE);
        }
        icFormat.setImageResource(downloadInfo.getIconResource(itemView.getContext()));
        icFormat.setContentDescription(downloadInfo.getDescription());
    }

    /**
     * GONE removes the checkbox's space; setCheckedDescription still reads its checked state.
     */
    public void hideCheckBox() {
        checkBox.setVisibility(View.GONE);
    }

    /**
     * Shown label is DownloadInfo's formatting of the raw label, not the raw label itself.
     */
    public void setLabel(String label) {
        DownloadInfo downloadInfo = new DownloadInfo(label);
        icTextValue.setLabel(downloadInfo.getFormatted());
    }

    public void setValue(int value) {
        icTextValue.setValue(value);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
