/*
 * Base binding for a challenge row. It holds the row container and an
 * ItemActiveChallengeViewModel. setViewModel stores the model and invalidates every binding, so
 * the next rebind writes it out. inflate inflates item_active_challenge detached from the parent,
 * adds it only on request, and returns an ItemActiveChallengeBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel;

/** Binding of a challenge shown as a row (item_active_challenge). */
public abstract class ChallengeRowBinding extends RebindAllBinding {
    public final View rowContainer;
    protected ItemActiveChallengeViewModel mViewModel;

    protected ChallengeRowBinding(View root) {
        super(root, 0);
        this.rowContainer = root.findViewById(R.id.row_container);
    }

    public void setViewModel(ItemActiveChallengeViewModel viewModel) {
        // Storing the model before invalidateAll matters, so that the rebind invalidateAll
        // requests sees the new model.
        mViewModel = viewModel;
        invalidateAll();
    }

    public static ChallengeRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Built here, not through the app's mapper (DataBinderMapperImpl).
        View view = inflater.inflate(R.layout.item_active_challenge, parent, false);
        // Attaching needs both the flag and a non-null parent. If either is missing, the caller
        // gets back a view that is not attached.
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new ItemActiveChallengeBinding(null, view);
    }
}
