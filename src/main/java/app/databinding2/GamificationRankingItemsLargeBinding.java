package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/gamification_ranking_items: the same views as the default folder's. */
public class GamificationRankingItemsLargeBinding extends GamificationRankingItemsBinding {
  public GamificationRankingItemsLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
