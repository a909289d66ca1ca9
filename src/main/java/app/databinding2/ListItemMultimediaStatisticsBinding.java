/*
 * Binds a row of two texts. The public constructor looks the views up once through views(), and
 * the private one casts the results into fields. Nothing is written into them afterwards.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds list_item_multimedia_statistics, a multimedia statistics row: name and time. No variables. */
public class ListItemMultimediaStatisticsBinding extends PlainLayoutBinding {
  public final TextView multimediaStatisticsName;
  public final TextView multimediaStatisticsTime;

  public ListItemMultimediaStatisticsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.multimedia_statistics_name, R.id.multimedia_statistics_time));
  }

  private ListItemMultimediaStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    // Slots follow the order of the ids passed to views(): slot 0 is the root, so name is 1 and
    // time is 2.
    this.multimediaStatisticsName = (TextView) bindings[1];
    this.multimediaStatisticsTime = (TextView) bindings[2];
  }
}
