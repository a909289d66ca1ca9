/*
 * Looks up the list of user groups and its empty message once, when the binding is built, and
 * keeps them in final fields; nothing is observed or written afterwards.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

/** Binds fragment_user_group_list, the user groups list and its empty message. No variables. */
public class FragmentUserGroupListBinding extends PlainLayoutBinding {
  public final RecyclerView groupsList;
  public final TextView groupsEmpty;

  public FragmentUserGroupListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.groups_list, R.id.groups_empty));
  }

  /**
   * The casts at indices 1 and 2 pair by position with the ids handed to views, so the two must
   * change together; index 0 is not read.
   */
  private FragmentUserGroupListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.groupsList = (RecyclerView) bindings[1];
    this.groupsEmpty = (TextView) bindings[2];
  }
}
