package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/** Binds item_user_group, a user group: its name. No variables. */
public class ItemUserGroupBinding extends PlainLayoutBinding {
  public final TextView groupName;

  public ItemUserGroupBinding(DataBindingComponent bindingComponent, View root) {
    super(root);
    this.groupName = (TextView) root;
  }
}
