package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/item_score_detail: the same views as the default folder's. */
public class ItemScoreDetailLargeBinding extends ItemScoreDetailBinding {
  public ItemScoreDetailLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
