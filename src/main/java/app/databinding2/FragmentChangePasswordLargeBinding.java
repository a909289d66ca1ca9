package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/fragment_change_password: the same views as the default folder's. */
public class FragmentChangePasswordLargeBinding extends FragmentChangePasswordBinding {
  public FragmentChangePasswordLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
