/*
 * Binds a user list row. views() returns the root, then the cover, name and count found under it,
 * and the private constructor casts slots 1 to 3 into fields that nothing here updates.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds user_lists_item, a user list: cover, name and count. No variables. */
public class UserListsItemBinding extends PlainLayoutBinding {
  public final ImageView listCover;
  public final TextView listName;
  public final TextView listCount;

  public UserListsItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.list_cover, R.id.list_name, R.id.list_count));
  }

  private UserListsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    // Slot 1 is list_cover, cast to ImageView.
    this.listCover = (ImageView) bindings[1];
    this.listName = (TextView) bindings[2];
    this.listCount = (TextView) bindings[3];
  }
}
