package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/fragment_statistics_total: the same views as the default folder's. */
public class FragmentStatisticsTotalLargeBinding extends FragmentStatisticsTotalBinding {
  public FragmentStatisticsTotalLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
