/*
 * Opens the review screen through the activity's result registry. When that screen returns a
 * rating, the rating goes to the first visible record screen found among the activity's fragments.
 * show registers a launcher under a fixed key and launches it at once. onResult unregisters the
 * launcher before anything else, so one result ends each show.
 */
package bn;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.view.RecordFragment;
import velvitro.reader.review.view.AddReviewActivity;

/**
 * Opens the rating and review screen for a record. A rating saved there is handed to the record
 * screen that is showing, which shows it and reloads the record.
 */
public class ReviewDialog {
    private static final String KEY = "record_review";

    private final ComponentActivity activity;
    private final Record record;
    private ActivityResultLauncher<Intent> launcher;

    public ReviewDialog(Activity activity, Record record) {
        // The cast throws a ClassCastException for an activity that is not a ComponentActivity,
        // since the result registry needs one.
        this.activity = (ComponentActivity) activity;
        this.record = record;
    }

    public void show() {
        // The launcher is registered without a lifecycle owner, so it stays registered until
        // onResult unregisters it.
        launcher = activity.getActivityResultRegistry()
                .register(KEY, new ActivityResultContracts.StartActivityForResult(), this::onResult);
        launcher.launch(new Intent(activity, AddReviewActivity.class).putExtra("RECORD_REVIEW", record));
    }

    private void onResult(ActivityResult result) {
        launcher.unregister();
        // A cancelled screen, or one that returns no data, leaves the record screen as it is.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;
        RecordRate rate = (RecordRate) result.getData().getSerializableExtra("value_record_rate");
        // Only a FragmentActivity has fragments to search; in any other activity the rating is
        // dropped.
        RecordFragment shown = activity instanceof FragmentActivity
                ? findRecordScreen(((FragmentActivity) activity).getSupportFragmentManager()) : null;
        if (shown != null) shown.updateRate(rate);
    }

    /**
     * Depth-first search that checks each fragment before its children, so a visible record screen
     * nested inside another fragment is still found; returns null when none is visible.
     */
    private static RecordFragment findRecordScreen(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof RecordFragment && fragment.isVisible()) return (RecordFragment) fragment;
            RecordFragment inner = findRecordScreen(fragment.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
