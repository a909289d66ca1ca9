/*
 * Binds an active challenge row by passing its root view and current mViewModel to
 * ChallengeItemViews.bind on each bindAll; the constructor clears the root tag and invalidates, so
 * a first pass is scheduled.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The row of a challenge (layout item_active_challenge). */
public class ItemActiveChallengeBinding extends ChallengeRowBinding {
    public ItemActiveChallengeBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        root.setTag(null);
        invalidateAll();
    }

    @Override
    protected void bindAll() {
        ChallengeItemViews.bind(getRoot(), mViewModel);
    }
}
