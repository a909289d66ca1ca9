/*
 * Binds the score details screen from a ScoreDetailsViewModel on top of
 * ActivityScoreDetailsBinding. setViewModel stores the model and invalidates. bindAll then gives
 * the list the model's adapter if it differs, and sets the title, total and empty message from
 * values read through watch slots 0 to 2.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel;

/** The score details (layout activity_score_detail): the list gets the view model's adapter. */
public class ActivityScoreDetailBinding extends ActivityScoreDetailsBinding {
    public ActivityScoreDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(root, 3);
        root.setTag(null);
        invalidateAll();
    }

    @Override
    public void setViewModel(ScoreDetailsViewModel viewModel) {
        mViewModel = viewModel;
        // Storing a new model invalidates everything, so the next bind reads every value from it.
        invalidateAll();
    }

    @Override
    protected void bindAll() {
        ScoreDetailsViewModel vm = mViewModel;
        if (vm == null) {
            // With no view model, nothing is bound and the views keep their current content.
            return;
        }
        if (recyclerView.getAdapter() != vm.getAdapter()) {
            recyclerView.setAdapter(vm.getAdapter());
        }
        Boolean global = watch(0, vm.isGlobal());
        // Only TRUE shows the global title; false or null shows the monthly one.
        scoreTitle.setText(Boolean.TRUE.equals(global) ? R.string.GAMIFICATION_SCORE_GLOBAL : R.string.GAMIFICATION_SCORE_MONTH);
        scoreTotal.setText(watch(1, vm.getTotal()));
        Integer empty = watch(2, vm.getEmptyMessage());
        // A null message id clears the text. Otherwise the id is resolved to a string through the
        // view's context.
        scoreEmpty.setText(empty == null ? "" : scoreEmpty.getContext().getString(empty));
    }
}
