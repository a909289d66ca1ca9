package details;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

/** Opens a record's web page (a link of its description, its online reader) inside the app. */
public class RecordDetailsLauncher {
    private final Context context;
    private final String url;

    /**
     * recordTitle and title name the page; showReader tells a reader page from a plain one. The
     * in-app browser shows the page's own title and controls.
     */
    public RecordDetailsLauncher(Context context, String recordTitle, String url, String title, boolean showReader) {
        this.context = context;
        this.url = url;
    }

    public void launch() {
        new CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url));
    }
}
