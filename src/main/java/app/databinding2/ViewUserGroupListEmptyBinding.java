/*
 * Finds the single empty-list message view by id through views() and keeps it as a final field.
 * There is no rebind state.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds view_user_group_list_empty, the message of an empty user group list. No variables. */
public class ViewUserGroupListEmptyBinding extends PlainLayoutBinding {
  public final TextView userGroupListEmpty;

  public ViewUserGroupListEmptyBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.user_group_list_empty));
  }

  private ViewUserGroupListEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    // Slot 1 holds the first id passed to views(), and slot 0 is not read.
    this.userGroupListEmpty = (TextView) bindings[1];
  }
}
