/*
 * Binds a challenge card by passing its root and current mViewModel to ChallengeItemViews.bind, as
 * the active challenge row does; the constructor schedules a first pass.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The card of a challenge (layout item_challenge_card_view). */
public class ItemChallengeCardViewBinding extends ChallengeCardBinding {
    public ItemChallengeCardViewBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        root.setTag(null);
        invalidateAll();
    }

    @Override
    protected void bindAll() {
        ChallengeItemViews.bind(getRoot(), mViewModel);
    }
}
