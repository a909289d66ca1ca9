package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds layout-sw720dp-land/activity_main2_cb, the main activity of wide landscape screens: the
 * views of activity_main2.
 */
public class ActivityMain2CbBinding extends ActivityMain2Binding {
  public ActivityMain2CbBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
