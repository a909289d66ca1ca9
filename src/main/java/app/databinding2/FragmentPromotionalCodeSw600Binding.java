package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-sw600dp/fragment_promotional_code: the same views as the default folder's. */
public class FragmentPromotionalCodeSw600Binding extends FragmentPromotionalCodeBinding {
  public FragmentPromotionalCodeSw600Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
