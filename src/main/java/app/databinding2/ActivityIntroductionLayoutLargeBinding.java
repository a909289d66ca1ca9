package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/activity_introduction_layout: the same views as the default folder's. */
public class ActivityIntroductionLayoutLargeBinding extends ActivityIntroductionLayoutBinding {
  public ActivityIntroductionLayoutLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
