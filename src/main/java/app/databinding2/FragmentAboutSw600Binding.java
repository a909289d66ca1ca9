package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-sw600dp/fragment_about: the same views as the default folder's. */
public class FragmentAboutSw600Binding extends FragmentAboutBinding {
  public FragmentAboutSw600Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
