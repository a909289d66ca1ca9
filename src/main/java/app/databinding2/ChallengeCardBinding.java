/*
 * Base binding for a challenge card. It holds the card container and the
 * ItemActiveChallengeViewModel. setViewModel stores the model and invalidates every binding, so
 * the next rebind writes it out. inflate inflates the card layout, attaches it only when asked and
 * a parent exists, and returns an ItemChallengeCardViewBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel;

/** Binding of a challenge shown as a card (item_challenge_card_view). */
public abstract class ChallengeCardBinding extends RebindAllBinding {
    public final View cardContainer;
    protected ItemActiveChallengeViewModel mViewModel;

    protected ChallengeCardBinding(View root) {
        super(root, 0);
        this.cardContainer = root.findViewById(R.id.card_container);
    }

    public void setViewModel(ItemActiveChallengeViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public static ChallengeCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, so the parent supplies only layout params. The view is
        // added by hand below, so passing true with a null parent returns a view that is not
        // attached.
        View view = inflater.inflate(R.layout.item_challenge_card_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new ItemChallengeCardViewBinding(null, view);
    }
}
