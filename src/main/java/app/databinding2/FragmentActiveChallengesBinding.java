/*
 * Finds the challenge list, the included empty-state message and the loading group at
 * construction. setViewModel stores the model and calls invalidateAll; bindAll gives the list the
 * view model's adapter and does nothing while no model is set.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel;

/** Binding of fragment_active_challenges: the list gets the view model's adapter. */
public class FragmentActiveChallengesBinding extends RebindAllBinding {
    public final RecyclerView challengeRecycler;
    public final EmptyStateBinding itemBlank;
    public final View loadingStateGroup;
    private ActiveChallengesViewModel mViewModel;

    public FragmentActiveChallengesBinding(DataBindingComponent bindingComponent, View root) {
        super(root, 0);
        this.challengeRecycler = root.findViewById(R.id.challenge_recycler);
        // The include is wrapped in an EmptyStateBinding, so its message view is reached as
        // itemBlank.messageText or itemBlank.textState.
        this.itemBlank = EmptyStateBinding.bind(child(root, R.id.item_blank));
        this.loadingStateGroup = root.findViewById(R.id.loading_state_group);
        root.setTag(null);
        invalidateAll();
    }

    /**
     * Inflates without attaching so parent can supply layout parameters, and adds the view only
     * when asked and parent is not null.
     */
    public static FragmentActiveChallengesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Built here, not through the app's mapper (DataBinderMapperImpl).
        View view = inflater.inflate(R.layout.fragment_active_challenges, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new FragmentActiveChallengesBinding(null, view);
    }

    public void setViewModel(ActiveChallengesViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public ActiveChallengesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindAll() {
        // Compares by identity so a rebind with the same adapter leaves the list alone, since
        // RecyclerView.setAdapter with the same adapter would still recycle and rebuild its item
        // views.
        if (mViewModel != null && challengeRecycler.getAdapter() != mViewModel.getAdapter()) {
            challengeRecycler.setAdapter(mViewModel.getAdapter());
        }
    }
}
