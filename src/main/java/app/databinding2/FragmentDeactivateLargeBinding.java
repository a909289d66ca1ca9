package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/fragment_deactivate: the same views as the default folder's. */
public class FragmentDeactivateLargeBinding extends FragmentDeactivateBinding {
  public FragmentDeactivateLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
