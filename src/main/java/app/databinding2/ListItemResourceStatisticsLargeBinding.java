package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/list_item_resource_statistics: the same views as the default folder's. */
public class ListItemResourceStatisticsLargeBinding extends ListItemResourceStatisticsBinding {
  public ListItemResourceStatisticsLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
