/*
 * Holds the title and value views of the shared latest statistics card, found by id when the
 * binding is built. Nothing is bound, so the caller writes their text.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds layout_share_last_statistics, the shared card of the latest statistics: title and value. No variables. */
public class LayoutShareLastStatisticsBinding extends PlainLayoutBinding {
  public final TextView shareLastStatisticsTitle;
  public final TextView shareLastStatisticsValue;

  public LayoutShareLastStatisticsBinding(DataBindingComponent bindingComponent, View root) {
    // The two ids are read back as entries 1 and 2, in this order.
    this(bindingComponent, root, views(bindingComponent, root, R.id.share_last_statistics_title, R.id.share_last_statistics_value));
  }

  private LayoutShareLastStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.shareLastStatisticsTitle = (TextView) bindings[1];
    this.shareLastStatisticsValue = (TextView) bindings[2];
  }
}
