/*
 * A row of four buttons, inflated from a layout, whose taps are handled in two ways. Chapters,
 * bookmark and sleep-timer taps are passed to the hosting Context, and are dropped when that
 * Context is not a PlayerViewListener. Speed taps need a player from setPlayer: they step through
 * SPEEDS and send the new speed to the player and the label. Other code calls updateSleepTimer to
 * keep the timer label current.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import es.velvitro.paulchartres.R;
import player.FindawayPlayer;
import playercontrols.PlayerViewListener;

/**
 * The player's content buttons: the chapter list, a new bookmark, the sleep timer (with the time
 * it has left) and the playback speed, which steps through 1, 1.25, 1.5, 2 and 0.75.
 */
public class PlayerContentController extends LinearLayout {
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f, 0.75f};

    private final TextView sleepTimer;
    private final TextView speed;
    private FindawayPlayer player;
    /**
     * Index into SPEEDS, starting at 0 (1x); setPlayer leaves it unchanged.
     */
    private int speedIndex;

    public PlayerContentController(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_player_content_controller, this);
        sleepTimer = findViewById(R.id.content_sleep_timer);
        speed = findViewById(R.id.content_speed);
        findViewById(R.id.content_chapters).setOnClickListener(v -> {
            if (listener() != null) {
                listener().showChapters();
            }
        });
        findViewById(R.id.content_bookmark).setOnClickListener(v -> {
            if (listener() != null) {
                listener().showBookmarkDialog();
            }
        });
        sleepTimer.setOnClickListener(v -> {
            if (listener() != null) {
                listener().showSleepTimerDialog();
            }
        });
        speed.setOnClickListener(v -> {
            if (player != null) {
                // Wraps with the modulo: from index 4 (0.75) the next tap goes back to index 0
                // (1x).
                speedIndex = (speedIndex + 1) % SPEEDS.length;
                player.setSpeed(SPEEDS[speedIndex]);
                // "%s" prints the float's own text, so the label reads "1.0x", "1.25x" or "2.0x".
                speed.setText(String.format(Locale.ROOT, "%sx", SPEEDS[speedIndex]));
            }
        });
        // Shows the plain timer label until the first real update arrives.
        updateSleepTimer(false, 0L);
    }

    public void setPlayer(FindawayPlayer player) {
        this.player = player;
    }

    /** The time the sleep timer has left, or that it stops at the chapter's end, or its label. */
    public void updateSleepTimer(boolean active, long millis) {
        // A positive time left wins over the flag; the flag only matters once millis is zero or
        // below.
        if (millis > 0L) {
            sleepTimer.setText(PlayerController.format(millis));
        } else {
            sleepTimer.setText(active ? R.string.AUDIO_SLEEP_CHAPTER_END : R.string.AUDIO_SLEEP_TIMER);
        }
    }

    private PlayerViewListener listener() {
        // Looked up on every tap, so a host that is not a PlayerViewListener gets null.
        return getContext() instanceof PlayerViewListener ? (PlayerViewListener) getContext() : null;
    }
}
