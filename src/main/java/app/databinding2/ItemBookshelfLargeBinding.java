package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/item_bookshelf: the same views as the default folder's. */
public class ItemBookshelfLargeBinding extends ItemBookshelfBinding {
  public ItemBookshelfLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
