package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/** Binds item_select_library, a library to choose: its name. No variables. */
public class ItemSelectLibraryBinding extends PlainLayoutBinding {
  public final TextView name;

  public ItemSelectLibraryBinding(DataBindingComponent bindingComponent, View root) {
    super(root);
    this.name = (TextView) root;
  }
}
