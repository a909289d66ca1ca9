package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/fragment_statistics_latest_use: the same views as the default folder's. */
public class FragmentStatisticsLatestUseLargeBinding extends FragmentStatisticsLatestUseBinding {
  public FragmentStatisticsLatestUseLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
