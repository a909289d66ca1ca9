package rq;

import android.view.View;

/** Tells a single tap from a double tap (a second tap within 300 ms). */
public abstract class CoverClickListener implements View.OnClickListener {
    private static final long DOUBLE_TAP_MS = 300;
    private long lastTap;

    @Override
    public void onClick(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        if (now - lastTap < DOUBLE_TAP_MS) {
            lastTap = 0;
            onDoubleClick(view);
        } else {
            lastTap = now;
            onSingleClick(view);
        }
    }

    public abstract void onSingleClick(View view);

    public abstract void onDoubleClick(View view);
}
