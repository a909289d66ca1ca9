/*
 * Binds a label-and-value row. The ids' views are gathered once by views(), and the private
 * constructor casts slots 1 and 2 into the two fields; PlainLayoutBinding leaves nothing to
 * rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds list_item_total_statistics, a total statistics row: label and value. No variables. */
public class ListItemTotalStatisticsBinding extends PlainLayoutBinding {
  public final TextView totalStatisticsLabel;
  public final TextView totalStatisticsValue;

  public ListItemTotalStatisticsBinding(DataBindingComponent bindingComponent, View root) {
    // Two ids give an array of three, since slot 0 holds the root.
    this(bindingComponent, root, views(bindingComponent, root, R.id.total_statistics_label, R.id.total_statistics_value));
  }

  private ListItemTotalStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.totalStatisticsLabel = (TextView) bindings[1];
    this.totalStatisticsValue = (TextView) bindings[2];
  }
}
