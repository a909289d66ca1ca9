package settings;

import android.content.Context;

import es.velvitro.paulchartres.R;

/** Settings of the app's build (its bool resources). */
public class AppSettings {
    private final Context context;

    public AppSettings(Context context) {
        this.context = context;
    }

    /** Whether the player's panels and dialogs show a close button. */
    public boolean isCloseButtonEnabled() {
        return context.getResources().getBoolean(R.bool.closeButtonEnabled);
    }
}
