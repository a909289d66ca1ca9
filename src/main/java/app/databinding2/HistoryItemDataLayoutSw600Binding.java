package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-sw600dp/history_item_data_layout: the same views as the default folder's. */
public class HistoryItemDataLayoutSw600Binding extends HistoryItemBinding {
  public HistoryItemDataLayoutSw600Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
