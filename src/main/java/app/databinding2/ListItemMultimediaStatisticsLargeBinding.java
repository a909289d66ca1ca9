package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/list_item_multimedia_statistics: the same views as the default folder's. */
public class ListItemMultimediaStatisticsLargeBinding extends ListItemMultimediaStatisticsBinding {
  public ListItemMultimediaStatisticsLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
