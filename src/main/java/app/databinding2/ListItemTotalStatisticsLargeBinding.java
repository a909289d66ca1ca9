package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/list_item_total_statistics: the same views as the default folder's. */
public class ListItemTotalStatisticsLargeBinding extends ListItemTotalStatisticsBinding {
  public ListItemTotalStatisticsLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
