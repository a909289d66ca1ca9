// Stand-in for Firebase Crashlytics (firebase-crashlytics), which is not served here. Crash
// reports go to an outside service: this one sends nothing and only logs the collection setting.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.i("FirebaseCrashlytics", "crash report collection " + (enabled ? "enabled" : "disabled")
                + "; reports are not sent anywhere");
    }
}
