package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/item_hold: the same views as the default folder's. */
public class ItemHoldLargeBinding extends ItemHoldBinding {
  public ItemHoldLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
