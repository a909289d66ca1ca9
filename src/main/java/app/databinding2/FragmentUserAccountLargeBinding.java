package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/fragment_user_account: the same views as the default folder's. */
public class FragmentUserAccountLargeBinding extends FragmentUserAccountBinding {
  public FragmentUserAccountLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
