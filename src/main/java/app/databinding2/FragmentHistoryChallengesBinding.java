/*
 * Finds the history challenges list, its empty-state include and its loading view, and keeps a
 * HistoryChallengesViewModel. Setting the model invalidates everything, and bindAll then gives the
 * paged list the model's adapter if the list is not already showing it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel;

/** Binding of fragment_history_challenges: the paged list gets the view model's adapter. */
public class FragmentHistoryChallengesBinding extends RebindAllBinding {
    public final PaginationRecyclerView historyList;
    public final EmptyStateBinding historyEmpty;
    public final View historyLoading;
    private HistoryChallengesViewModel mViewModel;

    public FragmentHistoryChallengesBinding(DataBindingComponent bindingComponent, View root) {
        super(root, 0);
        this.historyList = root.findViewById(R.id.history_list);
        this.historyEmpty = EmptyStateBinding.bind(child(root, R.id.history_empty));
        this.historyLoading = root.findViewById(R.id.history_loading);
        root.setTag(null);
        // Invalidates at construction so the first rebind runs bindAll.
        invalidateAll();
    }

    public static FragmentHistoryChallengesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the new view is returned. It is added to the parent only when asked
        // and when a parent exists.
        View view = inflater.inflate(R.layout.fragment_history_challenges, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        // Passes no binding component on this path.
        return new FragmentHistoryChallengesBinding(null, view);
    }

    public void setViewModel(HistoryChallengesViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bindAll() {
        // The reference check keeps an adapter that is already shown. A null model leaves the list
        // as it was.
        if (mViewModel != null && historyList.getAdapter() != mViewModel.getAdapter()) {
            historyList.setAdapter(mViewModel.getAdapter());
        }
    }
}
