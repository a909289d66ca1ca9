package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/activity_changed_pass: the same views as the default folder's. */
public class ActivityChangedPassLargeBinding extends ActivityChangedPassBinding {
  public ActivityChangedPassLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
