package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-sw600dp/fragment_settings: the same views as the default folder's. */
public class FragmentSettingsSw600Binding extends FragmentSettingsBinding {
  public FragmentSettingsSw600Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
