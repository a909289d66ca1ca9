package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/activity_score_detail: the same views as the default folder's. */
public class ActivityScoreDetailLargeBinding extends ActivityScoreDetailBinding {
  public ActivityScoreDetailLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
