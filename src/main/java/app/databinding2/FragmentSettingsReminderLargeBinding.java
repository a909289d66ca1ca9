package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/fragment_settings_reminder: the same views as the default folder's. */
public class FragmentSettingsReminderLargeBinding extends FragmentSettingsReminderBinding {
  public FragmentSettingsReminderLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
