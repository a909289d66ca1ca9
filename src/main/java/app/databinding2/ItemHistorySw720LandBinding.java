package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-sw720dp-land/item_history: the same views as the default folder's. */
public class ItemHistorySw720LandBinding extends ItemHistoryBinding {
  public ItemHistorySw720LandBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
