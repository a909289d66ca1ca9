package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/item_challenge: the same views as the default folder's. */
public class ItemChallengeLargeBinding extends ItemChallengeBinding {
  public ItemChallengeLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
