/*
 * Shows one physical copy in an alert dialog. showInfo stores the copy and shows the fragment.
 * onCreateDialog builds the dialog from the one-line description that PhysicalFrameView builds,
 * then starts loading the copy's detail. showDetail rewrites the message when the detail arrives.
 * The item must be set through showInfo before the dialog is created; otherwise the dialog opens
 * with an empty message and nothing is loaded.
 */
package velvitro.reader.record.view.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import content.GetRecordUseCase;
import es.velvitro.paulchartres.R;
import kotlin.Unit;
import records.PhysicalItems;
import records.RecordPresenter;
import recordmodel.ItemDetail;

/**
 * The data of one physical copy: what the copy list knows at once, then the full data (due date,
 * notes) when the server answers.
 */
public class PhysicalInfoDialogFragment extends DialogFragment {

    /** The host of the dialog. */
    public interface Callback {
        void onInfoShown();

        void onInfoHidden();
    }

    private Callback callback;
    private PhysicalItems.Item item;
    /**
     * Kept so showDetail can replace the message of the dialog that is already on screen.
     */
    private AlertDialog dialog;

    public static PhysicalInfoDialogFragment newInstance() {
        return new PhysicalInfoDialogFragment();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void showInfo(PhysicalItems.Item item, FragmentManager manager) {
        this.item = item;
        show(manager, PhysicalInfoDialogFragment.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.PHYSICAL_ITEM_TITLE)
                .setMessage(item != null ? PhysicalFrameView.describe(item) : "")
                .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, null)
                .create();
        if (item != null) {
            // The detail is requested by the copy's id, and the answer comes back to showDetail.
            new GetRecordUseCase((RecordPresenter) null, requireContext()).loadItemDetail(item.getId(), this::showDetail);
        }
        return dialog;
    }

    private Unit showDetail(ItemDetail detail) {
        // A late answer is dropped when it carries no detail, when there is no dialog, or when the
        // fragment is no longer attached, because getString needs an attached fragment.
        if (detail != null && dialog != null && isAdded()) {
            StringBuilder text = new StringBuilder(PhysicalFrameView.describe(item));
            if (detail.getDueDate() != null) text.append('\n').append(getString(R.string.PHYSICAL_ITEM_DUE_DATE, detail.getDueDate()));
            if (detail.getNotes() != null) text.append('\n').append(detail.getNotes());
            dialog.setMessage(text);
        }
        // Returns Unit because the loader takes a Kotlin function as its callback.
        return Unit.INSTANCE;
    }
}
