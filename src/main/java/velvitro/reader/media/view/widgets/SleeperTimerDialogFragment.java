package velvitro.reader.media.view.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import es.velvitro.paulchartres.R;

/**
 * The sleep timer: off, at the end of the chapter, or five minutes more or less. The listener is
 * told 0 (off), -1 (end of chapter) or the milliseconds to add (negative to take away); the
 * dialog shows what the screen reports back.
 */
public class SleeperTimerDialogFragment extends DialogFragment {
    private static final long STEP_MS = 5 * 60 * 1000L;

    public interface SleeperTimerListener {
        void onSleepTimerChanged(long millis);
    }

    private SleeperTimerListener listener;
    private boolean active;
    private long millis;
    private TextView state;
    private View remove;

    /** The mode is the player's: 0 audio, 1 video. */
    public static SleeperTimerDialogFragment newInstance(int mode) {
        SleeperTimerDialogFragment fragment = new SleeperTimerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(SleeperTimerListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, getClass().getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sleep_timer, container, false);
        state = view.findViewById(R.id.sleep_timer_state);
        remove = view.findViewById(R.id.sleep_timer_remove);
        view.findViewById(R.id.sleep_timer_off).setOnClickListener(v -> change(0L));
        view.findViewById(R.id.sleep_timer_chapter_end).setOnClickListener(v -> change(-1L));
        view.findViewById(R.id.sleep_timer_add).setOnClickListener(v -> change(STEP_MS));
        remove.setOnClickListener(v -> change(-STEP_MS));
        render();
        return view;
    }

    @Override
    public void onDestroyView() {
        state = null;
        remove = null;
        super.onDestroyView();
    }

    public void stopTimer() {
        updateTimer(false, 0L);
    }

    public void updateTimer(boolean active, long millis) {
        this.active = active;
        this.millis = millis;
        render();
    }

    private void change(long value) {
        if (listener != null) {
            listener.onSleepTimerChanged(value);
        }
    }

    private void render() {
        if (state == null) {
            return;
        }
        if (millis > 0L) {
            state.setText(getString(R.string.AUDIO_SLEEP_LEFT, PlayerController.format(millis)));
        } else {
            state.setText(active ? R.string.AUDIO_SLEEP_CHAPTER_END : R.string.AUDIO_SLEEP_OFF);
        }
        // Less than a step left cannot be shortened by a step.
        remove.setEnabled(millis > STEP_MS);
    }
}
