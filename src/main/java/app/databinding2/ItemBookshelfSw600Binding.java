package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-sw600dp/item_bookshelf: the same views as the default folder's. */
public class ItemBookshelfSw600Binding extends ItemBookshelfBinding {
  public ItemBookshelfSw600Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
