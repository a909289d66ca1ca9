/*
 * Shows an AlertDialog headed by the model's title, listing the titles of its items, with an
 * accept button that closes it. setup must be called first, because show does nothing while the
 * activity or model is null.
 */
package childinfo;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi;

/** All the numbers (children) of a series or periodical record, by title. */
public class ChildInfoDialog {
    private Activity activity;
    private RecordAdapterModel model;

    public void setup(Activity activity, String childRecordId, RecordAdapterModel model) {
        this.activity = activity;
        this.model = model;
    }

    public void show() {
        if (activity == null || model == null) return;
        List<UserListItemUi> children = model.getItems();
        // Titles keep the list's order, and an empty item list gives a dialog with no rows.
        String[] titles = new String[children.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = children.get(i).getTitle();
        new AlertDialog.Builder(activity)
                .setTitle(model.getTitle())
                .setItems(titles, null)
                .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, null)
                .show();
    }
}
