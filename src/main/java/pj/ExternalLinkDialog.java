/*
 * Shows a confirmation dialog that asks whether to leave the app and puts the link into its
 * message. Only the accept button opens the link in the external browser; cancel closes the
 * dialog.
 */
package pj;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import es.velvitro.paulchartres.R;
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent;

/** Asks before a link leaves the app for the browser. */
public class ExternalLinkDialog {
    private final Context context;
    private final String title;
    private final String url;

    public ExternalLinkDialog(Context context, String title, String url) {
        this.context = context;
        this.title = title;
        this.url = url;
    }

    public void show() {
        // Each call builds and shows a new dialog, so the context must be one an AppCompat dialog
        // can attach to.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(context.getString(R.string.EXTERNAL_LINK_MESSAGE, url))
                .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> new OpenExternalBrowserIntent(url).open())
                .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null)
                .show();
    }
}
