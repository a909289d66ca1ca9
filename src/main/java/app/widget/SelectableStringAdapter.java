/*
 * ArrayAdapter of strings whose drop-down rows are coloured to highlight one selected position.
 * Callers set that position; rows pick up the new colours as they are next built or rebound.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import es.velvitro.paulchartres.R;

import androidx.core.content.ContextCompat;

public class SelectableStringAdapter extends ArrayAdapter<String> {

  /**
   * Defaults to 0, so the first row is highlighted until another position is set.
   */
  private int selectedPosition;
  private final int selectedColor;
  private final int defaultColor;

  public SelectableStringAdapter(Context context, int resourceId, String[] values) {
    super(context, resourceId, values);
    this.selectedColor = ContextCompat.getColor(context, R.color.color_12);
    this.defaultColor = ContextCompat.getColor(context, R.color.color_03);
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    View view = super.getDropDownView(position, convertView, parent);
    // Both colours are set on every call, so a recycled view that was the selected row loses its
    // highlight.
    view.setBackgroundColor(position == selectedPosition ? selectedColor : defaultColor);
    return view;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }
}
