package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-sw720dp-land/history_item_data_layout: the same views as the default folder's. */
public class HistoryItemDataLayoutSw720LandBinding extends HistoryItemBinding {
  public HistoryItemDataLayoutSw720LandBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
