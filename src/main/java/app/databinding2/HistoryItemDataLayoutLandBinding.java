package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-land/history_item_data_layout: the same views as the default folder's. */
public class HistoryItemDataLayoutLandBinding extends HistoryItemBinding {
  public HistoryItemDataLayoutLandBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
