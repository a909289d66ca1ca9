package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/fragment_settings: the same views as the default folder's. */
public class FragmentSettingsLargeBinding extends FragmentSettingsBinding {
  public FragmentSettingsLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
