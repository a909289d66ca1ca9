package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-sw720dp/fragment_promotional_code: the same views as the default folder's. */
public class FragmentPromotionalCodeSw720Binding extends FragmentPromotionalCodeBinding {
  public FragmentPromotionalCodeSw720Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
