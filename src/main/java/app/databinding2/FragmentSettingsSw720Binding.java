package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-sw720dp/fragment_settings: the same views as the default folder's. */
public class FragmentSettingsSw720Binding extends FragmentSettingsBinding {
  public FragmentSettingsSw720Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
