/*
 * Fills a challenge's shared views straight from its ItemActiveChallengeViewModel. These are the
 * title, description, progress bar and text, end date, and the admin and completed markers. A view
 * is found by id on every call, so a root missing any of these ids throws a NullPointerException.
 * Nothing is cached between calls.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel;

/** Writes a challenge's item view model into the views that its row and its card share. */
final class ChallengeItemViews {
    private ChallengeItemViews() {
    }

    static void bind(View root, ItemActiveChallengeViewModel vm) {
        // A null model returns at once, so every view keeps whatever it showed before.
        if (vm == null) {
            return;
        }
        ((TextView) root.findViewById(R.id.challenge_title)).setText(vm.getTitle());
        TextView description = root.findViewById(R.id.challenge_description);
        // The unit and the frequency arrive as string resource ids. Both are resolved to text
        // first, then become the two arguments of the description format.
        description.setText(root.getContext().getString(R.string.CHALLENGES_ITEM_DESCRIPTION,
                root.getContext().getString(vm.getUnitRes()), root.getContext().getString(vm.getFrequencyRes())));
        // GONE rather than INVISIBLE, so a hidden description gives its space back to the layout.
        description.setVisibility(vm.getShowDescription() ? View.VISIBLE : View.GONE);
        ((ProgressBar) root.findViewById(R.id.challenge_progress)).setProgress(vm.getPercent());
        ((TextView) root.findViewById(R.id.challenge_progress_text)).setText(vm.getProgressText());
        ((TextView) root.findViewById(R.id.challenge_end_date)).setText(
                root.getContext().getString(R.string.CHALLENGES_ITEM_END_DATE, vm.getEndDate()));
        // The admin and completed markers follow the same rule: VISIBLE when the flag is true,
        // GONE when it is false.
        root.findViewById(R.id.challenge_admin).setVisibility(vm.getCreatedByAdmin() ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.challenge_completed).setVisibility(vm.getCompleted() ? View.VISIBLE : View.GONE);
    }
}
