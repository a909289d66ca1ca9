/*
 * Holds the title, books and time views of the shared statistics card, found by id when the
 * binding is built. Nothing is bound, so the caller writes their text.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds layout_shared_statistics, the shared card of the statistics: title, books and time. No variables. */
public class LayoutSharedStatisticsBinding extends PlainLayoutBinding {
  public final TextView sharedStatisticsTitle;
  public final TextView sharedStatisticsBooks;
  public final TextView sharedStatisticsTime;

  public LayoutSharedStatisticsBinding(DataBindingComponent bindingComponent, View root) {
    // The three ids are read back as entries 1, 2 and 3, in this order.
    this(bindingComponent, root, views(bindingComponent, root, R.id.shared_statistics_title, R.id.shared_statistics_books, R.id.shared_statistics_time));
  }

  private LayoutSharedStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.sharedStatisticsTitle = (TextView) bindings[1];
    this.sharedStatisticsBooks = (TextView) bindings[2];
    this.sharedStatisticsTime = (TextView) bindings[3];
  }
}
