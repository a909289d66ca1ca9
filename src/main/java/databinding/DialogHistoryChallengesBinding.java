/*
 * Holds the history filter dialog's two checkboxes, looked up by id when the constructor runs.
 * inflate builds the concrete DialogMenuFilterChallengeBinding from a layout inflated with no
 * parent. The view therefore comes back detached and without parent layout params.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import app.databinding2.DialogMenuFilterChallengeBinding;
import app.databinding2.RebindAllBinding;
import es.velvitro.paulchartres.R;

/** Binding of the history's filter (dialog_menu_filter_challenge): who created the challenges shown. */
public abstract class DialogHistoryChallengesBinding extends RebindAllBinding {
    public final CheckBox alertDialogByAdmin;
    public final CheckBox alertDialogByUser;

    protected DialogHistoryChallengesBinding(View root) {
        super(root, 0);
        this.alertDialogByAdmin = root.findViewById(R.id.alert_dialog_by_admin);
        this.alertDialogByUser = root.findViewById(R.id.alert_dialog_by_user);
    }

    public static DialogHistoryChallengesBinding inflate(LayoutInflater inflater) {
        return new DialogMenuFilterChallengeBinding(null, inflater.inflate(R.layout.dialog_menu_filter_challenge, null, false));
    }
}
