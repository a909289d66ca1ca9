/*
 * Transport controls driven by a PlaybackControl set through setPlayer. refresh copies the
 * player's duration and position into the seek bar and labels; it runs on setPlayer and after each
 * skip, and otherwise only when other code calls it. Seek-bar drags raise tracking so refresh
 * leaves the thumb alone, and the seek is sent on release. Previous chapter goes to the
 * FindawayPlayer presenter and next chapter to the host Context. The play icon changes only
 * through updatePlayState. After release, the controls that need the player or presenter do
 * nothing.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.player.media.PlaybackControl;
import es.velvitro.paulchartres.R;
import player.FindawayPlayer;
import playercontrols.PlayerViewListener;

/**
 * The player's transport controls: position and length, a seek bar with the chapter's bookmarks
 * marked on it, play/pause, 30 seconds back and forward, previous and next chapter. The screen
 * that hosts it (a PlayerViewListener) decides about the next chapter.
 */
public class PlayerController extends LinearLayout {
    /**
     * Skip length in milliseconds for rewind and forward.
     */
    private static final long SKIP_MS = 30000L;

    private final SeekBar seekBar;
    private final TextView positionText;
    private final TextView durationText;
    private final ImageButton playPause;
    private final Paint markPaint = new Paint();
    private PlaybackControl player;
    private FindawayPlayer presenter;
    private List<Integer> bookmarks = new ArrayList<>();
    /**
     * True while the user drags the thumb.
     */
    private boolean tracking;

    public PlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        inflate(context, R.layout.layout_player_controller, this);
        seekBar = findViewById(R.id.player_seek_bar);
        positionText = findViewById(R.id.player_position);
        durationText = findViewById(R.id.player_duration);
        playPause = findViewById(R.id.player_play_pause);
        markPaint.setColor(ContextCompat.getColor(context, R.color.app_color));
        playPause.setOnClickListener(v -> setPlayWhenReady(!isPlaying()));
        findViewById(R.id.player_rewind).setOnClickListener(v -> seekBy(-SKIP_MS));
        findViewById(R.id.player_forward).setOnClickListener(v -> seekBy(SKIP_MS));
        findViewById(R.id.player_previous).setOnClickListener(v -> {
            if (presenter != null) {
                presenter.previousChapter();
            }
        });
        findViewById(R.id.player_next).setOnClickListener(v -> {
            if (getContext() instanceof PlayerViewListener) {
                ((PlayerViewListener) getContext()).onNextChapterRequested();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags update the label here; refresh writes the label itself when it moves
                // the bar.
                if (fromUser) {
                    positionText.setText(format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                if (player != null) {
                    // The seek happens once, on release, not on every step of the drag.
                    player.seekTo(bar.getProgress());
                }
            }
        });
    }

    public void setPlayer(PlaybackControl player) {
        this.player = player;
        refresh();
    }

    public void setPresenter(FindawayPlayer presenter) {
        this.presenter = presenter;
    }

    /** Shows where playback stands. */
    public void refresh() {
        if (player == null) {
            return;
        }
        // A negative duration counts as 0, so the seek bar's max is never negative. The int cast
        // holds for milliseconds up to about 24 days.
        long duration = Math.max(0L, player.getDuration());
        seekBar.setMax((int) duration);
        // While dragging, the thumb and label keep the user's position instead of jumping back to
        // the player's.
        if (!tracking) {
            seekBar.setProgress((int) player.getCurrentPosition());
            positionText.setText(format(player.getCurrentPosition()));
        }
        durationText.setText(format(duration));
        // Redraws so the bookmark marks follow the new max.
        invalidate();
    }

    /** Positions (ms) of the bookmarks to mark on the seek bar. */
    public void setBookmark(List<Integer> positions) {
        // A copy, so later changes to the caller's list do not move the marks; a null list throws.
        bookmarks = new ArrayList<>(positions);
        invalidate();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    public boolean isPlaying() {
        return player != null && !player.isPaused();
    }

    public void updatePlayState(boolean playing) {
        playPause.setImageResource(playing ? R.drawable.exo_icon_pause : R.drawable.exo_icon_play);
        playPause.setContentDescription(getContext().getString(playing ? R.string.AUDIO_PAUSE : R.string.AUDIO_PLAY));
    }

    public void release() {
        player = null;
        presenter = null;
    }

    private void seekBy(long millis) {
        if (player != null) {
            // Clamped at 0: at 10 s, rewind seeks to max(0, 10000 - 30000) = 0.
            player.seekTo(Math.max(0L, player.getCurrentPosition() + millis));
            refresh();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int max = seekBar.getMax();
        // Without a length there is nothing to place marks against, and dividing by max would
        // fail.
        if (max <= 0) {
            return;
        }
        int left = seekBar.getLeft() + seekBar.getPaddingLeft();
        int width = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        float top = seekBar.getTop();
        for (Integer mark : bookmarks) {
            // The x position is the track start plus the mark's share of the track width. With a
            // left edge of 16, left padding of 8, a 400 px track and max 100000, a mark at 25000
            // lands at 24 + 400 * 0.25 = 124. Marks past max are pinned to the right end.
            float x = left + width * Math.min(1f, mark / (float) max);
            // Each mark is 4 px wide and covers the top third of the seek bar.
            canvas.drawRect(x - 2f, top, x + 2f, top + seekBar.getHeight() / 3f, markPaint);
        }
    }

    /**
     * Shared with the other player widgets. Values are truncated to whole seconds: 65000 gives
     * "1:05" and 3725000 gives "1:02:05".
     */
    static String format(long millis) {
        long seconds = millis / 1000;
        return seconds >= 3600
                ? String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }
}
