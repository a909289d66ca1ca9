/*
 * Binds a statistics row of cover, title and time. The public constructor collects the views into
 * an array, with the root at 0 and the three ids at 1 to 3, and the private constructor casts each
 * into its field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds list_item_resource_statistics, a title's statistics row: cover, title and time. No variables. */
public class ListItemResourceStatisticsBinding extends PlainLayoutBinding {
  public final ImageView resourceStatisticsCover;
  public final TextView resourceStatisticsTitle;
  public final TextView resourceStatisticsTime;

  public ListItemResourceStatisticsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.resource_statistics_cover, R.id.resource_statistics_title, R.id.resource_statistics_time));
  }

  private ListItemResourceStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    // Index 1 is resource_statistics_cover, the first id given to views().
    this.resourceStatisticsCover = (ImageView) bindings[1];
    this.resourceStatisticsTitle = (TextView) bindings[2];
    this.resourceStatisticsTime = (TextView) bindings[3];
  }
}
