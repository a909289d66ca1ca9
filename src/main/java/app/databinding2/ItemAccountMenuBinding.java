package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds item_account_menu, an entry of the account menu (the root text). No variables. */
public class ItemAccountMenuBinding extends PlainLayoutBinding {
  public ItemAccountMenuBinding(DataBindingComponent bindingComponent, View root) {
    super(root);
  }
}
