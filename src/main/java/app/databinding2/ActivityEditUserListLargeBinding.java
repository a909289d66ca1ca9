package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/activity_edit_user_list: the same views as the default folder's. */
public class ActivityEditUserListLargeBinding extends ActivityEditUserListBinding {
  public ActivityEditUserListLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
