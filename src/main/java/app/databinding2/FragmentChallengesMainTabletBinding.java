/*
 * Binds the tablet challenges layout to two view models, one for running challenges and one for
 * history. Either setter stores its model and invalidates everything. bindAll then connects each
 * list to its model's adapter when that adapter is not already set.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel;
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel;

/**
 * The tablet's challenges screen (layout fragment_challenges_main_tablet): each list gets its view
 * model's adapter, and the header shown with no challenges asks the running ones' view model to add one.
 */
public class FragmentChallengesMainTabletBinding extends ChallengesMainTabletBinding {
    public FragmentChallengesMainTabletBinding(DataBindingComponent bindingComponent, View root) {
        // Only the root goes to the superclass. The lists, the header and both view model fields
        // are inherited from it.
        super(root);
        root.setTag(null);
        invalidateAll();
    }

    @Override
    public void setActiveViewModel(ActiveChallengesViewModel viewModel) {
        mActiveViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void setHistoryViewModel(HistoryChallengesViewModel viewModel) {
        mHistoryViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bindAll() {
        ActiveChallengesViewModel active = mActiveViewModel;
        // A null active model leaves the list and the header button as they were.
        if (active != null && activeChallengesList.getAdapter() != active.getAdapter()) {
            activeChallengesList.setAdapter(active.getAdapter());
            // The header's button is wired together with the adapter, so a new active model's
            // adapter and click handler arrive in the same pass.
            addChallengeHeader.addChallengeButton.setOnClickListener(v -> active.onAddChallengeClicked());
        }
        // Checked separately from the active list, so either model may be null while the other is
        // bound.
        if (mHistoryViewModel != null && historyChallengesList.getAdapter() != mHistoryViewModel.getAdapter()) {
            historyChallengesList.setAdapter(mHistoryViewModel.getAdapter());
        }
    }
}
