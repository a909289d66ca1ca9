package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/frame_ranking_month_view: the same views as the default folder's. */
public class FrameRankingMonthViewLargeBinding extends FrameRankingMonthViewBinding {
  public FrameRankingMonthViewLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
