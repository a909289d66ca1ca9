package app.databinding2;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;

/** Binds item_user_group_filter, a user group filter: its check box. No variables. */
public class ItemUserGroupFilterBinding extends PlainLayoutBinding {
  public final CheckBox userGroupFilter;

  public ItemUserGroupFilterBinding(DataBindingComponent bindingComponent, View root) {
    super(root);
    this.userGroupFilter = (CheckBox) root;
  }
}
