/*
 * Looks up the group's title and its RecyclerView under the root once and keeps them as final
 * fields; nothing is bound from a model, so values are written from outside.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

/** Binds item_badges_group, a group of badges: its title and list. No variables. */
public class ItemBadgesGroupBinding extends PlainLayoutBinding {
  public final TextView badgesGroupTitle;
  public final RecyclerView badgesGroupList;

  public ItemBadgesGroupBinding(DataBindingComponent bindingComponent, View root) {
    // The title id comes first, so it lands at entry 1 and the list at entry 2.
    this(bindingComponent, root, views(bindingComponent, root, R.id.badges_group_title, R.id.badges_group_list));
  }

  private ItemBadgesGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.badgesGroupTitle = (TextView) bindings[1];
    this.badgesGroupList = (RecyclerView) bindings[2];
  }
}
