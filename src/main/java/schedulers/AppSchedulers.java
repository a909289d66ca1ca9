package schedulers;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/** The schedulers the app runs its Rx work on: io for requests, main for the views. */
public final class AppSchedulers {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_SCHEDULER = Schedulers.from(MAIN::post);

    private AppSchedulers() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler main() {
        return MAIN_SCHEDULER;
    }
}
