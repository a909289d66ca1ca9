package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-sw720dp/item_bookshelf: the same views as the default folder's. */
public class ItemBookshelfSw720Binding extends ItemBookshelfBinding {
  public ItemBookshelfSw720Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
